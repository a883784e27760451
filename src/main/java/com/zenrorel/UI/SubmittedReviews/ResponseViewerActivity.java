/*
 * Displays one submitted review together with its reply, taken from the intent extra "response".
 * onCreate sets the layout and binds the views, then init copies the ResponseObject's name, dates,
 * message, rating, author and public response into them.
 */
package com.zenrorel.UI.SubmittedReviews;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrorel.Model.CustomObjects.ResponseObject;
import com.zenrorel.R;

public class ResponseViewerActivity extends AppCompatActivity {

    @Bind(R.id.txtReviewDate)
    TextView txtReviewDate;
    @Bind(R.id.txtResponseAuthor)
    TextView txtResponseAuthor;
    @Bind(R.id.txtResponseTitle)
    TextView txtTitle;
    @Bind(R.id.txtResponseDate)
    TextView txtResponseDate;
    @Bind(R.id.ratingResponse)
    RatingBar rating;
    @Bind(R.id.txtResponseDesc)
    TextView txtDesc;
    @Bind(R.id.etxtResponse)
    EditText etxtResponse;

    ResponseObject responseObject;

    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.response_viewer_activity);
        ButterKnife.bind(this);
        context = this;
        // Precondition: the launching intent, such as the one built in SubmittedReviewsAdapter,
        // carries a ResponseObject under "response".
        responseObject = (ResponseObject) getIntent().getSerializableExtra("response");
        init();
    }

    private void init() {
        // The reviewer's name fills the title view. The public response is placed in an edit text,
        // but nothing in this class reads it back or sends it.
        txtTitle.setText(responseObject.getName());
        txtResponseDate.setText(responseObject.getResponseDate());
        txtDesc.setText(responseObject.getMessage());
        // The rating is the float that SubmittedReviewsActivity parsed from the server's rate
        // string.
        rating.setRating(responseObject.getRating());
        txtReviewDate.setText(responseObject.getReviewDate());
        txtResponseAuthor.setText(responseObject.getResponseAuthor());
        etxtResponse.setText(responseObject.getPublicResponse());
    }
}
