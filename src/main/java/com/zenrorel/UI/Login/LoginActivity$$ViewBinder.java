/*
 * Binds LoginActivity's two input fields and its trouble-logging-in text view by id. It then gives
 * the log-in and sign-up buttons debounced click listeners, and both pass the clicked view to
 * onClick, which tells them apart by id. unbind nulls the three field references; the buttons are
 * never kept in fields.
 */
package com.zenrorel.UI.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrorel.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etxtEmail, "field 'etxtEmail'");
    target.etxtEmail = finder.castView(view, R.id.etxtEmail, "field 'etxtEmail'");
    view = finder.findRequiredView(source, R.id.etxtPass, "field 'etxtPass'");
    target.etxtPass = finder.castView(view, R.id.etxtPass, "field 'etxtPass'");
    view = finder.findRequiredView(source, R.id.txtTroubleLogIn, "field 'txtTroubleLogIn'");
    target.txtTroubleLogIn = finder.castView(view, R.id.txtTroubleLogIn, "field 'txtTroubleLogIn'");
    // The local view is reused here because the button is only needed long enough to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.btnLogIn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSignUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etxtEmail = null;
    target.etxtPass = null;
    target.txtTroubleLogIn = null;
  }
}
