/*
 * Builds Volley requests of several response types and adds each one to the shared queue held by
 * ApplicationController. Every method wraps its request in an anonymous subclass, sets a
 * DefaultRetryPolicy with a fixed timeout and zero retries, and then enqueues it. The response and
 * error listeners passed in receive the outcome. Exceptions thrown while building or enqueuing are
 * caught and written to Logger, so the caller gets no signal beyond the log.
 */
package com.zenrorel.Business.ServerConnector;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Model.CustomMultiPartEntity;
import com.android.volley.Response;
import com.android.volley.ServerStatusRequestObject;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.MultipartRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrorel.Business.ApplicationController;
import com.virtuosoitech.logger.Business.Logger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyGet {

    /**
     * Created lazily by getInstance on the first call and reused after that.
     */
    private static VolleyGet get = null;

    public static VolleyGet getInstance() {
        if (get == null) {
            get = new VolleyGet();
        }
        return get;
    }

    public void makeJsonObjectRequest(int method, String urlLink, String json, final Map<String, String> params, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) {
        try {
            // json is the request body string, and params is handed back through the getParams
            // hook, where Volley reads request parameters.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(method, urlLink, json, response, errorListener) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return params;
                }
            };
            // TimeUnit turns 30 seconds into 30000 ms, cast to int; with 0 retries the request
            // gets a single attempt before the error listener is called.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationController.getInstance().addToRequestQueue(jsonObjReq);
        }
        catch (Exception e){
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, getClass().getName(), "makeJsonObjectRequest()", e.getMessage(), e.getStackTrace());
        }
    }

    public void makeJsonArrayRequest(int method, String urlLink, String json, Response.Listener<JSONArray> response, Response.ErrorListener errorResponse) {
        try {
            // Unlike makeJsonObjectRequest, this subclass keeps the default getParams, so no extra
            // parameters are supplied.
            JsonArrayRequest req = new JsonArrayRequest(method, urlLink, json, response, errorResponse) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    return super.getParams();
                }
            };
            // Array requests get 60 seconds, double the 30 used for object, status and string
            // requests.
            req.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationController.getInstance().addToRequestQueue(req);

        }
        catch (Exception e){
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, getClass().getName(), "makeJsonArrayRequest()", e.getMessage(), e.getStackTrace());
        }
    }


    public void makeStatusCodeRequest(int method, String urlLink, String json, Response.Listener<Integer> response, Response.ErrorListener errorListener) {
        try {
            // ServerStatusRequestObject delivers an Integer to the listener; null goes in as its
            // third argument and json as its fourth.
            ServerStatusRequestObject jsonObjReq = new ServerStatusRequestObject(method, urlLink, null, json, response, errorListener) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return super.getParams();
                }
            };
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationController.getInstance().addToRequestQueue(jsonObjReq);
        }
        catch (Exception e){
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, getClass().getName(), "makeStatusCodeRequest()", e.getMessage(), e.getStackTrace());
        }
    }

    public void makeLoginRequestForStatus(int method, String urlLink, String json, Response.Listener<Integer> response, Response.ErrorListener errorListener) {
        try {
            ServerStatusRequestObject loginReq = new ServerStatusRequestObject(method, urlLink, null, json, response, errorListener) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return super.getParams();
                }
            };
            // Identical to makeStatusCodeRequest apart from this 60-second timeout and the method
            // label written to Logger.
            loginReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationController.getInstance().addToRequestQueue(loginReq);
        }
        catch (Exception e){
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, getClass().getName(), "makeLoginRequest()", e.getMessage(), e.getStackTrace());
        }
    }

    /**
     * response is a raw Listener, so the compiler does not check what it receives; StringRequest
     * delivers a String.
     */
    public void makeStringRequest(int method, String urlLink, Response.Listener response, Response.ErrorListener errorListener){
        try{
            StringRequest req = new StringRequest(method, urlLink, response, errorListener){

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    return super.getParams();
                }
            };
            req.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationController.getInstance().addToRequestQueue(req);
        }
        catch(Exception e){
            // Unlike most of the methods above, this catch only logs and does not print the stack
            // trace.
            Logger.getInstance().write(Logger.LogLevel.Error, getClass().getName(), "makeStringResponse()", e.getMessage(), e.getStackTrace());
        }
    }

    /**
     * The error listener comes before the response listener here, the reverse of every other
     * method in this class.
     */
    public void uploadFile(String url, File uploadFile, String stringPart,Response.ErrorListener errorHandler, Response.Listener<String> responseHandler, CustomMultiPartEntity.ProgressListener pl) {

       try {
            // The anonymous subclass adds no overrides; the file, stringPart and pl go straight to
            // MultipartRequest.
            MultipartRequest req = new MultipartRequest(url, errorHandler, responseHandler, uploadFile, stringPart, pl){


            };
            req.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationController.getInstance().addToRequestQueue(req);
        }
        catch(Exception e){
            Logger.getInstance().write(Logger.LogLevel.Error, getClass().getName(), "makeStringResponse()", e.getMessage(), e.getStackTrace());
        }
    }

}
