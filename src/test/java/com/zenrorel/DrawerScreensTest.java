/*
 * Logs in, opens a screen from the navigation drawer and checks it against the stub server:
 * submitted responses and their viewer, the reports page, the password change in settings, and
 * sending a review request. Each test starts a fresh server and logs in again through fromDrawer,
 * so no test depends on another's state. The server field lets a test read what the server
 * recorded, and the text and error helpers read a view's text or its error, or null when none is
 * set.
 */
package com.zenrorel;

import static com.zenrorel.TestHelper.EMAIL;
import static com.zenrorel.TestHelper.PASSWORD;
import static com.zenrorel.TestHelper.click;
import static com.zenrorel.TestHelper.layout;
import static com.zenrorel.TestHelper.nextStarted;
import static com.zenrorel.TestHelper.open;
import static com.zenrorel.TestHelper.snackbarShows;
import static com.zenrorel.TestHelper.type;
import static com.zenrorel.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrorel.Model.Constants.APIConstants;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.UI.PendingReviews.PendingReviewsActivity;
import com.zenrorel.UI.ReportsActivity;
import com.zenrorel.UI.RequestReviewActivity;
import com.zenrorel.UI.SettingActivity;
import com.zenrorel.UI.SubmittedReviews.ResponseViewerActivity;
import com.zenrorel.UI.SubmittedReviews.SubmittedReviewsActivity;
import com.zenrorel.Utils.DateUtils;
import com.zenrorel.stubserver.ReviewApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    private ReviewApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestHelper.server();
    }

    /** Logs in and picks the drawer's item, which opens the given screen. */
    private static <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        // Each call performs a full login, so the opened screen sees the account data stored by
        // this login.
        PendingReviewsActivity pending = TestHelper.logIn(EMAIL, PASSWORD);
        ((NavigationView) pending.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return open(screen, nextStarted(pending));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null rather than throwing when the field carries no error, so assertions can compare
     * it directly.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void submittedResponsesListAndShowEachResponse() {
        SubmittedReviewsActivity submitted = fromDrawer(R.id.nav_reviews, SubmittedReviewsActivity.class);
        RecyclerView list = submitted.findViewById(R.id.recyclerSubmittedReviews);
        // The list fills from the server's answer, so the test waits for its two rows before
        // touching them.
        waitFor("the responses", () -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its child views only in a layout pass, so getChildAt would return
        // null without this.
        layout(submitted);
        View first = list.getChildAt(0);
        assertEquals("Sam Okafor", ((TextView) first.findViewById(R.id.txtPendingReviewsTitle)).getText().toString());
        assertEquals("Thank you Sam, see you soon!", ((TextView) first.findViewById(R.id.txtPendingReviewsDesc)).getText().toString());

        first.findViewById(R.id.cardPendingReviewsCell).performClick();
        ResponseViewerActivity viewer = open(ResponseViewerActivity.class, nextStarted(submitted));
        assertEquals("Sam Okafor", text(viewer, R.id.txtResponseTitle));
        // The expected review date goes through the same formatter the app uses, so this line
        // follows any change to its pattern instead of a fixed string.
        assertEquals(DateUtils.getServerTimeFormattedString(1711000000000L), text(viewer, R.id.txtReviewDate));
        // A delta of 0 demands exactly five stars.
        assertEquals(5f, ((RatingBar) viewer.findViewById(R.id.ratingResponse)).getRating(), 0f);
        assertEquals("The staff remembered my order on my second visit.", text(viewer, R.id.txtResponseDesc));
        assertEquals("22 Mar 2024", text(viewer, R.id.txtResponseDate));
        assertEquals("Dana Miles", text(viewer, R.id.txtResponseAuthor));
        assertEquals("Thank you Sam, see you soon!", text(viewer, R.id.etxtResponse));
    }

    @Test
    public void reportsLoadTheUsersPage() throws Exception {
        ReportsActivity reports = fromDrawer(R.id.nav_reports, ReportsActivity.class);
        String url = shadowOf((WebView) reports.findViewById(R.id.webReports)).getLastLoadedUrl();
        // The page address is the reports base URL with the logged-in user's id, 101, appended as
        // text.
        assertEquals(APIConstants.REPORTS_URL + "101", url);
        // The loaded address is then fetched directly, so this checks that the server's page names
        // the user and carries the counts.
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Dana Miles") && html.contains("Reviews: 10")
                    && html.contains("Unread: 4") && html.contains("Answered: 2"));
        }
    }

    @Test
    public void settingsChangeThePasswordOnlyWhenTheOldOneMatches() {
        SettingActivity settings = fromDrawer(R.id.nav_settings, SettingActivity.class);
        assertEquals("Dana Miles", text(settings, R.id.txtSettingsName));
        // The password fields stay hidden until the checkbox is ticked.
        assertEquals(View.GONE, settings.findViewById(R.id.lytChangePassword).getVisibility());
        click(settings, R.id.chkSettingsResetPass);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lytChangePassword).getVisibility());

        // An empty submit marks all three fields, without any request.
        click(settings, R.id.btnSettingChangePass);
        assertEquals("Please enter the old password", error(settings, R.id.etxtSettingOldPass));
        assertEquals("Please enter the new password", error(settings, R.id.etxtSettingNewPass));
        assertEquals("Please confirm password", error(settings, R.id.etxtSettingConfirmPass));

        type(settings, R.id.etxtSettingOldPass, PASSWORD);
        type(settings, R.id.etxtSettingNewPass, "fresh789");
        type(settings, R.id.etxtSettingConfirmPass, "fresh788");
        click(settings, R.id.btnSettingChangePass);
        // A mismatch and a reuse of the old password are refused locally with a Snackbar, before
        // the server is asked.
        assertTrue(snackbarShows(settings, "New Password and Confirm Password do not match"));

        type(settings, R.id.etxtSettingNewPass, PASSWORD);
        type(settings, R.id.etxtSettingConfirmPass, PASSWORD);
        click(settings, R.id.btnSettingChangePass);
        assertTrue(snackbarShows(settings, "New Password and Old Password cannot be same"));

        type(settings, R.id.etxtSettingOldPass, "guess000");
        type(settings, R.id.etxtSettingNewPass, "fresh789");
        type(settings, R.id.etxtSettingConfirmPass, "fresh789");
        click(settings, R.id.btnSettingChangePass);
        // A wrong old password is refused by the server, and the stored password must stay as it
        // was.
        waitFor("the refusal", () -> "Old Password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSWORD, SharedPreferenceManager.getInstance().getPassPreference(settings));

        // The new and confirm fields still hold the matching pair typed above, so only the old one
        // needs retyping.
        type(settings, R.id.etxtSettingOldPass, PASSWORD);
        click(settings, R.id.btnSettingChangePass);
        waitFor("the change", () -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("fresh789", SharedPreferenceManager.getInstance().getPassPreference(settings));

        // Unticking hides the fields again and clears what was typed in them.
        click(settings, R.id.chkSettingsResetPass);
        assertEquals(View.GONE, settings.findViewById(R.id.lytChangePassword).getVisibility());
        assertEquals("", text(settings, R.id.etxtSettingOldPass));

        // Logging in afresh proves the change reached the server: the old password is refused and
        // the new one opens the pending reviews screen.
        TestHelper.submitLogin(EMAIL, PASSWORD);
        waitFor("the old password's refusal", () -> "Invalid Email or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestHelper.logIn(EMAIL, "fresh789") != null);
    }

    @Test
    public void requestReviewNeedsALocationAndAContactThenIsRecorded() throws Exception {
        RequestReviewActivity request = fromDrawer(R.id.nav_request_review, RequestReviewActivity.class);
        Spinner locations = request.findViewById(R.id.location_spinner);
        // Three entries, the "All" placeholder and the two locations stored at login; with "All"
        // selected the email field is disabled and the location error shows.
        assertEquals(3, locations.getCount());
        assertEquals("All", locations.getSelectedItem().toString());
        assertFalse(request.findViewById(R.id.etxtEmail).isEnabled());
        assertEquals(View.VISIBLE, request.findViewById(R.id.location_error).getVisibility());
        // Sending with "All" selected is refused with a toast.
        click(request, R.id.btnSend);
        assertEquals("A location must be selected from the dropdown.", ShadowToast.getTextOfLatestToast());

        // Index 2 is the second stored location; the layout and the wait let the selection reach
        // the screen, which enables the email field and hides the error.
        locations.setSelection(2);
        layout(request);
        waitFor("the location's fields", () -> request.findViewById(R.id.etxtEmail).isEnabled());
        assertEquals(View.GONE, request.findViewById(R.id.location_error).getVisibility());

        type(request, R.id.etxtRequestorName, "Dana");
        type(request, R.id.etxtCustomerName, "Ana Ruiz");
        // Names alone are not enough: an email address or a cell phone is required.
        click(request, R.id.btnSend);
        assertEquals("Please enter Email Address or Cell Phone.", ShadowToast.getTextOfLatestToast());
        type(request, R.id.etxtEmail, "ana@");
        click(request, R.id.btnSend);
        assertEquals("Please enter proper Email Address", ShadowToast.getTextOfLatestToast());

        type(request, R.id.etxtEmail, "ana@mail.example");
        click(request, R.id.btnSend);
        waitFor("the request", () -> "Review request sent to Ana Ruiz".equals(ShadowToast.getTextOfLatestToast()));
        // The server recorded exactly one request, with the chosen location's server id and the
        // email; afterwards the email and customer fields are emptied.
        List<JSONObject> recorded = server.getReviewRequests();
        assertEquals(1, recorded.size());
        assertEquals(12, recorded.get(0).getInt("location"));
        assertEquals("ana@mail.example", recorded.get(0).getString("request_email"));
        assertEquals("", text(request, R.id.etxtEmail));
        assertEquals("", text(request, R.id.etxtCustomerName));
    }
}
