/*
 * Shows the signed-in user's reviews as a paged list. Each page is fetched by a POST to the
 * reviews endpoint and fed into a PendingReviewsAdapter. onResume calls reloadReviews, which
 * installs an empty adapter and requests page 1 through getReviews. When the adapter's scroll
 * listener reaches the end it calls onLoadMore, which requests the next page through getReviews or
 * getReviewsFiltered, chosen by isFilter. Both request paths share the page counter, the adapter
 * and parseResponse, which either appends rows or replaces the adapter for page 1. The filter menu
 * item either opens a FilterDialog or clears the filter, and chosen filters come back through
 * filterDialogReturn.
 */
package com.zenrorel.UI.PendingReviews;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrorel.Business.ServerConnector.VolleyGet;
import com.zenrorel.Model.Constants.APIConstants;
import com.zenrorel.Model.CustomObjects.ReviewObject;
import com.zenrorel.Model.DatabaseAccess.LocationDataManager;
import com.zenrorel.Model.DatabaseAccess.SiteDataManager;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.R;
import com.zenrorel.UI.General.Filters.FilterDialog;
import com.zenrorel.UI.General.Filters.FilterDialogReturn;
import com.zenrorel.UI.General.OnLoadMoreListener;
import com.zenrorel.UI.Login.LoginActivity;
import com.zenrorel.UI.ReportsActivity;
import com.zenrorel.UI.RequestReviewActivity;
import com.zenrorel.UI.SettingActivity;
import com.zenrorel.UI.SubmittedReviews.SubmittedReviewsActivity;
import com.zenrorel.Utils.DateUtils;
import com.zenrorel.Utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pending review activity class
 */
public class PendingReviewsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, FilterDialogReturn, OnLoadMoreListener {

    /**
     * Last page requested. The response callbacks read this field, not their own page argument, to
     * choose between appending and replacing, and the error callbacks roll it back.
     */
    int page = 1;
    /**
     * True while the list shows filtered results. Whichever request method ran last sets it, and
     * it decides both the request method used by onLoadMore and what the filter menu item does.
     */
    boolean isFilter = false;
    /**
     * Filter values sent by getReviewsFiltered: reloadReviews resets all three to 0 and
     * filterDialogReturn sets them from the dialog.
     */
    int filterStarSelected;
    int filterSiteSelected;
    int filterLocationSelected;
    /**
     * Replaced on every reload and on every first-page response, so callbacks read whichever
     * adapter is current when they run.
     */
    PendingReviewsAdapter adapter;
    RecyclerView reviewRecycler;
    private ProgressDialog progress;
    private Context context;
    /**
     * Kept from onCreateOptionsMenu so the filter icon can be swapped later; the code changes the
     * icon of the first menu item.
     */
    private Menu menu;

    /**
     * Sets up the toolbar, the progress dialog and the navigation drawer; no reviews are requested
     * here, since onResume does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_reviews_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        context = this;
        progress = new ProgressDialog(context);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Runs on every return to this screen, so any active filter and all loaded pages are discarded
     * and page 1 is fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //Loading Reviews
        reloadReviews();
    }

    /**
     * Starts over: clears the filter values, installs a fresh empty adapter so the list is blank
     * while waiting, and requests page 1 without filters. The new adapter's constructor replaces
     * the scroll listener left by any earlier adapter.
     */
    private void reloadReviews() {

        // Initializing Filter options
        filterStarSelected = 0;
        filterSiteSelected = 0;
        filterLocationSelected = 0;

        // initializing recyclerView
        reviewRecycler = (RecyclerView) findViewById(R.id.recyclerPendingReviews);
        reviewRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PendingReviewsAdapter(this, new ArrayList<ReviewObject>(), reviewRecycler);
        adapter.setOnLoadMoreListener(this);
        reviewRecycler.setAdapter(adapter);

        //Loading the reviews
        page = 1;
        getReviews(page);

    }

