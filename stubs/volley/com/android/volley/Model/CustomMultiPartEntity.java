/*
 * Stand-in for a Volley extension that no registry serves: writes a multipart/form-data body and
 * reports to its ProgressListener how many bytes have been written so far.
 */
package com.android.volley.Model;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CustomMultiPartEntity {

    public interface ProgressListener {
        void transferred(long num);
    }

    private final String boundary = "----VolleyBoundary" + System.currentTimeMillis();
    private final ProgressListener listener;

    public CustomMultiPartEntity(ProgressListener listener) {
        this.listener = listener;
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * Writes the file part, then the string part, then the closing boundary.
     */
    public void writeTo(OutputStream out, String fileField, File file, String stringField, String value) throws IOException {
        long[] written = {0};
        write(out, written, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        write(out, written, Files.readAllBytes(file.toPath()));
        write(out, written, "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + stringField
                + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n--" + boundary + "--\r\n");
    }

    private void write(OutputStream out, long[] written, String text) throws IOException {
        write(out, written, text.getBytes(StandardCharsets.UTF_8));
    }

    private void write(OutputStream out, long[] written, byte[] bytes) throws IOException {
        out.write(bytes);
        written[0] += bytes.length;
        if (listener != null) {
            listener.transferred(written[0]);
        }
    }
}
