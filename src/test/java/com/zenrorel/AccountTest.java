/*
 * Drives the account screens under Robolectric against a stub server that each test starts afresh:
 * log-in with wrong and right passwords, password recovery, sign-up and sign-out. Results are
 * checked through the toasts shown, the activities' finishing state, the stored preferences and
 * the location and site tables. Checks that need the server's answer wait on a condition, while
 * local form checks are asserted at once.
 */
package com.zenrorel;

import static com.zenrorel.TestHelper.EMAIL;
import static com.zenrorel.TestHelper.PASSWORD;
import static com.zenrorel.TestHelper.click;
import static com.zenrorel.TestHelper.nextStarted;
import static com.zenrorel.TestHelper.open;
import static com.zenrorel.TestHelper.type;
import static com.zenrorel.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.zenrorel.Model.DatabaseAccess.LocationDataManager;
import com.zenrorel.Model.DatabaseAccess.SiteDataManager;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.UI.Login.ForgotPassActivity;
import com.zenrorel.UI.Login.LoginActivity;
import com.zenrorel.UI.Login.SignUpActivity;
import com.zenrorel.UI.PendingReviews.PendingReviewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Preferences are read through the app's singleton, with the Robolectric application as
     * context.
     */
    private final SharedPreferenceManager prefs = SharedPreferenceManager.getInstance();

    @Before
    public void startServer() throws Exception {
        TestHelper.server();
    }

    @Test
    public void wrongPasswordShowsTheServersStatus() {
        // A refused login must leave the screen open, show the server's status text and keep the
        // login flag at 0.
        LoginActivity login = TestHelper.submitLogin(EMAIL, "wrong");
        // The reply comes back from the request queue later, so the test waits until a toast
        // exists before reading it.
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Email or Password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(0, prefs.getIsLoginFlagPreference(context));
    }

    @Test
    public void logInStoresTheAccountAndOpensPendingReviews() {
        PendingReviewsActivity pending = TestHelper.logIn(EMAIL, PASSWORD);
        assertNotNull(pending);
        assertEquals(EMAIL, prefs.getEmailPreference(context));
        assertEquals(PASSWORD, prefs.getPassPreference(context));
        assertEquals("101", prefs.getUserIdPreference(context));
        assertEquals("1", prefs.getCompanyIdPreference(context));
        assertEquals("Dana", prefs.getFirstNamePreference(context));
        assertEquals("Miles", prefs.getLastNamePreference(context));
        // Role flags are stored as ints, 1 for set and 0 for not, as this account's reply gives
        // them.
        assertEquals(1, prefs.getIsEZResponderFlagPreference(context));
        assertEquals(0, prefs.getIsScribeFlagPreference(context));
        assertEquals(1, prefs.getIsLoginFlagPreference(context));
        // These strings come from ArrayList.toString over objects whose toString is their name;
        // each list holds an "All" entry ahead of the server's entries.
        assertEquals("[All, Main Street Bakery, Harbor Cafe]", LocationDataManager.getInstance().getAllLocations(context).toString());
        assertEquals("[All, Google, Yelp, Facebook]", SiteDataManager.getInstance().getAllSites(context).toString());
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownAddresses() {
        LoginActivity login = TestHelper.launch();
        click(login, R.id.txtTroubleLogIn);
        ForgotPassActivity forgot = open(ForgotPassActivity.class, nextStarted(login));

        // Empty and malformed addresses are refused on the spot, so these toasts are asserted
        // without waiting.
        click(forgot, R.id.btnForgotPass);
        assertEquals("Please enter the Email Address", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.etxtEmail, "owner@");
        click(forgot, R.id.btnForgotPass);
        assertEquals("Please enter proper Email Address", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.etxtEmail, EMAIL);
        click(forgot, R.id.btnForgotPass);
        // A known address closes the screen, which is the signal to read the toast.
        waitFor("the answer", forgot::isFinishing);
        assertEquals("Password reset instructions have been sent to " + EMAIL, ShadowToast.getTextOfLatestToast());

        // The login screen is still open, so its link opens a new recovery screen for the unknown
        // address.
        click(login, R.id.txtTroubleLogIn);
        ForgotPassActivity unknown = open(ForgotPassActivity.class, nextStarted(login));
        type(unknown, R.id.etxtEmail, "nobody@bakery.example");
        click(unknown, R.id.btnForgotPass);
        waitFor("the answer", unknown::isFinishing);
        assertEquals("No account was found for this Email Address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpChecksItsFieldsAndRefusesAKnownEmail() {
        LoginActivity login = TestHelper.launch();
        click(login, R.id.btnSignUp);
        SignUpActivity signUp = open(SignUpActivity.class, nextStarted(login));

        // An empty form marks each of the three fields with an error and shows no toast at all.
        click(signUp, R.id.btnSignUp);
        assertEquals("Please enter your Email Address", ((EditText) signUp.findViewById(R.id.etxtEmail)).getError().toString());
        assertEquals("Please enter your Name", ((EditText) signUp.findViewById(R.id.etxtFullName)).getError().toString());
        assertEquals("Please enter the Company name", ((EditText) signUp.findViewById(R.id.etxtCompany)).getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Name and company are filled in now, so only the malformed address is left to refuse.
        submitSignUp(signUp, "jo@rolls");
        assertEquals("Please enter proper Email Address", ShadowToast.getTextOfLatestToast());

        submitSignUp(signUp, "jo@rolls.example");
        waitFor("the answer", signUp::isFinishing);
        assertEquals("Thank you for signing up, we will contact you shortly", ShadowToast.getTextOfLatestToast());

        // The stub server kept the first sign-up, so the same address is now refused as already
        // registered.
        click(login, R.id.btnSignUp);
        SignUpActivity again = open(SignUpActivity.class, nextStarted(login));
        submitSignUp(again, "jo@rolls.example");
        waitFor("the answer", again::isFinishing);
        assertEquals("This Email Address is already registered", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Keeps name and company fixed, so each call differs only in the address.
     */
    private static void submitSignUp(SignUpActivity signUp, String email) {
        type(signUp, R.id.etxtFullName, "Jo Baker");
        type(signUp, R.id.etxtCompany, "Rolls Ltd");
        type(signUp, R.id.etxtEmail, email);
        click(signUp, R.id.btnSignUp);
    }

    @Test
    public void signOutClearsTheAccountAndOpensLogin() {
        PendingReviewsActivity pending = TestHelper.logIn(EMAIL, PASSWORD);
        NavigationView drawer = pending.findViewById(R.id.nav_view);
        // Signing out through the drawer must clear the login flag and empty both tables, then
        // start the login screen and finish the current one.
        drawer.getMenu().performIdentifierAction(R.id.nav_signout, 0);

        assertEquals(0, prefs.getIsLoginFlagPreference(context));
        assertTrue(LocationDataManager.getInstance().getAllLocations(context).isEmpty());
        assertTrue(SiteDataManager.getInstance().getAllSites(context).isEmpty());
        open(LoginActivity.class, nextStarted(pending));
        assertTrue(pending.isFinishing());
    }
}
