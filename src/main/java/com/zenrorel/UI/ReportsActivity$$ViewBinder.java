/*
 * When ButterKnife.bind runs, finds the webReports view in the layout and assigns it to
 * ReportsActivity's field. The bind fails if the view is missing or has the wrong type, and unbind
 * clears the field.
 */
package com.zenrorel.UI;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zenrorel.R;

public class ReportsActivity$$ViewBinder<T extends ReportsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webReports, "field 'webReports'");
    target.webReports = finder.castView(view, R.id.webReports, "field 'webReports'");
  }

  @Override public void unbind(T target) {
    target.webReports = null;
  }
}
