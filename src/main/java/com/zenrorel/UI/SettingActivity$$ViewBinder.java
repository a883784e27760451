/*
 * Connects the settings screen's views to its fields and the change-password button to changePass.
 * bind must run after the activity's layout is set, because each lookup requires its ID to be
 * present. Each lookup fails with the quoted field description when the ID is missing. unbind
 * later clears every field it set so the activity stops holding the views.
 */
package com.zenrorel.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrorel.R;

public class SettingActivity$$ViewBinder<T extends com.zenrorel.UI.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtSettingsName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtSettingsName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.etxtSettingOldPass, "field 'etxtOldPass'");
    target.etxtOldPass = finder.castView(view, R.id.etxtSettingOldPass, "field 'etxtOldPass'");
    view = finder.findRequiredView(source, R.id.etxtSettingNewPass, "field 'etxtNewPass'");
    target.etxtNewPass = finder.castView(view, R.id.etxtSettingNewPass, "field 'etxtNewPass'");
    view = finder.findRequiredView(source, R.id.etxtSettingConfirmPass, "field 'etxtConfirmPass'");
    target.etxtConfirmPass = finder.castView(view, R.id.etxtSettingConfirmPass, "field 'etxtConfirmPass'");
    // The change-password button is bound twice: once as a field and once as a click source. A
    // single lookup serves both, so its description names both uses.
    view = finder.findRequiredView(source, R.id.btnSettingChangePass, "field 'btnChangePass' and method 'changePass'");
    target.btnChangePass = finder.castView(view, R.id.btnSettingChangePass, "field 'btnChangePass'");
    // A click on the button calls target.changePass. The debouncing listener ignores rapid repeat
    // taps, so the form is not validated and submitted twice in one burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changePass();
        }
      });
    view = finder.findRequiredView(source, R.id.lytChangePassword, "field 'lytChangePassword'");
    target.lytChangePassword = finder.castView(view, R.id.lytChangePassword, "field 'lytChangePassword'");
    view = finder.findRequiredView(source, R.id.chkSettingsResetPass, "field 'chkSettingsResetPass'");
    target.chkSettingsResetPass = finder.castView(view, R.id.chkSettingsResetPass, "field 'chkSettingsResetPass'");
    // baseSettings is the view that validate uses to anchor its Snackbar messages, so it must be
    // bound for those messages to appear.
    view = finder.findRequiredView(source, R.id.baseSettings, "field 'baseSettings'");
    target.baseSettings = finder.castView(view, R.id.baseSettings, "field 'baseSettings'");
  }

  /**
   * The eight fields are cleared in the same order they were bound. The click listener on the
   * button is left in place.
   */
  @Override public void unbind(T target) {
    target.txtName = null;
    target.etxtOldPass = null;
    target.etxtNewPass = null;
    target.etxtConfirmPass = null;
    target.btnChangePass = null;
    target.lytChangePassword = null;
    target.chkSettingsResetPass = null;
    target.baseSettings = null;
  }
}
