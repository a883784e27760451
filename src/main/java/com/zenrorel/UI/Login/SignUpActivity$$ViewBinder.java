/*
 * Binds SignUpActivity's name, company, email and phone fields and its sign-up button by id, and
 * sends debounced clicks on that button to onSignUp. unbind nulls all five references so the
 * activity no longer holds the views.
 */
package com.zenrorel.UI.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrorel.R;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id etxtFullName is stored in the field etxtName. The description string names the
    // field, so a missing view reports which one failed.
    view = finder.findRequiredView(source, R.id.etxtFullName, "field 'etxtName'");
    target.etxtName = finder.castView(view, R.id.etxtFullName, "field 'etxtName'");
    view = finder.findRequiredView(source, R.id.etxtCompany, "field 'etxtCompany'");
    target.etxtCompany = finder.castView(view, R.id.etxtCompany, "field 'etxtCompany'");
    view = finder.findRequiredView(source, R.id.etxtEmail, "field 'etxtEmail'");
    target.etxtEmail = finder.castView(view, R.id.etxtEmail, "field 'etxtEmail'");
    view = finder.findRequiredView(source, R.id.etxtPhone, "field 'etxtPhone'");
    target.etxtPhone = finder.castView(view, R.id.etxtPhone, "field 'etxtPhone'");
    view = finder.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'onSignUp'");
    // This button is both stored in a field and given the listener, so one lookup serves both.
    target.btnSignUp = finder.castView(view, R.id.btnSignUp, "field 'btnSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSignUp();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etxtName = null;
    target.etxtCompany = null;
    target.etxtEmail = null;
    target.etxtPhone = null;
    target.btnSignUp = null;
  }
}
