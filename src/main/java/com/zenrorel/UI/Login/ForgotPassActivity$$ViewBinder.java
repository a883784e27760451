/*
 * Wires ForgotPassActivity's email box and reset button when ButterKnife.bind is called on the
 * activity. bind looks up each required view by id, stores the email box in the target and sends
 * debounced button clicks to getPass. unbind clears the stored field reference.
 */
package com.zenrorel.UI.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrorel.R;

public class ForgotPassActivity$$ViewBinder<T extends ForgotPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etxtEmail, "field 'etxtEmail'");
    target.etxtEmail = finder.castView(view, R.id.etxtEmail, "field 'etxtEmail'");
    view = finder.findRequiredView(source, R.id.btnForgotPass, "method 'getPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getPass();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etxtEmail = null;
  }
}