    /**
     * Requests one page of unfiltered reviews. The body carries the stored email and password, 0
     * for rating, location and site, and the page number; the callbacks run later on the response.
     */
    private void getReviews(int pageToGet) {

        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                System.out.println(response);
                ToastUtils.hideProgress(progress);
                try {
                    // responsecode 0 means rows came back: page 1 replaces the list and later
                    // pages are appended, e.g. page 3 is appended to the rows of pages 1 and 2.
                    if (response.getInt("responsecode") == 0) {

                        JSONObject packet = response.getJSONObject("responsepacket");
                        parseResponse(packet.getJSONArray("Review"), page != 1);

                    } else {

                        ToastUtils.showToastCenterShort(context, response.getString("status"));
                        // Unlocks the scroll listener so a later end-of-list scroll can try again;
                        // if the status also contains "no review" in any letter case, stopLoading
                        // marks the list as finished so no further page is asked for.
                        adapter.setLoaded();
                        if (response.getString("status").toLowerCase().contains("no review")) {
                            adapter.stopLoading();
                        }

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
                // Rolls the counter back so the failed page is asked for again: a failure on page
                // 3 leaves page at 2, and the next onLoadMore increments it back to 3.
                page = pageToGet - 1;
                adapter.setLoaded();

            }
        };

        JSONObject object = new JSONObject();

        try {
            object.put("email", SharedPreferenceManager.getInstance().getEmailPreference(context));
            object.put("password", SharedPreferenceManager.getInstance().getPassPreference(context));
            object.put("rating", "0");
            object.put("location_id", "0");
            object.put("site_id", "0");
            object.put("page", pageToGet);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Marks the list as unfiltered before sending, so onLoadMore keeps using this method for
        // later pages; the progress dialog shown next is hidden by both callbacks.
        isFilter = false;
        //Starting Progress Dialog
        ToastUtils.showProgress(progress, false);
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.GET_REVIEWS,
                object.toString(), null, response, errorResponse);
    }

    /**
     * Builds a ReviewObject from each JSON review. A missing key throws before anything reaches
     * the adapter, so none of that page's rows are shown. With append the rows go onto the current
     * adapter and loading is unlocked; otherwise a new adapter built on the rows replaces the old
     * one, starting with fresh loading and end-of-list state.
     */
    private void parseResponse(JSONArray jsonArray, boolean append) throws JSONException {

        ArrayList<ReviewObject> reviewList = new ArrayList<>();

        for (int loop = 0; loop < jsonArray.length(); loop++) {
            JSONObject reviewJSON = jsonArray.getJSONObject(loop);
            ReviewObject reviewObject = new ReviewObject();

            //Setting the review Id
            reviewObject.setReviewId(reviewJSON.getString("reviewId"));
            reviewObject.setLink(reviewJSON.getString("link"));

            //setting the Rating Value
            reviewObject.setRating(Float.parseFloat(reviewJSON.getString("rate")));

            //setting Short and Full reviews
            reviewObject.setShortMsg(reviewJSON.getString("short_message"));
            reviewObject.setMessage(reviewJSON.getString("message"));

            //Reviewers customer name
            reviewObject.setName(reviewJSON.getString("name"));
            reviewObject.setcName(reviewJSON.getString("cname"));

            //Setting the review Title
            reviewObject.setTitle(reviewJSON.getString("fulltitle"));

            //Setting the read / unread
            reviewObject.setRead(reviewJSON.getInt("unread") == 0);

            // Setting response
            reviewObject.setHas_response(reviewJSON.getString("has_response"));

            //Setting the response
            String response = reviewJSON.getString("response");
            if (response == null)
                response = "";
            reviewObject.setResponse(response);

            //Setting the Date String
            reviewObject.setDateString(DateUtils.getServerTimeFormattedString(reviewJSON.getLong("review_date") * 1000));

            // Only the exact string "orange" gives tag 1; any other value gives -1.
            if (reviewJSON.getString("tag_image").equals("orange")) {
                reviewObject.setTagImage(1);
            } else {
                reviewObject.setTagImage(-1);
            }

            reviewList.add(reviewObject);
        }

        if (append) {

            adapter.addItems(reviewList);
            adapter.setLoaded();

        } else {

            adapter = new PendingReviewsAdapter(this, reviewList, reviewRecycler);
            adapter.setOnLoadMoreListener(this);
            reviewRecycler.setAdapter(adapter);

        }
    }

