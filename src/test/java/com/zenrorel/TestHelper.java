package com.zenrorel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrorel.UI.Login.LoginActivity;
import com.zenrorel.UI.PendingReviews.PendingReviewsActivity;
import com.zenrorel.stubserver.ReviewApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the screen tests: the stand-in server, the launcher, logging in, and waiting for
 * Volley's answers on the main looper.
 */
public final class TestHelper {

    public static final String EMAIL = "owner@bakery.example";
    public static final String PASSWORD = "crumb123";

    private TestHelper() {
    }

    /** The running stand-in server, back at its seed. */
    public static ReviewApiServer server() throws Exception {
        ReviewApiServer server = ReviewApiServer.start();
        server.reset();
        return server;
    }

    /** The launcher activity's intent, as the manifest declares it. */
    public static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class, launchIntent()).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity of an intent that the app sent, as Android would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Like open, but hands back the controller that drives the activity's lifecycle. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        assertTrue("expected " + type.getSimpleName() + " but got " + intent,
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        layout(controller.get());
        return controller;
    }

    /** Measures and lays out the activity on a 1080x1920 screen, as a device would draw it. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view as a user would, between frames: ButterKnife re-enables clicks by a posted runnable. */
    public static void click(Activity activity, int id) {
        clickView(activity.findViewById(id));
    }

    public static void clickView(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the launcher and opens the pending reviews that the login starts. */
    public static PendingReviewsActivity logIn(String email, String password) {
        return logInAndStart(email, password).get();
    }

    public static ActivityController<PendingReviewsActivity> logInAndStart(String email, String password) {
        LoginActivity login = submitLogin(email, password);
        waitFor("login", login::isFinishing);
        return start(PendingReviewsActivity.class, nextStarted(login));
    }

    /** Fills in the login screen from the launcher and taps Log In. */
    public static LoginActivity submitLogin(String email, String password) {
        LoginActivity login = launch();
        type(login, R.id.etxtEmail, email);
        type(login, R.id.etxtPass, password);
        click(login, R.id.btnLogIn);
        return login;
    }

    /** The screen's views that show this text. */
    public static List<TextView> findText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** Whether a Snackbar with this text is on the activity's screen. */
    public static boolean snackbarShows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return !findText(activity.getWindow().getDecorView(), text).isEmpty();
    }

    /** The drawable resource that a drawable was made from. */
    public static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
