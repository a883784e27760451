/*
 * Connects the seven view fields of ReviewViewHolder to the views in a review card, finding each
 * by its id in the source view and casting it to the field's type; unbind sets the same fields
 * back to null.
 */
package com.zenrorel.UI.PendingReviews;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrorel.R;

public class PendingReviewsAdapter$ReviewViewHolder$$ViewBinder<T extends PendingReviewsAdapter.ReviewViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field when the card layout lacks that id, so
   * the layout ids and this field list must change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtPendingReviewsTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtPendingReviewsTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtPendingReviewsDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtPendingReviewsDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.ratingPendingReviews, "field 'rating'");
    target.rating = finder.castView(view, R.id.ratingPendingReviews, "field 'rating'");
    view = finder.findRequiredView(source, R.id.txtPendingReviewsDesc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.txtPendingReviewsDesc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.cardPendingReviewsCell, "field 'cardCell'");
    target.cardCell = finder.castView(view, R.id.cardPendingReviewsCell, "field 'cardCell'");
    view = finder.findRequiredView(source, R.id.imgPendingReviewReadMark, "field 'imgReadMark'");
    target.imgReadMark = finder.castView(view, R.id.imgPendingReviewReadMark, "field 'imgReadMark'");
    view = finder.findRequiredView(source, R.id.response_button, "field 'response_button'");
    target.response_button = finder.castView(view, R.id.response_button, "field 'response_button'");
  }

  /**
   * Setting the fields to null drops the holder's references to the card's views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtDate = null;
    target.rating = null;
    target.txtDesc = null;
    target.cardCell = null;
    target.imgReadMark = null;
    target.response_button = null;
  }
}
