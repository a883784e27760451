/*
 * Connects the views of a ReviewResponseActivity to its fields and later detaches them. bind looks
 * up each view by resource id in the given source with findRequiredView. It casts each view to the
 * field's declared type with castView and stores it on the target. The send button also gets a
 * debounced click listener that forwards to the target's onClick. unbind clears the same ten
 * fields that bind set.
 */
package com.zenrorel.UI.PendingReviews;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrorel.R;

public class ReviewResponseActivity$$ViewBinder<T extends com.zenrorel.UI.PendingReviews.ReviewResponseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id used here must exist in review_response_activity's layout.
    view = finder.findRequiredView(source, R.id.baseReviewResponse, "field 'baseReviewResponse'");
    target.baseReviewResponse = finder.castView(view, R.id.baseReviewResponse, "field 'baseReviewResponse'");
    view = finder.findRequiredView(source, R.id.txtResponseTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtResponseTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtResponseDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtResponseDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.ratingResponse, "field 'rating'");
    target.rating = finder.castView(view, R.id.ratingResponse, "field 'rating'");
    view = finder.findRequiredView(source, R.id.txtResponseDesc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.txtResponseDesc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.etxtResponse, "field 'etxtResponse'");
    target.etxtResponse = finder.castView(view, R.id.etxtResponse, "field 'etxtResponse'");
    // The same button view fills the btnSend field and receives the click handler, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.btnResponseSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btnResponseSend, "field 'btnSend'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.response_layout, "field 'response_layout'");
    target.response_layout = finder.castView(view, R.id.response_layout, "field 'response_layout'");
    view = finder.findRequiredView(source, R.id.REFlytBottom, "field 'REFlytBottom'");
    target.REFlytBottom = finder.castView(view, R.id.REFlytBottom, "field 'REFlytBottom'");
    view = finder.findRequiredView(source, R.id.responseTxt, "field 'responseTxt'");
    target.responseTxt = finder.castView(view, R.id.responseTxt, "field 'responseTxt'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays attached to the button view itself.
    target.baseReviewResponse = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.rating = null;
    target.txtDesc = null;
    target.etxtResponse = null;
    target.btnSend = null;
    target.response_layout = null;
    target.REFlytBottom = null;
    target.responseTxt = null;
  }
}
