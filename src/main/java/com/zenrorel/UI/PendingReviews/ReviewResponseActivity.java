/*
 * Shows one review passed in through the intent and lets the user post a public response to it.
 * onCreate binds the views, reads the ReviewObject extra stored under "review" and fills the
 * screen in init. If the review is not yet read, onCreate also tells the server it was opened
 * through readAPI. init chooses between showing an existing response and showing the input area,
 * based on the review's has-response flag. Tapping send runs validate, then sendResponseAPI, which
 * closes the screen when the server answers with response code 0.
 */
package com.zenrorel.UI.PendingReviews;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrorel.Business.ServerConnector.VolleyGet;
import com.zenrorel.Model.Constants.APIConstants;
import com.zenrorel.Model.CustomObjects.ReviewObject;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.R;
import com.zenrorel.Utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewResponseActivity extends AppCompatActivity {

    @Bind(R.id.baseReviewResponse)
    RelativeLayout baseReviewResponse;
    @Bind(R.id.txtResponseTitle)
    TextView txtTitle;
    @Bind(R.id.txtResponseDate)
    TextView txtDate;
    @Bind(R.id.ratingResponse)
    RatingBar rating;
    @Bind(R.id.txtResponseDesc)
    TextView txtDesc;
    @Bind(R.id.etxtResponse)
    EditText etxtResponse;
    @Bind(R.id.btnResponseSend)
    Button btnSend;
    @Bind(R.id.response_layout)
    LinearLayout response_layout;

    @Bind(R.id.REFlytBottom)
    LinearLayout REFlytBottom;
    @Bind(R.id.responseTxt)
    TextView responseTxt;
    /**
     * Set to this activity in onCreate; the Volley callbacks use it for toasts and the request
     * builders use it for preference lookups.
     */
    private Context context;
    /**
     * The review on screen, taken from the intent extra and read by init, readAPI and
     * sendResponseAPI.
     */
    ReviewObject reviewObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_response_activity);
        // Must run after setContentView so the views exist, and before init, which writes into the
        // bound fields.
        ButterKnife.bind(this);
        context = this;
        // Precondition: the launching intent carries a ReviewObject under the key "review".
        reviewObject = (ReviewObject) getIntent().getSerializableExtra("review");
        init();
        // Only unread reviews trigger the read request, so reopening a review already marked read
        // sends nothing.
        if (!reviewObject.isRead()) {
            readAPI();
        }
    }

    private void init() {
        txtTitle.setText(reviewObject.getTitle());
        txtDate.setText(reviewObject.getDateString());
        txtDesc.setText(reviewObject.getMessage());
        rating.setRating(reviewObject.getRating());

        // The flag is compared as the string "1"; any other value, such as "0", counts as no
        // response yet.
        if (reviewObject.getHas_response().equals("1")) {
            // With a response, the input block is hidden and the stored response text is shown
            // under the title Response.
            REFlytBottom.setVisibility(View.GONE);
            response_layout.setVisibility(View.VISIBLE);
            responseTxt.setText(reviewObject.getResponse());
            setTitle("Response");
        } else {
            // Without a response, the input block is shown, and the response view is hidden and
            // emptied under the title Respond.
            REFlytBottom.setVisibility(View.VISIBLE);
            response_layout.setVisibility(View.GONE);
            responseTxt.setText("");
            setTitle("Respond");
        }
    }

    @OnClick(R.id.btnResponseSend)
    public void onClick() {
        if (validate()) {
            sendResponseAPI();
        }
    }

    /**
     * Returns true only when the response field holds at least one character, so a field of spaces
     * still passes. On empty input it shows a Snackbar anchored to the root layout and returns
     * false, and no request is made.
     */
    private boolean validate() {
        boolean val = false;
        if (etxtResponse.getText().length() == 0) {
            Snackbar.make(baseReviewResponse, "Please fill up the Response", Snackbar.LENGTH_LONG).show();
        } else {
            val = true;
        }

        return val;
    }

    /**
     * Posts the stored email and password plus the review id to BASE_URL plus REVIEW_READ. Both
     * response-code branches show the server's status text as a centred toast. Network errors are
     * only printed, and nothing here changes reviewObject's read flag.
     */
    private void readAPI() {

        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("responsecode") == 0) {
                        ToastUtils.showToastCenter(context, response.getString("status"));
                    } else {
                        ToastUtils.showToastCenter(context, response.getString("status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(error);
            }
        };

        JSONObject object = new JSONObject();

        try {
            object.put("email", SharedPreferenceManager.getInstance().getEmailPreference(context));
            object.put("password",SharedPreferenceManager.getInstance().getPassPreference(context));
            object.put("review_id", reviewObject.getReviewId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body goes out as a JSON string, and the listeners above receive the parsed
        // JSONObject reply.
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.REVIEW_READ, object.toString(), null, response, errorResponse);
    }

    /**
     * Posts the typed reply as public_response, together with the stored email, password and user
     * id and the review id, to BASE_URL plus SEND_RESPONSE. Both response-code branches toast the
     * status text. Only response code 0 also closes the activity; any other code keeps the screen
     * open with the typed text still in place.
     */
    private void sendResponseAPI() {
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("responsecode") == 0) {
                        ToastUtils.showToastCenter(context, response.getString("status"));
                        finish();
                    } else {
                        ToastUtils.showToastCenter(context, response.getString("status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only printed to standard output; the screen stays open and
                // no message is shown.
                System.out.println(error);
            }
        };

        JSONObject object = new JSONObject();

        try {
            object.put("email", SharedPreferenceManager.getInstance().getEmailPreference(context));
            object.put("password",SharedPreferenceManager.getInstance().getPassPreference(context));
            object.put("user_id", SharedPreferenceManager.getInstance().getUserIdPreference(context));
            object.put("review_id", reviewObject.getReviewId());
            object.put("public_response", etxtResponse.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.SEND_RESPONSE, object.toString(), null, response, errorResponse);
    }
}
