/*
 * Checks VolleyGet's request methods end to end against a local HttpServer, and checks how
 * VolleyErrorHandler maps each Volley error class to a code and a toast. The server echoes each
 * request in a shape chosen by its path, so a test compares what the callback received with what
 * it sent. Answers reach the callbacks through the main looper, so await polls an AtomicReference
 * through waitFor until a callback has set it.
 */
package com.zenrorel;

import static com.zenrorel.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.zenrorel.Business.ServerConnector.VolleyErrorHandler;
import com.zenrorel.Business.ServerConnector.VolleyGet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

    private HttpServer server;
    private String base;

    /** A small server on this machine: each path answers with its status and a body built from the request. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // On /array the answer is a JSON array of the method and the body, and on /object the
            // body wrapped under "got". Any other path echoes the body, or the path when the body
            // is empty; for example, a GET to /text answers "/text".
            byte[] answer = (path.equals("/array") ? "[\"" + exchange.getRequestMethod() + "\"," + request + "]"
                    : path.equals("/object") ? "{\"got\":" + request + "}" : request.isEmpty() ? path : request).getBytes(StandardCharsets.UTF_8);
            // /created answers 201 and every other path answers 200. The length is a byte count,
            // taken after encoding.
            exchange.sendResponseHeaders(path.equals("/created") ? 201 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once and frees its port for the next test.
        server.stop(0);
    }

    /**
     * null means no answer yet, so a callback that delivers null would end in a timeout.
     */
    private static <T> T await(AtomicReference<T> answer) {
        waitFor("the answer", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void eachRequestKindDeliversTheServersAnswer() throws Exception {
        VolleyGet volley = VolleyGet.getInstance();
        // Every request shares this error slot, which the last assertion requires to still be
        // null.
        AtomicReference<Object> error = new AtomicReference<>();

        AtomicReference<JSONObject> object = new AtomicReference<>();
        // The body {"a":1} comes back as {"got":{"a":1}}.
        volley.makeJsonObjectRequest(Request.Method.POST, base + "/object", "{\"a\":1}", null, object::set, error::set);
        assertEquals(1, await(object).getJSONObject("got").getInt("a"));

        AtomicReference<JSONArray> array = new AtomicReference<>();
        // The body 2 comes back as ["POST",2].
        volley.makeJsonArrayRequest(Request.Method.POST, base + "/array", "2", array::set, error::set);
        assertEquals("[\"POST\",2]", await(array).toString());

        AtomicReference<Integer> status = new AtomicReference<>();
        volley.makeStatusCodeRequest(Request.Method.POST, base + "/created", "{}", status::set, error::set);
        // The status methods deliver the HTTP status code instead of the body.
        assertEquals(201, (int) await(status));
        AtomicReference<Integer> login = new AtomicReference<>();
        volley.makeLoginRequestForStatus(Request.Method.POST, base + "/ok", "{}", login::set, error::set);
        assertEquals(200, (int) await(login));

        AtomicReference<Object> string = new AtomicReference<>();
        volley.makeStringRequest(Request.Method.GET, base + "/text", string::set, error::set);
        assertEquals("/text", await(string));

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        List<Long> progress = new ArrayList<>();
        AtomicReference<String> upload = new AtomicReference<>();
        // The server echoes the whole multipart request, so the file name, the file bytes, the
        // part named data and the "case 7" text can all be found in the answer.
        volley.uploadFile(base + "/upload", photo, "case 7", error::set, upload::set, progress::add);
        String body = await(upload);
        assertTrue(body, body.contains("filename=\"" + photo.getName() + "\"") && body.contains("JPEGDATA")
                && body.contains("name=\"data\"") && body.contains("case 7"));
        // The echoed body is the entire request, and its content here is ASCII, so its length
        // equals the byte count that the last progress value reports.
        assertEquals(body.length(), (long) progress.get(progress.size() - 1));
        assertEquals(null, error.get());
    }

    @Test
    public void errorHandlerMapsEachErrorTypeToItsCode() {
        Context context = RuntimeEnvironment.getApplication();
        // Each row holds the error, the code from the two-argument call, the code from the
        // three-argument call, and the message the toast shows. NoConnectionError and
        // AuthFailureError map to different codes in the two forms.
        Object[][] cases = {
                {new TimeoutError(), 1, 1, R.string.volleyError_Timeout},
                {new NoConnectionError(), 0, 1, R.string.volleyError_network},
                {new AuthFailureError(), 0, 2, R.string.volleyError_auth_failure},
                {new ServerError(), 3, 3, R.string.volleyError_server},
                {new NetworkError(), 4, 4, R.string.volleyError_network},
                {new ParseError(), 5, 5, R.string.volleyError_parser},
                {new VolleyError("odd"), 6, 6, R.string.volleyError_unknown},
        };
        for (Object[] c : cases) {
            VolleyError error = (VolleyError) c[0];
            // The reset keeps an earlier case's toast from satisfying this case's check.
            ShadowToast.reset();
            assertEquals(error.toString(), c[1], VolleyErrorHandler.getVolleyErrorType(error, context));
            assertEquals(context.getString((Integer) c[3]), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // With the third argument null, no toast is shown.
            assertEquals(error.toString(), c[2], VolleyErrorHandler.getVolleyErrorType(error, context, null));
            assertEquals(0, ShadowToast.shownToastCount());
        }
    }
}
