/*
 * Signs a user in against the login endpoint and, on success, caches the returned account data
 * before moving to the pending-reviews screen. onCreate inflates the layout, binds the views,
 * makes the shared progress dialog and points the trouble-logging-in link at ForgotPassActivity.
 * onClick either opens SignUpActivity or, once validate passes, runs loginAPI, which posts the
 * credentials plus the device token and type. The response listener saves the credentials, user
 * fields, locations and sites, sets the login flag, then calls proceed to clear the inputs and
 * leave this activity.
 */
package com.zenrorel.UI.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrorel.Business.ServerConnector.VolleyGet;
import com.zenrorel.Model.Constants.APIConstants;
import com.zenrorel.Model.CustomObjects.LocationObject;
import com.zenrorel.Model.CustomObjects.SiteObject;
import com.zenrorel.Model.DatabaseAccess.LocationDataManager;
import com.zenrorel.Model.DatabaseAccess.SiteDataManager;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.R;
import com.zenrorel.UI.PendingReviews.PendingReviewsActivity;
import com.zenrorel.Utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @Bind(R.id.etxtEmail)
    EditText etxtEmail;
    @Bind(R.id.etxtPass)
    EditText etxtPass;
    @Bind(R.id.txtTroubleLogIn)
    TextView txtTroubleLogIn;

    private Context context;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        ButterKnife.bind(this);

        context = this;
        progress = new ProgressDialog(context);

        // This listener is set by hand rather than through the binder. The forgot-password screen
        // opens on top of this one, so back returns here.
        txtTroubleLogIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPassActivity.class));
            }
        });
    }


    //on click listener for login in user and signup new user
    @OnClick({R.id.btnLogIn, R.id.btnSignUp})
    public void onClick(View view) {
        // Both buttons share this handler, so the view id picks the action; a view with any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.btnLogIn:
                if (validate()) {
                    loginAPI();
                }
                break;
            case R.id.btnSignUp:
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                break;
        }
    }

    //user inputs validation
    private boolean validate() {
        // Both boxes must be non-empty before the email format is checked. For example, an empty
        // password gives "Please enter the Email and Password" even when the email is malformed.
        if (etxtEmail.getText().toString().length() != 0 && etxtPass.getText().toString().length() != 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(etxtEmail.getText()).matches()) {
                ToastUtils.showToastCenter(context, "Please enter proper Email Address");
            } else {
                return true;
            }
        } else {
            ToastUtils.showToastCenter(context, "Please enter the Email and Password");
        }
        return false;
    }

    //login api
    private void loginAPI() {
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.hideProgress(progress);
                try {
                    // Only responsecode 0 counts as success. Any other value shows the server's
                    // "status" text and leaves the user on this screen.
                    if (response.getInt("responsecode") == 0) {
                        // The credentials come from the input boxes, not the response, and are
                        // saved before the packet is parsed. A JSONException further down
                        // therefore leaves them stored while the login flag stays unset and the
                        // screen stays open.
                        SharedPreferenceManager.getInstance().setEmailPreference(context, etxtEmail.getText().toString());
                        SharedPreferenceManager.getInstance().setPassPreference(context, etxtPass.getText().toString());
                        //login successfull write details to db and preferences
                        JSONObject responsePacketJSON = response.getJSONObject("responsepacket");
                        // Expects responsepacket.User to hold these keys. A missing key or a
                        // non-integer flag throws JSONException and stops the rest of the save.
                        JSONObject userJSON = responsePacketJSON.getJSONObject("User");
                        SharedPreferenceManager.getInstance().setUserIdPreference(context, userJSON.getString("UserId"));
                        SharedPreferenceManager.getInstance().setCompanyIdPreference(context, userJSON.getString("CompanyId"));
                        SharedPreferenceManager.getInstance().setFirstNamePreference(context, userJSON.getString("FirstName"));
                        SharedPreferenceManager.getInstance().setLastNamePreference(context, userJSON.getString("LastName"));
                        SharedPreferenceManager.getInstance().setIsEZResponderFlagPreference(context, userJSON.getInt("is_ezresponder"));
                        SharedPreferenceManager.getInstance().setIsScribeFlagPreference(context, userJSON.getInt("is_scribe"));

                        JSONArray locationJSONArray = responsePacketJSON.getJSONArray("Location");
                        ArrayList<LocationObject> locationList = new ArrayList<>();
                        // Each entry becomes a LocationObject with its server id and name; an
                        // empty array hands an empty list to the data manager.
                        for (int i = 0; i < locationJSONArray.length(); i++) {
                            JSONObject locationJSON = locationJSONArray.getJSONObject(i);
                            LocationObject locationObject = new LocationObject();
                            locationObject.setServerId(locationJSON.getInt("location_id"));
                            locationObject.setName(locationJSON.getString("location_name"));
                            locationList.add(locationObject);
                        }
                        LocationDataManager.getInstance().setLocationData(context, locationList);

                        JSONArray siteJSONArray = responsePacketJSON.getJSONArray("Sitelist");
                        ArrayList<SiteObject> siteList = new ArrayList<>();
                        // Same pattern for review sites, keeping each site's link as well.
                        for (int i = 0; i < siteJSONArray.length(); i++) {
                            JSONObject siteJSON = siteJSONArray.getJSONObject(i);
                            SiteObject siteObject = new SiteObject();
                            siteObject.setServerId(siteJSON.getInt("review_site_id"));
                            siteObject.setName(siteJSON.getString("review_site_name"));
                            siteObject.setLink(siteJSON.getString("review_site_link"));
                            siteList.add(siteObject);
                        }
                        SiteDataManager.getInstance().setSiteData(context, siteList);

                        // Set only after every preference and list has been saved, so it is
                        // reached only when all fields parsed.
                        SharedPreferenceManager.getInstance().setIsLoginFlagPreference(context, 1);
                        proceed();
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
        // The request body holds the email, the password, the device token read from preferences
        // and the fixed device type "A".
        JSONObject object = new JSONObject();
        try {
            object.put("email", etxtEmail.getText());
            object.put("password", etxtPass.getText());
            object.put("devicetoken", SharedPreferenceManager.getInstance().getToken(context));
            object.put("devicetype", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request; both listeners hide it first thing.
        ToastUtils.showProgress(progress, false);
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.LOGIN, object.toString(), null, response, errorResponse);
    }

    private void proceed() {
        // The inputs are cleared before PendingReviewsActivity starts. finish removes this
        // activity, so back does not return to the login form.
        etxtEmail.setText("");
        etxtPass.setText("");
        startActivity(new Intent(LoginActivity.this, PendingReviewsActivity.class));
        finish();
    }
}
