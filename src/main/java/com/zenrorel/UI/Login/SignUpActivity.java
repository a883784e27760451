/*
 * Registers a new account by sending the name, company, email and phone to the sign-up endpoint.
 * onCreate inflates the layout, binds the five views and creates the progress dialog used by the
 * request. onSignUp runs validate and, only if it passes, signUpAPI, which shows the dialog, posts
 * the JSON body and hands the answer to two listeners. The success listener shows the server's
 * status text and closes the screen; the error listener only logs the error and hides the dialog.
 */
package com.zenrorel.UI.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.widget.Button;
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

public class SignUpActivity extends AppCompatActivity {

    @Bind(R.id.etxtFullName)
    EditText etxtName;
    @Bind(R.id.etxtCompany)
    EditText etxtCompany;
    @Bind(R.id.etxtEmail)
    EditText etxtEmail;
    @Bind(R.id.etxtPhone)
    EditText etxtPhone;
    @Bind(R.id.btnSignUp)
    Button btnSignUp;

    private Context context;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);

        ButterKnife.bind(this);

        context = this;
        progress = new ProgressDialog(context);
    }

    //on signup
    @OnClick(R.id.btnSignUp)
    public void onSignUp() {
        if (validate()) {
            signUpAPI();
        }
    }

    //api for signup
    private void signUpAPI() {
        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.hideProgress(progress);
                try {
                    // Success uses showToast and failure uses showToastCenter, both with the
                    // server's "status" text. finish then runs in either case unless parsing
                    // throws.
                    if (response.getInt("responsecode") == 0) {
                        ToastUtils.showToast(context, response.getString("status"));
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
            object.put("name", etxtName.getText());
            // Phone is sent even though validate never requires it, so it may be empty.
            object.put("phone", etxtPhone.getText());
            object.put("company_name", etxtCompany.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtils.showProgress(progress, false);
        VolleyGet.getInstance().makeJsonObjectRequest(Request.Method.POST, APIConstants.BASE_URL + APIConstants.SIGN_UP, object.toString(), null, response, errorResponse);
    }

    //validate the user inputs
    private boolean validate() {
        // The required fields are email, name and company. Each empty one gets its own inline
        // error at once, and the format check runs only when all three are filled.
        if (etxtEmail.getText().toString().length() == 0 || etxtName.getText().toString().length() == 0 || etxtCompany.getText().toString().length() == 0) {
            if (etxtEmail.getText().toString().length() == 0) {
                etxtEmail.setError("Please enter your Email Address");
            }
            if (etxtName.getText().toString().length() == 0) {
                etxtName.setError("Please enter your Name");
            }
            if (etxtCompany.getText().toString().length() == 0) {
                etxtCompany.setError("Please enter the Company name");
            }
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etxtEmail.getText()).matches()) {
            ToastUtils.showToastCenter(context, "Please enter proper Email Address");
        } else {
            return true;
        }
        return false;
    }
}
