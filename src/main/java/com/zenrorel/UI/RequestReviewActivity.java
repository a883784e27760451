/*
 * A form that asks for a review for a chosen location. onCreate fills the spinner with locations
 * from LocationDataManager. Choosing an entry whose server id is 0 disables the text fields and
 * shows location_error. Tapping Send runs validate and, if that passes, requestAPI. requestAPI
 * builds a JSON body from the form, the selected location's server id and the stored email and
 * password. It shows the progress dialog and POSTs the body to BASE_URL plus REQUEST_REVIEW
 * through VolleyGet. The success listener hides the dialog, shows the server's status text and
 * clears the form. The error listener only hides the dialog.
 */
package com.zenrorel.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.zenrorel.Model.DatabaseAccess.LocationDataManager;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.R;
import com.zenrorel.Utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestReviewActivity extends AppCompatActivity{

    @Bind(R.id.location_spinner)
    Spinner location_spinner;

    @Bind(R.id.etxtRequestorName)
    EditText etxtRequestorName;

    @Bind(R.id.etxtCustomerName)
    EditText etxtCustomerName;

    @Bind(R.id.etxtEmail)
    EditText etxtEmail;

    @Bind(R.id.etxtCellPhone)
    EditText etxtCellPhone;

    @Bind(R.id.btnSend)
    Button btnSend;

    @Bind(R.id.location_error)
    TextView location_error;

    private ProgressDialog progress;

    /**
     * Backs the spinner and also supplies the server ids; a spinner position is used directly as
     * an index into this list.
     */
    private ArrayList<LocationObject> locations;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_review);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after setContentView, which lets the layout views be found. Every bound field stays
        // null until this call.
        ButterKnife.bind(this);

        context = this;

        progress = new ProgressDialog(context);

        locations = LocationDataManager.getInstance().getAllLocations(context);
        ArrayAdapter<LocationObject> dataAdapter = new ArrayAdapter<LocationObject>(this,
                android.R.layout.simple_spinner_item, locations);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(dataAdapter);

        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Server id 0 is treated as "no location chosen", the same test validate uses.
                if(locations.get(i).getServerId() == 0){
                    enableFormFields(false);
                }else{
                    enableFormFields(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Applies the rule right away to the initial selection instead of waiting for the
        // listener. Only the disable case is needed because the fields start enabled.
        if(locations.get(location_spinner.getSelectedItemPosition()).getServerId() == 0){
            enableFormFields(false);
        }
    }

    /**
     * Empties only the four text fields; the spinner keeps its current location.
     */
    public void clearFormFields(){
        etxtRequestorName.setText("");
        etxtCustomerName.setText("");
        etxtEmail.setText("");
        etxtCellPhone.setText("");
    }

    /**
     * Switches editability and the error label together. btnSend stays enabled, so validate still
     * has to reject the unselected location.
     */
    public void enableFormFields(boolean flag){
        etxtRequestorName.setEnabled(flag);
        etxtCustomerName.setEnabled(flag);
        etxtEmail.setEnabled(flag);
        etxtCellPhone.setEnabled(flag);

        if(!flag){
            location_error.setVisibility(View.VISIBLE);
        }else{
            location_error.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnSend)
    public void sendRequest(){
        if(validate()){
            requestAPI();
        }
    }

    /**
     * Both listeners are built before the request is sent, so any response reaches one of them and
     * hides the dialog.
     */
    private void requestAPI(){

        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("DEVLOG", "onResponse: " + response.toString());

                ToastUtils.hideProgress(progress);
                try{
                    // A responsecode of 0 shows an ordinary toast and any other code shows a
                    // centered one. Both show the "status" text and then clear the form. If either
                    // key is missing, the exception is printed and the fields are kept.
                    if(response.getInt("responsecode") == 0) {
                        ToastUtils.showToast(context,response.getString("status"));
                    }else {
                        ToastUtils.showToastCenter(context,response.getString("status"));
                    }
                    clearFormFields();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        };

        // Only hides the dialog. The form keeps its contents, so the user can tap Send again.
        Response.ErrorListener errorResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("DEVLOG", "onErrorResponse: " + error.toString());
                System.out.println(error);
                ToastUtils.hideProgress(progress);
            }
        };

        // The body carries the four form values, the location's server id and the stored
        // credentials under the server's field names.
        JSONObject object = new JSONObject();
        try {
            object.put("sender_name", etxtRequestorName.getText().toString());
            object.put("customer_name", etxtCustomerName.getText().toString());
            object.put("request_email", etxtEmail.getText().toString());
            object.put("cell_phone", etxtCellPhone.getText().toString());
            // Sends the location's server id, not the spinner position.
            object.put("location", locations.get(location_spinner.getSelectedItemPosition()).getServerId());
            object.put("email", SharedPreferenceManager.getInstance().getEmailPreference(context));
            object.put("password", SharedPreferenceManager.getInstance().getPassPreference(context));
        }catch (JSONException e){
            e.printStackTrace();
        }

        Log.d("DEVLOG", "sender_name: " + etxtRequestorName.getText().toString());
        Log.d("DEVLOG", "customer_name: " + etxtCustomerName.getText().toString());
        Log.d("DEVLOG", "request_email: " + etxtEmail.getText().toString());
        Log.d("DEVLOG", "cell_phone: " + etxtCellPhone.getText().toString());
        Log.d("DEVLOG", "location: " + locations.get(location_spinner.getSelectedItemPosition()).getServerId());
        Log.d("DEVLOG", "email" + SharedPreferenceManager.getInstance().getEmailPreference(context));

        // Shown just before the request goes out. The response listener or the error listener
        // hides it.
        ToastUtils.showProgress(progress, false);
        // The JSON body is passed as a string and sent with POST to the review endpoint.
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.REQUEST_REVIEW, object.toString(), null, response, errorResponse);
    }

    /**
     * Checks run in order and stop at the first failure: a real location, then at least one of
     * email or cell phone, then the email format only if an email was typed. For example, an empty
     * email with phone "5551234" passes, while an email of "abc" fails the third check.
     */
    private boolean validate(){
        // a location must be selected
        if(locations.get(location_spinner.getSelectedItemPosition()).getServerId() == 0){
            ToastUtils.showToast(context, "A location must be selected from the dropdown.");
            return false;
        }else if (etxtCellPhone.getText().toString().length() == 0 && etxtEmail.getText().toString().length() == 0){
            ToastUtils.showToast(context, "Please enter Email Address or Cell Phone.");
            return false;
        } else if (etxtEmail.getText().toString().length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(etxtEmail.getText()).matches()){
            ToastUtils.showToast(context, "Please enter proper Email Address");
            return false;
        }
        return true;
    }
}
