/*
 * Connects the seven views of a ResponseViewerActivity to its fields by resource id and clears
 * them again on unbind. Each view is found with findRequiredView, which fails with the quoted
 * field description if the id is missing. castView then converts each view to the field's declared
 * type. No click listeners are attached here; bind only assigns fields.
 */
package com.zenrorel.UI.SubmittedReviews;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrorel.R;

public class ResponseViewerActivity$$ViewBinder<T extends com.zenrorel.UI.SubmittedReviews.ResponseViewerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtReviewDate, "field 'txtReviewDate'");
    target.txtReviewDate = finder.castView(view, R.id.txtReviewDate, "field 'txtReviewDate'");
    view = finder.findRequiredView(source, R.id.txtResponseAuthor, "field 'txtResponseAuthor'");
    target.txtResponseAuthor = finder.castView(view, R.id.txtResponseAuthor, "field 'txtResponseAuthor'");
    // txtResponseTitle and txtResponseDate are also used by the review response screen; here they
    // are resolved inside whichever source bind receives.
    view = finder.findRequiredView(source, R.id.txtResponseTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtResponseTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtResponseDate, "field 'txtResponseDate'");
    target.txtResponseDate = finder.castView(view, R.id.txtResponseDate, "field 'txtResponseDate'");
    view = finder.findRequiredView(source, R.id.ratingResponse, "field 'rating'");
    target.rating = finder.castView(view, R.id.ratingResponse, "field 'rating'");
    view = finder.findRequiredView(source, R.id.txtResponseDesc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.txtResponseDesc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.etxtResponse, "field 'etxtResponse'");
    target.etxtResponse = finder.castView(view, R.id.etxtResponse, "field 'etxtResponse'");
  }

  @Override
  public void unbind(T target) {
    // Sets every field assigned in bind back to null, one for one.
    target.txtReviewDate = null;
    target.txtResponseAuthor = null;
    target.txtTitle = null;
    target.txtResponseDate = null;
    target.rating = null;
    target.txtDesc = null;
    target.etxtResponse = null;
  }
}
