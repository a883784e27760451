/*
 * Stand-in for a Volley extension that no registry serves: a request that sends the given JSON
 * body and delivers only the HTTP status code of the answer. Built on the served Volley library.
 */
package com.android.volley;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ServerStatusRequestObject extends Request<Integer> {

    private final Map<String, String> headers;
    private final String body;
    private final Response.Listener<Integer> listener;

    public ServerStatusRequestObject(int method, String url, Map<String, String> headers, String body,
                                     Response.Listener<Integer> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.headers = headers;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<Integer> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.statusCode, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Integer statusCode) {
        listener.onResponse(statusCode);
    }
}
