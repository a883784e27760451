/*
 * Connects the filter dialog's views to its fields and sends both button clicks to its onClick.
 * bind finds each required view by resource ID and casts it into the matching spinner or rating
 * field. It then attaches a debouncing click listener to the OK and cancel buttons. unbind clears
 * the three view fields so the dialog stops holding the views.
 */
package com.zenrorel.UI.General.Filters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrorel.R;

public class FilterDialog$$ViewBinder<T extends com.zenrorel.UI.General.Filters.FilterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing from the layout,
    // so the layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.spnFilterLocation, "field 'spnLocation'");
    target.spnLocation = finder.castView(view, R.id.spnFilterLocation, "field 'spnLocation'");
    view = finder.findRequiredView(source, R.id.spnFilterSite, "field 'spnSite'");
    target.spnSite = finder.castView(view, R.id.spnFilterSite, "field 'spnSite'");
    view = finder.findRequiredView(source, R.id.ratingFilters, "field 'ratingFilters'");
    target.ratingFilters = finder.castView(view, R.id.ratingFilters, "field 'ratingFilters'");
    view = finder.findRequiredView(source, R.id.btnFilterOk, "method 'onClick'");
    // The debouncing listener drops repeat taps that land in quick succession, which keeps OK from
    // reporting the filters twice in one burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnFilterCancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared here, and the button listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.spnLocation = null;
    target.spnSite = null;
    target.ratingFilters = null;
  }
}
