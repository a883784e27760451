/*
 * Stand-in for a Volley extension that no registry serves: a POST that uploads a file and a string
 * part as multipart/form-data (via CustomMultiPartEntity, which reports progress) and delivers the
 * answer's body. Built on the served Volley library.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Model.CustomMultiPartEntity;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class MultipartRequest extends Request<String> {

    public static final String FILE_PART_NAME = "file";
    public static final String STRING_PART_NAME = "data";

    private final Response.Listener<String> listener;
    private final File file;
    private final String stringPart;
    private final CustomMultiPartEntity entity;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            File file, String stringPart, CustomMultiPartEntity.ProgressListener progressListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.file = file;
        this.stringPart = stringPart;
        this.entity = new CustomMultiPartEntity(progressListener);
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            entity.writeTo(out, FILE_PART_NAME, file, STRING_PART_NAME, stringPart);
        } catch (IOException e) {
            throw new AuthFailureError("cannot read " + file, e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
