/*
 * Stand-in for the app's review service, which cannot be had here. A small HTTPS server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1:443 with the key store that the build makes; the hosts file
 * given to the JVM maps APIConstants' host to this machine. Its state lives in memory, seeded from
 * review-server-seed.json, and every answer is computed from that state and the request, in the
 * {"responsecode", "status", "responsepacket"} form that the app reads.
 */
package com.zenrorel.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReviewApiServer {

    /** Reviews per page of app_review_list: the seed's first company fills two pages. */
    static final int PAGE_SIZE = 6;

    private static ReviewApiServer instance;

    private JSONArray users;
    private JSONArray locations;
    private JSONArray sites;
    private JSONArray reviews;
    private final List<String> signUps = new ArrayList<>();
    private final List<JSONObject> reviewRequests = new ArrayList<>();

    /**
     * Starts the server once per JVM; later calls return the running one.
     */
    public static synchronized ReviewApiServer start() throws Exception {
        if (instance == null) {
            ReviewApiServer server = new ReviewApiServer();
            server.reset();
            server.listen();
            instance = server;
        }
        return instance;
    }

    /**
     * Puts the state back to the seed.
     */
    public synchronized void reset() throws IOException, JSONException {
        try (InputStream in = ReviewApiServer.class.getResourceAsStream("/review-server-seed.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            users = seed.getJSONArray("users");
            locations = seed.getJSONArray("locations");
            sites = seed.getJSONArray("sites");
            reviews = seed.getJSONArray("reviews");
        }
        signUps.clear();
        reviewRequests.clear();
    }

    public synchronized List<JSONObject> getReviewRequests() {
        return new ArrayList<>(reviewRequests);
    }

    private void listen() throws Exception {
        String keyStore = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/v1/", this::handleApi);
        server.createContext("/appuserimpersonate/", this::handleReport);
        server.start();
    }

    // region HTTP
    private void handleApi(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        JSONObject answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                answer = answer(action, body.isEmpty() ? new JSONObject() : new JSONObject(body));
            }
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", "bad request: " + e.getMessage());
            return;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "no such action: " + action);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", answer.toString());
        }
    }

    private void handleReport(HttpExchange exchange) throws IOException {
        String userId = exchange.getRequestURI().getPath().substring("/appuserimpersonate/".length());
        String page;
        synchronized (this) {
            try {
                page = reportPage(userId);
            } catch (JSONException e) {
                page = null;
            }
        }
        if (page == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body>Unknown user</body></html>");
        } else {
            send(exchange, 200, "text/html; charset=utf-8", page);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
    // endregion

    // region Actions
    private JSONObject answer(String action, JSONObject request) throws JSONException {
        switch (action) {
            case "app_forgotpassword":
                return findUser(request.optString("email")) == null
                        ? fail("No account was found for this Email Address")
                        : ok("Password reset instructions have been sent to " + request.optString("email"), null);
            case "app_signup":
                return signUp(request);
            case "app_login":
            case "app_review_list":
            case "app_read_review":
            case "app_review_save":
            case "app_response_list":
            case "app_change_pass":
            case "app_request_review":
                JSONObject user = findUser(request.optString("email"));
                if (user == null || !user.getString("password").equals(request.optString("password"))) {
                    return fail("Invalid Email or Password");
                }
                return userAction(action, user, request);
            default:
                return null;
        }
    }

    private JSONObject userAction(String action, JSONObject user, JSONObject request) throws JSONException {
        String company = user.getString("CompanyId");
        switch (action) {
            case "app_login":
                return login(user);
            case "app_review_list":
                return reviewList(company, request);
            case "app_read_review": {
                JSONObject review = findReview(company, request.optString("review_id"));
                if (review == null) {
                    return fail("Review not found");
                }
                review.put("unread", 0);
                return ok("Review marked as read", null);
            }
            case "app_review_save":
                return saveResponse(user, request);
            case "app_response_list":
                return responseList(company);
            case "app_change_pass":
                if (!user.getString("password").equals(request.optString("old_pass"))) {
                    return fail("Old Password is incorrect");
                }
                user.put("password", request.getString("new_pass"));
                return ok("Password changed successfully", null);
            default:
                return requestReview(company, request);
        }
    }

    private JSONObject signUp(JSONObject request) throws JSONException {
        String email = request.optString("email").trim().toLowerCase(Locale.US);
        if (email.isEmpty() || request.optString("name").isEmpty() || request.optString("company_name").isEmpty()) {
            return fail("Email, Name and Company are required");
        }
        if (findUser(email) != null || signUps.contains(email)) {
            return fail("This Email Address is already registered");
        }
        signUps.add(email);
        return ok("Thank you for signing up, we will contact you shortly", null);
    }

    private JSONObject login(JSONObject user) throws JSONException {
        JSONObject userJSON = new JSONObject();
        for (String key : new String[]{"UserId", "CompanyId", "FirstName", "LastName", "is_ezresponder", "is_scribe"}) {
            userJSON.put(key, user.get(key));
        }
        JSONArray locationArray = new JSONArray();
        locationArray.put(new JSONObject().put("location_id", 0).put("location_name", "All"));
        for (int i = 0; i < locations.length(); i++) {
            JSONObject location = locations.getJSONObject(i);
            if (location.getString("company").equals(user.getString("CompanyId"))) {
                locationArray.put(new JSONObject().put("location_id", location.getInt("location_id"))
                        .put("location_name", location.getString("location_name")));
            }
        }
        JSONArray siteArray = new JSONArray();
        siteArray.put(new JSONObject().put("review_site_id", 0).put("review_site_name", "All").put("review_site_link", ""));
        for (int i = 0; i < sites.length(); i++) {
            siteArray.put(sites.getJSONObject(i));
        }
        return ok("Login successful", new JSONObject().put("User", userJSON)
                .put("Location", locationArray).put("Sitelist", siteArray));
    }

    /**
     * The company's reviews, newest first, filtered by rating (0 = all), location_id and site_id
     * (0 = all), one page of PAGE_SIZE at a time.
     */
    private JSONObject reviewList(String company, JSONObject request) throws JSONException {
        int rating = Integer.parseInt(request.optString("rating", "0"));
        int locationId = Integer.parseInt(request.optString("location_id", "0"));
        int siteId = Integer.parseInt(request.optString("site_id", "0"));
        int page = Math.max(1, Integer.parseInt(request.optString("page", "1")));

        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject review : companyReviews(company)) {
            if ((rating == 0 || review.getInt("rate") == rating)
                    && (locationId == 0 || review.getInt("location_id") == locationId)
                    && (siteId == 0 || review.getInt("site_id") == siteId)) {
                matching.add(review);
            }
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= matching.size()) {
            return fail("No reviews found");
        }
        JSONArray array = new JSONArray();
        for (JSONObject review : matching.subList(from, Math.min(from + PAGE_SIZE, matching.size()))) {
            String message = review.getString("message");
            array.put(new JSONObject()
                    .put("reviewId", review.getString("reviewId"))
                    .put("link", reviewLink(review))
                    .put("rate", String.valueOf(review.getInt("rate")))
                    .put("short_message", message.length() > 40 ? message.substring(0, 40) + "..." : message)
                    .put("message", message)
                    .put("name", locationName(review.getInt("location_id")))
                    .put("cname", review.getString("cname"))
                    .put("fulltitle", review.getString("fulltitle"))
                    .put("unread", review.getInt("unread"))
                    .put("has_response", review.has("response") ? "1" : "0")
                    .put("response", review.optString("response"))
                    .put("review_date", review.getLong("review_date"))
                    .put("tag_image", review.getInt("rate") <= 2 ? "orange" : "none"));
        }
        return ok("Reviews found", new JSONObject().put("Review", array));
    }

    private JSONObject saveResponse(JSONObject user, JSONObject request) throws JSONException {
        JSONObject review = findReview(user.getString("CompanyId"), request.optString("review_id"));
        if (review == null) {
            return fail("Review not found");
        }
        if (request.optString("public_response").trim().isEmpty()) {
            return fail("Please fill up the Response");
        }
        review.put("response", request.getString("public_response"))
                .put("response_date", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()))
                .put("response_author", user.getString("FirstName") + " " + user.getString("LastName"))
                .put("unread", 0);
        return ok("Response submitted successfully", null);
    }

    private JSONObject responseList(String company) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject review : companyReviews(company)) {
            if (review.has("response")) {
                array.put(new JSONObject()
                        .put("responseId", "r" + review.getString("reviewId"))
                        .put("reveiw_push_url", reviewLink(review) + "/reply")
                        .put("link", reviewLink(review))
                        .put("review_date", review.getLong("review_date"))
                        .put("rate", String.valueOf(review.getInt("rate")))
                        .put("message", review.getString("message"))
                        .put("cname", review.getString("cname"))
                        .put("short_message", review.getString("response"))
                        .put("private_contents", "")
                        .put("response_date", review.getString("response_date"))
                        .put("response_author", review.getString("response_author")));
            }
        }
        if (array.length() == 0) {
            return fail("No responses found");
        }
        return ok("Responses found", new JSONObject().put("Review", array));
    }

    private JSONObject requestReview(String company, JSONObject request) throws JSONException {
        String location = locationCompany(request.optInt("location"));
        if (!company.equals(location)) {
            return fail("A location must be selected from the dropdown.");
        }
        if (request.optString("request_email").isEmpty() && request.optString("cell_phone").isEmpty()) {
            return fail("Please enter Email Address or Cell Phone.");
        }
        reviewRequests.add(request);
        return ok("Review request sent to " + request.optString("customer_name"), null);
    }

    private String reportPage(String userId) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("UserId").equals(userId)) {
                int unread = 0;
                int answered = 0;
                List<JSONObject> companyReviews = companyReviews(user.getString("CompanyId"));
                for (JSONObject review : companyReviews) {
                    unread += review.getInt("unread");
                    answered += review.has("response") ? 1 : 0;
                }
                return "<html><body><h1>Reports for " + user.getString("FirstName") + " " + user.getString("LastName")
                        + "</h1><ul><li>Reviews: " + companyReviews.size() + "</li><li>Unread: " + unread
                        + "</li><li>Answered: " + answered + "</li></ul></body></html>";
            }
        }
        return null;
    }
    // endregion

    // region State look-ups
    private JSONObject findUser(String email) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("email").equalsIgnoreCase(email.trim())) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The company's reviews, newest first. */
    private List<JSONObject> companyReviews(String company) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < reviews.length(); i++) {
            JSONObject review = reviews.getJSONObject(i);
            if (company.equals(locationCompany(review.getInt("location_id")))) {
                result.add(review);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.optLong("review_date"), a.optLong("review_date")));
        return result;
    }

    private JSONObject findReview(String company, String reviewId) throws JSONException {
        for (JSONObject review : companyReviews(company)) {
            if (review.getString("reviewId").equals(reviewId)) {
                return review;
            }
        }
        return null;
    }

    private String locationCompany(int locationId) throws JSONException {
        return field(locations, "location_id", locationId, "company");
    }

    private String locationName(int locationId) throws JSONException {
        return field(locations, "location_id", locationId, "location_name");
    }

    /** The review's page on its review site. */
    private String reviewLink(JSONObject review) throws JSONException {
        return field(sites, "review_site_id", review.getInt("site_id"), "review_site_link") + "/" + review.getString("reviewId");
    }

    /** A field of the row whose idKey is id, or "" when there is no such row. */
    private static String field(JSONArray rows, String idKey, int id, String name) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt(idKey) == id) {
                return rows.getJSONObject(i).getString(name);
            }
        }
        return "";
    }

    private static JSONObject ok(String status, JSONObject packet) throws JSONException {
        return new JSONObject().put("responsecode", 0).put("status", status)
                .put("responsepacket", packet == null ? new JSONObject() : packet);
    }

    private static JSONObject fail(String status) throws JSONException {
        return new JSONObject().put("responsecode", 1).put("status", status).put("responsepacket", new JSONObject());
    }
    // endregion
}
