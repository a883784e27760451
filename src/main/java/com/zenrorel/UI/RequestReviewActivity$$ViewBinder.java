/*
 * Connects RequestReviewActivity's fields to its layout. For each id, bind looks up the required
 * view and casts it into the matching field. For btnSend it also installs a click listener that
 * calls the activity's sendRequest. unbind sets all seven fields back to null so the activity no
 * longer holds the views. bind has to finish before the activity touches any of these fields,
 * because every field is null until then. Adding a new @Bind or @OnClick target means adding a
 * matching lookup here and a null assignment in unbind.
 */
package com.zenrorel.UI;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrorel.R;

public class RequestReviewActivity$$ViewBinder<T extends RequestReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_spinner, "field 'location_spinner'");
    target.location_spinner = finder.castView(view, R.id.location_spinner, "field 'location_spinner'");
    view = finder.findRequiredView(source, R.id.etxtRequestorName, "field 'etxtRequestorName'");
    target.etxtRequestorName = finder.castView(view, R.id.etxtRequestorName, "field 'etxtRequestorName'");
    view = finder.findRequiredView(source, R.id.etxtCustomerName, "field 'etxtCustomerName'");
    target.etxtCustomerName = finder.castView(view, R.id.etxtCustomerName, "field 'etxtCustomerName'");
    view = finder.findRequiredView(source, R.id.etxtEmail, "field 'etxtEmail'");
    target.etxtEmail = finder.castView(view, R.id.etxtEmail, "field 'etxtEmail'");
    view = finder.findRequiredView(source, R.id.etxtCellPhone, "field 'etxtCellPhone'");
    target.etxtCellPhone = finder.castView(view, R.id.etxtCellPhone, "field 'etxtCellPhone'");
    // The description names both the field and the method. If the view is missing, the error then
    // reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'sendRequest'");
    target.btnSend = finder.castView(view, R.id.btnSend, "field 'btnSend'");
    // The debouncing listener ignores further clicks until the main thread has run again. A quick
    // double tap therefore calls sendRequest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendRequest();
      }
    });
    // The error label is bound the same way as the other fields; the order of these lookups
    // doesn't matter.
    view = finder.findRequiredView(source, R.id.location_error, "field 'location_error'");
    target.location_error = finder.castView(view, R.id.location_error, "field 'location_error'");
  }

  /**
   * Clears every field bound above, btnSend included. The click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.location_spinner = null;
    target.etxtRequestorName = null;
    target.etxtCustomerName = null;
    target.etxtEmail = null;
    target.etxtCellPhone = null;
    target.btnSend = null;
    target.location_error = null;
  }
}
