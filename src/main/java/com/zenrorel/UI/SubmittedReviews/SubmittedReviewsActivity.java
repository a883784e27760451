/*
 * Lists reviews that already have responses. onCreate sets up the toolbar with an up arrow,
 * attaches an empty SubmittedReviewsAdapter to the recycler and calls getReviews. getReviews shows
 * a progress dialog and posts the request. On response code 0, parseResponse turns the Review
 * array inside responsepacket into ResponseObjects and attaches a new adapter holding them.
 * Tapping a card then opens ResponseViewerActivity. Both network callbacks hide the shared
 * progress dialog.
 */
package com.zenrorel.UI.SubmittedReviews;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrorel.Business.ServerConnector.VolleyGet;
import com.zenrorel.Model.Constants.APIConstants;
import com.zenrorel.Model.CustomObjects.ResponseObject;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.R;
import com.zenrorel.Utils.DateUtils;
import com.zenrorel.Utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmittedReviewsActivity extends AppCompatActivity {

    private Context context;
    /**
     * Created once in onCreate and shared by getReviews and its two callbacks, so show and hide
     * act on the same dialog.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submitted_reviews_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        progress = new ProgressDialog(context);
        RecyclerView reviewRecycler = (RecyclerView) findViewById(R.id.recyclerSubmittedReviews);
        reviewRecycler.setLayoutManager(new LinearLayoutManager(this));
        // An empty list lets the recycler lay out before the request returns; parseResponse later
        // swaps in a filled adapter.
        SubmittedReviewsAdapter adapter = new SubmittedReviewsAdapter(this, new ArrayList<ResponseObject>());
        reviewRecycler.setAdapter(adapter);
        getReviews();
    }

    private void getReviews() {
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println(response);
                // Hidden before parsing, so the dialog closes even when a missing key throws a
                // JSONException below.
                ToastUtils.hideProgress(progress);
                try {
                    if (response.getInt("responsecode") == 0) {
                        // Expected reply shape: responsecode, then responsepacket holding a Review
                        // array. A non-zero code shows the server's status text instead.
                        JSONObject packet = response.getJSONObject("responsepacket");
                        parseResponse(packet.getJSONArray("Review"));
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
                ToastUtils.hideProgress(progress);
            }
        };

        JSONObject object = new JSONObject();

        try {
            object.put("email", SharedPreferenceManager.getInstance().getEmailPreference(context));
            object.put("password",SharedPreferenceManager.getInstance().getPassPreference(context));
            // The rating, location_id, site_id and Page values are all sent as strings, and only
            // page 1 is requested.
            object.put("rating","0");
            object.put("location_id","0");
            object.put("site_id","0");
            object.put("Page","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown just before the request is queued, so that whichever callback runs has an open
        // dialog to hide.
        ToastUtils.showProgress(progress, false);
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.GET_RESPONSES, object.toString(), null, response, errorResponse);

    }

    /**
     * Builds one ResponseObject per array element, in server order; an empty array gives an empty
     * list and an empty recycler. A missing key throws JSONException to the caller, which catches
     * it, so the earlier adapter stays in place.
     */
    private void parseResponse(JSONArray jsonArray) throws JSONException {

        ArrayList<ResponseObject> responseList = new ArrayList<>();

        for (int loop = 0; loop < jsonArray.length(); loop++) {
            JSONObject responseJSON = jsonArray.getJSONObject(loop);
            ResponseObject responseObject = new ResponseObject();
            responseObject.setResponseId(responseJSON.getString("responseId"));
            // The store name is always set to a single space and is not read from the response.
            responseObject.setStoreName(" ");
            // The key is spelled reveiw_push_url and must match the server's field name exactly.
            responseObject.setPushUrl(responseJSON.getString("reveiw_push_url"));
            responseObject.setLink(responseJSON.getString("link"));
            // review_date arrives in seconds
            responseObject.setReviewDate(DateUtils.getServerTimeFormattedString(responseJSON.getLong("review_date")*1000));
            // rate arrives as a string and is parsed to a float for the RatingBar, for example
            // "4.5" becomes 4.5f.
            responseObject.setRating(Float.parseFloat(responseJSON.getString("rate")));
            responseObject.setMessage(responseJSON.getString("message"));
            responseObject.setName(responseJSON.getString("cname"));
            // short_message becomes the public response shown on the cards and in the viewer.
            // response_date is kept as the server's string, unlike review_date.
            responseObject.setPublicResponse(responseJSON.getString("short_message"));
            responseObject.setPrivateResponse(responseJSON.getString("private_contents"));
            responseObject.setResponseDate(responseJSON.getString("response_date"));
            responseObject.setResponseAuthor(responseJSON.getString("response_author"));
            responseList.add(responseObject);
        }
        // A new adapter over the parsed list replaces the empty one from onCreate, and the layout
        // manager is set again as well.
        RecyclerView responseRecycler = (RecyclerView) findViewById(R.id.recyclerSubmittedReviews);
        responseRecycler.setLayoutManager(new LinearLayoutManager(this));
        SubmittedReviewsAdapter adapter = new SubmittedReviewsAdapter(this, responseList);
        responseRecycler.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and every item still reaches the default
        // handling afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