    /**
     * Back first closes an open drawer and leaves the screen only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pending_review_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        // The filter item works as a toggle: with no filter active it opens the dialog; with one
        // active it drops the filter by reloading page 1 and restores the filter icon.
        if (item.getItemId() == R.id.menu_filter) {

            if (!isFilter) {
                new FilterDialog(context);
            } else {
                reloadReviews();
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_filter));
            }

        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Opens the chosen screen on top of this one. Sign-out instead clears the login flag and the
     * stored locations and sites, opens the login screen and finishes this activity. In every case
     * the drawer is closed and the event is consumed.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_reviews) {
            startActivity(new Intent(this, SubmittedReviewsActivity.class));
        } else if (id == R.id.nav_reports) {
            startActivity(new Intent(this, ReportsActivity.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.nav_request_review) {
            startActivity(new Intent(this, RequestReviewActivity.class));
        } else if (id == R.id.nav_signout) {

            SharedPreferenceManager.getInstance().setIsLoginFlagPreference(context, 0);

            //Deleting the DB
            LocationDataManager.getInstance().deleteAllLocations(context);
            SiteDataManager.getInstance().deleteAllSites(context);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Stores the chosen filter, shows the clear icon on the filter item and fetches page 1 of
     * filtered results; the current list stays until the response replaces it.
     */
    @Override
    public void filterDialogReturn(int reviewStarSelected, int locationSelected, int siteSelected) {

        filterLocationSelected = locationSelected;
        filterSiteSelected = siteSelected;
        filterStarSelected = reviewStarSelected;
        page = 1;

        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.menu_icon_clear));
        getReviewsFiltered(page);

    }

    /**
     * Same request and callbacks as getReviews, but it sends the stored filter values and sets
     * isFilter, so onLoadMore keeps paging through filtered results.
     */
    private void getReviewsFiltered(int pageToGet) {

        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                System.out.println(response);
                ToastUtils.hideProgress(progress);
                try {
                    if (response.getInt("responsecode") == 0) {

                        JSONObject packet = response.getJSONObject("responsepacket");
                        parseResponse(packet.getJSONArray("Review"), page != 1);

                    } else {

                        ToastUtils.showToastCenterShort(context, response.getString("status"));
                        adapter.setLoaded();
                        if (response.getString("status").toLowerCase().contains("no review") && adapter != null) {
                            adapter.stopLoading();
                        }
                        // A failure on the first filtered page leaves on screen the list shown
                        // before filtering, so the filter flag and icon are reset to match it.
                        if (page == 1) {
                            isFilter = false;
                            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_filter));
                        }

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
                page = pageToGet - 1;
                adapter.setLoaded();

            }
        };

        JSONObject object = new JSONObject();

        try {
            object.put("email", SharedPreferenceManager.getInstance().getEmailPreference(context));
            object.put("password", SharedPreferenceManager.getInstance().getPassPreference(context));
            object.put("rating", filterStarSelected);
            object.put("location_id", filterLocationSelected);
            object.put("site_id", filterSiteSelected);
            object.put("page", pageToGet);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        isFilter = true;
        //Starting Progress Dialog
        ToastUtils.showProgress(progress, false);
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.GET_REVIEWS,
                object.toString(), null, response, errorResponse);
    }

    /**
     * Called by the adapter at the end of the list. page is incremented before the request is
     * made, so after page 1 the request is for page 2.
     */
    @Override
    public void onLoadMore() {

        if (isFilter)
            getReviewsFiltered(++page);
        else
            getReviews(++page);
    }
}
