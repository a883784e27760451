/*
 * Shows the signed-in user's name and lets them change their password. onCreate binds the views,
 * fills in the name from shared preferences and wires the checkbox that shows or hides the
 * password fields. A button tap runs changePass, which sends a POST request only when validate
 * approves the three fields. The response listener shares the progress dialog with the request
 * step and stores the new password in shared preferences only when the server replies with code 0.
 */
package com.zenrorel.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrorel.Business.ServerConnector.VolleyGet;
import com.zenrorel.Model.Constants.APIConstants;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.R;
import com.zenrorel.Utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {

    private Context context;
    /**
     * This dialog is shown before the request is sent and hidden in both the success and error
     * listeners, so each request closes it once.
     */
    private ProgressDialog progress;

    @Bind(R.id.txtSettingsName)
    TextView txtName;
    @Bind(R.id.etxtSettingOldPass)
    EditText etxtOldPass;
    @Bind(R.id.etxtSettingNewPass)
    EditText etxtNewPass;
    @Bind(R.id.etxtSettingConfirmPass)
    EditText etxtConfirmPass;
    @Bind(R.id.btnSettingChangePass)
    Button btnChangePass;
    @Bind(R.id.lytChangePassword)
    LinearLayout lytChangePassword;
    @Bind(R.id.chkSettingsResetPass)
    CheckBox chkSettingsResetPass;
    @Bind(R.id.baseSettings)
    LinearLayout baseSettings;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // This call has to follow setContentView, because binding fails if the views are not
        // inflated yet.
        ButterKnife.bind(this);

        context = this;
        progress = new ProgressDialog(context);

        //To make the back button show on the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Shows full name on the screen
        txtName.setText(SharedPreferenceManager.getInstance().getFirstNamePreference(context) + " "
                + SharedPreferenceManager.getInstance().getLastNamePreference(context));

        chkSettingsResetPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Shows and hides the change password fields
                if (isChecked) {
                    lytChangePassword.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking the box clears the text and the error marks on all three fields.
                    // Without this, hidden stale input or errors would still be there when the box
                    // is checked again.
                    lytChangePassword.setVisibility(View.GONE);
                    etxtNewPass.setText("");
                    etxtNewPass.setError(null);
                    etxtConfirmPass.setText("");
                    etxtConfirmPass.setError(null);
                    etxtOldPass.setText("");
                    etxtOldPass.setError(null);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Shows back button functionality
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes this screen and returns to the previous one on the back stack.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When btnChangePass is clicked
     */
    @OnClick(R.id.btnSettingChangePass)
    public void changePass() {
        //If the form is valid
        if (validate()) {
            changePassAPI();
        }
    }

    /**
     * API Call to change the password
     */
    private void changePassAPI() {
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The progress dialog is hidden before the body is parsed, so it closes even when
                // parsing throws.
                ToastUtils.hideProgress(progress);
                try {
                    // Only responsecode 0 counts as success. Any other code just shows the
                    // server's status text, and the stored password stays unchanged.
                    if (response.getInt("responsecode") == 0) {
                        ToastUtils.showToastCenter(context, response.getString("status"));
                        //Update the password in shared preference
                        SharedPreferenceManager.getInstance().setPassPreference(context, etxtNewPass.getText().toString());
                    } else {
                        ToastUtils.showToastCenter(context, response.getString("status"));
                    }
                } catch (JSONException e) {
                    // If the reply has no responsecode or status, the exception is only printed
                    // and no toast is shown.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the error is only printed and the dialog is hidden.
                // The user gets no message.
                System.out.println(error);
                ToastUtils.hideProgress(progress);
            }
        };

        // The body carries the email, old password and new password, plus the password currently
        // stored in preferences.
        JSONObject object = new JSONObject();
        try {
            object.put("email", SharedPreferenceManager.getInstance().getEmailPreference(context));
            object.put("old_pass", etxtOldPass.getText());
            object.put("new_pass", etxtNewPass.getText());
            object.put("password", SharedPreferenceManager.getInstance().getPassPreference(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ToastUtils.showProgress(progress, false);
        // The JSON is sent as a string body in a POST request to the change-password endpoint. The
        // two listeners above handle the outcome.
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST,
                APIConstants.BASE_URL + APIConstants.CHANGE_PASS,
                object.toString(),
                null, response, errorResponse);

    }

    /**
     * Checks for errors in the form
     *
     * @return true if the form is valid
     */
    private boolean validate() {
        // The result starts as false and becomes true only when every check passes. Any failure
        // leaves it false, so changePassAPI is skipped.
        boolean shouldSave = false;

        //If none of the fields are empty
        if (etxtConfirmPass.getText().toString().length() != 0 &&
                etxtNewPass.getText().toString().length() != 0 &&
                etxtOldPass.getText().toString().length() != 0) {
            //If new password and confirm password match
            if (etxtConfirmPass.getText().toString().equals(etxtNewPass.getText().toString())) {
                //If the new password and old password do not match
                if (!etxtNewPass.getText().toString().equals(etxtOldPass.getText().toString())) {
                    // Example: old "a1", new "b2", confirm "b2" passes every check. Old "a1", new
                    // "a1", confirm "a1" reaches the else branch and shows the same-password
                    // Snackbar.
                    shouldSave = true;
                } else {
                    //Show error message
                    Snackbar.make(baseSettings, "New Password and Old Password cannot be same", Snackbar.LENGTH_LONG).show();
                }
            } else {
                //Show error message
                Snackbar.make(baseSettings, "New Password and Confirm Password do not match", Snackbar.LENGTH_LONG).show();
            }
        } else {
            //Show error massage for the empty field
            if (etxtConfirmPass.getText().toString().length() == 0) {
                // The three empty checks run independently, so every blank field gets its own
                // error mark in a single pass.
                etxtConfirmPass.setError("Please confirm password");
            }
            if (etxtNewPass.getText().toString().length() == 0) {
                etxtNewPass.setError("Please enter the new password");
            }
            if (etxtOldPass.getText().toString().length() == 0) {
                etxtOldPass.setError("Please enter the old password");
            }
        }

        // When the form fails, an error is shown by the time this returns: either a Snackbar or at
        // least one field error.
        return shouldSave;
    }
}
