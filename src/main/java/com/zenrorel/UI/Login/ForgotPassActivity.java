/*
 * Collects an email address, checks it locally and posts it to the forgot-password endpoint
 * through the shared Volley helper. onCreate must run first, because it inflates the layout, binds
 * etxtEmail through ButterKnife and creates the progress dialog that the request and its callbacks
 * show and hide. A button click calls getPass, which sends the request only when validate returns
 * true. The success listener shows the server's status message and closes the screen, while the
 * error listener only logs the error and hides the dialog.
 */
package com.zenrorel.UI.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrorel.Business.ServerConnector.VolleyGet;
import com.zenrorel.Model.Constants.APIConstants;
import com.zenrorel.R;
import com.zenrorel.Utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassActivity extends AppCompatActivity {

    @Bind(R.id.etxtEmail)
    EditText etxtEmail;

    private Context context;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pass_activity);

        ButterKnife.bind(this);

        context = this;
        progress = new ProgressDialog(context);
    }

    //on getting new pass
    @OnClick(R.id.btnForgotPass)
    public void getPass() {
        // validate already shows its own toast on failure, so nothing else is needed when it
        // returns false.
        if (validate()) {
            forgotPasswordAPI();
        }
    }

    //forgot password api
    private void forgotPasswordAPI() {
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.hideProgress(progress);
                try {
                    // Both branches show the same "status" text. A missing "responsecode" or
                    // "status" key throws JSONException, which skips finish, so the screen stays
                    // open.
                    if (response.getInt("responsecode") == 0) {
                        ToastUtils.showToastCenter(context, response.getString("status"));
                    } else {
                        ToastUtils.showToastCenter(context, response.getString("status"));
                    }
                    finish();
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
            object.put("email", etxtEmail.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown just before the request goes out; each listener hides it first.
        ToastUtils.showProgress(progress, false);
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.FORGOT_PASS, object.toString(), null, response, errorResponse);
    }

    //user input validation
    private boolean validate() {
        if (etxtEmail.getText().toString().length() == 0) {
            ToastUtils.showToastCenter(context, "Please enter the Email Address");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etxtEmail.getText()).matches()) {
            ToastUtils.showToastCenter(context, "Please enter proper Email Address");
        } else {
            return true;
        }
        return false;
    }
}
