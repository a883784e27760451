/*
 * Fills the six view fields of a SubmittedReviewsAdapter ViewHolder from the card view it is
 * given, and clears them on unbind. Each lookup goes through findRequiredView, so the inflated
 * card layout must contain every id used. castView converts each view to the field's declared
 * type, such as CardView for the clickable cell.
 */
package com.zenrorel.UI.SubmittedReviews;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrorel.R;

public class SubmittedReviewsAdapter$ViewHolder$$ViewBinder<T extends com.zenrorel.UI.SubmittedReviews.SubmittedReviewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The read-mark image is bound here, although the adapter always sets it to INVISIBLE for
    // submitted reviews.
    view = finder.findRequiredView(source, R.id.imgPendingReviewReadMark, "field 'imgReadMark'");
    target.imgReadMark = finder.castView(view, R.id.imgPendingReviewReadMark, "field 'imgReadMark'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields that bind assigned.
    target.txtTitle = null;
    target.txtDate = null;
    target.rating = null;
    target.txtDesc = null;
    target.cardCell = null;
    target.imgReadMark = null;
  }
}
