/*
 * Constants for the app's HTTP API: a base URL, a separate reports URL, and endpoint name strings
 * for login, reviews, responses, passwords, sign-up and review requests.
 */
package com.zenrorel.Model.Constants;

public class APIConstants {

    /**
     * Ends with a slash, so an endpoint name can be appended directly.
     */
    public static final String BASE_URL = "https://app.example/api/v1/";

    public static final String REPORTS_URL = "https://app.example/appuserimpersonate/";

    public static final String LOGIN = "app_login";

    public static final String GET_REVIEWS = "app_review_list";

    public static final String GET_RESPONSES = "app_response_list";

    public static final String REVIEW_READ = "app_read_review";

    public static final String SEND_RESPONSE = "app_review_save";

    public static final String FORGOT_PASS = "app_forgotpassword";

    public static final String CHANGE_PASS = "app_change_pass";

    public static final String SIGN_UP = "app_signup";

    public static final String REQUEST_REVIEW = "app_request_review";

}
