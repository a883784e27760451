/*
 * Drives the pending-reviews screen under Robolectric against ReviewApiServer, after logging in
 * through the launcher's login screen. The private helpers lay the activity out on a fixed-size
 * screen and move the RecyclerView in 100-pixel scrolls, so rows further down get views bound and
 * can be read by their title. The tests cover card contents and paging, the filter dialog with its
 * toolbar icon, and responding to a review. Network answers are awaited by polling conditions
 * through TestHelper.waitFor, which idles the main looper between checks.
 */
package com.zenrorel;

import static com.zenrorel.TestHelper.EMAIL;
import static com.zenrorel.TestHelper.PASSWORD;
import static com.zenrorel.TestHelper.click;
import static com.zenrorel.TestHelper.layout;
import static com.zenrorel.TestHelper.nextStarted;
import static com.zenrorel.TestHelper.resourceOf;
import static com.zenrorel.TestHelper.type;
import static com.zenrorel.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrorel.UI.General.Filters.FilterDialog;
import com.zenrorel.UI.PendingReviews.PendingReviewsActivity;
import com.zenrorel.UI.PendingReviews.ReviewResponseActivity;
import com.zenrorel.Utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class PendingReviewsTest {

    @Before
    public void startServer() throws Exception {
        // Starts ReviewApiServer if it is not already running and resets it to its seed data, so
        // each test sees the same reviews whatever an earlier test changed.
        TestHelper.server();
    }

    private static RecyclerView list(PendingReviewsActivity activity) {
        return activity.findViewById(R.id.recyclerPendingReviews);
    }

    /** Waits until the list holds this many reviews (plus its loader row). */
    private static void waitForReviews(PendingReviewsActivity activity, int count) {
        // The adapter keeps one loader row after the reviews, so count reviews means count + 1
        // items; for example, 6 reviews is 7 items. The adapter is null until the first page is
        // set, and layout runs on every poll so the list picks up adapter changes.
        waitFor(count + " reviews", () -> {
            layout(activity);
            RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
            return adapter != null && adapter.getItemCount() == count + 1;
        });
    }

    /** Scrolls down the list step by step, as a finger would, to its end. */
    private static void scrollToEnd(PendingReviewsActivity activity) {
        layout(activity);
        RecyclerView list = list(activity);
        // canScrollVertically(1) turns false once the last row's bottom reaches the list's bottom,
        // which ends the loop.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 100);
        }
    }

    /** The titles of the cards, scrolling through the whole list. */
    private static Set<String> titles(PendingReviewsActivity activity) {
        // A TreeSet removes titles seen in two overlapping viewports and makes the result
        // comparable to an expected set in any order.
        Set<String> titles = new TreeSet<>();
        RecyclerView list = list(activity);
        list.scrollToPosition(0);
        layout(activity);
        // The do-while reads the visible rows at least once, so a list that fits on the screen
        // still yields its titles.
        do {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.txtPendingReviewsTitle);
                // The loader row has no title view and is skipped here.
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
            list.scrollBy(0, 100);
        } while (list.canScrollVertically(1));
        return titles;
    }

    /**
     * Returns the first row whose title matches and whose bottom lies inside the list, so a card
     * cut off at the bottom edge is passed over until a later scroll shows it whole.
     */
    private static View card(PendingReviewsActivity activity, String title) {
        RecyclerView list = list(activity);
        list.scrollToPosition(0);
        layout(activity);
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView titleView = list.getChildAt(i).findViewById(R.id.txtPendingReviewsTitle);
                // contentEquals compares against the CharSequence itself, which need not be a
                // String.
                if (titleView != null && title.contentEquals(titleView.getText())
                        && list.getChildAt(i).getBottom() <= list.getHeight()) {
                    return list.getChildAt(i);
                }
            }
            // Fails once no further scroll is possible, instead of looping forever on a missing
            // title.
            if (!list.canScrollVertically(1)) {
                throw new AssertionError("no card " + title);
            }
            list.scrollBy(0, 100);
        }
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static MenuItem filterItem(PendingReviewsActivity activity) {
        // Runs queued main-looper work first, so the icon read afterwards reflects the last
        // action.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_filter);
    }

    @Test
    public void cardsShowTheReviewsAndTheNextPagesLoadAtTheEnd() {
        // logIn submits the credentials, waits for the login screen to finish, and starts the
        // PendingReviewsActivity it sent.
        PendingReviewsActivity pending = TestHelper.logIn(EMAIL, PASSWORD);
        waitForReviews(pending, 6);

        View unread = card(pending, "Best croissants in town");
        // The expected date comes from the app's own DateUtils formatter, so the check does not
        // depend on the test machine's time zone or locale.
        assertEquals(DateUtils.getServerTimeFormattedString(1714000000000L), text(unread, R.id.txtPendingReviewsDate));
        assertEquals(5f, ((RatingBar) unread.findViewById(R.id.ratingPendingReviews)).getRating(), 0f);
        // The expected text is 40 characters followed by three dots.
        assertEquals("Flaky, buttery and still warm at eight i...", text(unread, R.id.txtPendingReviewsDesc));
        // A VISIBLE mark means not yet read; the last test shows it turning INVISIBLE once a
        // review is opened.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.imgPendingReviewReadMark).getVisibility());
        assertEquals("Respond", text(unread, R.id.response_button));
        // A red background with "Respond" marks a review without a response; a green one with
        // "Responded" marks an answered review.
        assertEquals(R.drawable.button_tv_rounded_red, resourceOf(unread.findViewById(R.id.response_button).getBackground()));

        View noText = card(pending, "Lovely view");
        assertEquals(View.GONE, noText.findViewById(R.id.txtPendingReviewsDesc).getVisibility());
        assertEquals(View.INVISIBLE, noText.findViewById(R.id.imgPendingReviewReadMark).getVisibility());

        View answered = card(pending, "Great staff");
        assertEquals("Responded", text(answered, R.id.response_button));
        assertEquals(R.drawable.button_tv_rounded_green, resourceOf(answered.findViewById(R.id.response_button).getBackground()));

        // a fling that stops with the loader row fully in view still asks for the next page
        list(pending).scrollBy(0, 100000);
        // The second page brings the total to 10 reviews, which is 11 adapter items.
        waitForReviews(pending, 10);
        scrollToEnd(pending);
        assertEquals("Good value", text(card(pending, "Good value"), R.id.txtPendingReviewsTitle));

        // Position 10 is the loader row after reviews 0 to 9. Scrolling on each poll keeps that
        // row bound until the empty next page switches it to its no-more text.
        waitFor("the no-more text", () -> {
            scrollToEnd(pending);
            View loader = list(pending).getLayoutManager().findViewByPosition(10);
            return loader != null && loader.findViewById(R.id.txtPendingNoReviews).getVisibility() == View.VISIBLE;
        });
        // The empty page shows only a toast and adds no rows, so the count stays at 11.
        assertEquals("No reviews found", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list(pending).getAdapter().getItemCount());
    }

    @Test
    public void filterListsMatchingReviewsUntilCleared() {
        PendingReviewsActivity pending = TestHelper.logIn(EMAIL, PASSWORD);
        waitForReviews(pending, 6);
        assertEquals(R.drawable.icon_filter, resourceOf(filterItem(pending).getIcon()));

        ((Toolbar) pending.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_filter, 0);
        FilterDialog cancelled = (FilterDialog) ShadowDialog.getLatestDialog();
        assertTrue(cancelled.isShowing());
        // Cancel closes the dialog without applying a filter, so the icon stays the plain filter
        // icon.
        TestHelper.clickView(cancelled.findViewById(R.id.btnFilterCancel));
        assertFalse(cancelled.isShowing());
        assertEquals(R.drawable.icon_filter, resourceOf(filterItem(pending).getIcon()));

        ((Toolbar) pending.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_filter, 0);
        FilterDialog dialog = (FilterDialog) ShadowDialog.getLatestDialog();
        Spinner locations = dialog.findViewById(R.id.spnFilterLocation);
        Spinner sites = dialog.findViewById(R.id.spnFilterSite);
        // Each spinner holds one entry more than the named choices, and the last entry sits at
        // index count - 1.
        assertEquals(3, locations.getCount());
        assertEquals("Harbor Cafe", locations.getItemAtPosition(2).toString());
        assertEquals(4, sites.getCount());
        assertEquals("Facebook", sites.getItemAtPosition(3).toString());

        locations.setSelection(1);
        // The adapter is captured before OK because applying the filter installs a new adapter;
        // the wait below compares the two by identity.
        RecyclerView.Adapter<?> unfiltered = list(pending).getAdapter();
        TestHelper.clickView(dialog.findViewById(R.id.btnFilterOk));
        assertFalse(dialog.isShowing());
        // While a filter is active, the menu item shows the clear icon.
        assertEquals(R.drawable.menu_icon_clear, resourceOf(filterItem(pending).getIcon()));
        waitFor("the filtered list", () -> list(pending).getAdapter() != unfiltered);
        assertEquals(new TreeSet<>(Arrays.asList("Best croissants in town", "Long wait", "Stale bread", "Okay",
                "Birthday cake", "Good value")), titles(pending));
        // The filtered list also pages until the server runs out, which the same toast signals.
        waitFor("the end of the filtered list", () -> {
            scrollToEnd(pending);
            return "No reviews found".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(R.drawable.menu_icon_clear, resourceOf(filterItem(pending).getIcon()));

        ((Toolbar) pending.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_filter, 0);
        // Tapping the item while the clear icon shows removes the filter instead of opening the
        // dialog, and the unfiltered first page of 6 loads again.
        assertEquals(R.drawable.icon_filter, resourceOf(filterItem(pending).getIcon()));
        waitForReviews(pending, 6);
        // "Lovely view" was absent from the filtered set and returns here.
        assertTrue(titles(pending).contains("Lovely view"));

        ((Toolbar) pending.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_filter, 0);
        // Site index 3 ("Facebook") and a rating of 5 together match one review.
        FilterDialog byRating = (FilterDialog) ShadowDialog.getLatestDialog();
        ((Spinner) byRating.findViewById(R.id.spnFilterSite)).setSelection(3);
        ((RatingBar) byRating.findViewById(R.id.ratingFilters)).setRating(5);
        RecyclerView.Adapter<?> whole = list(pending).getAdapter();
        TestHelper.clickView(byRating.findViewById(R.id.btnFilterOk));
        waitFor("the list rated 5 on Facebook", () -> list(pending).getAdapter() != whole);
        assertEquals(Collections.singleton("Great staff"), titles(pending));
    }

    @Test
    public void respondingMarksReadStoresTheResponseAndTheListShowsIt() {
        // The controller is kept so the list activity can be paused and resumed later.
        ActivityController<PendingReviewsActivity> controller = TestHelper.logInAndStart(EMAIL, PASSWORD);
        PendingReviewsActivity pending = controller.get();
        waitForReviews(pending, 6);

        // "Great staff" already has a response, so it is shown and REFlytBottom is hidden.
        card(pending, "Great staff").performClick();
        ReviewResponseActivity answered = TestHelper.open(ReviewResponseActivity.class, nextStarted(pending));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.response_layout).getVisibility());
        assertEquals("Thank you Sam, see you soon!", ((TextView) answered.findViewById(R.id.responseTxt)).getText().toString());
        assertEquals(View.GONE, answered.findViewById(R.id.REFlytBottom).getVisibility());

        // Opening a review that has no response marks it read on the server, which the toast
        // confirms.
        card(pending, "Long wait").performClick();
        ReviewResponseActivity respond = TestHelper.open(ReviewResponseActivity.class, nextStarted(pending));
        waitFor("the read mark", () -> "Review marked as read".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, respond.findViewById(R.id.response_layout).getVisibility());

        // An empty response is refused with a snackbar, and the activity stays open.
        click(respond, R.id.btnResponseSend);
        assertTrue(TestHelper.snackbarShows(respond, "Please fill up the Response"));

        type(respond, R.id.etxtResponse, "Sorry Tom, we have added a second barista.");
        click(respond, R.id.btnResponseSend);
        // A saved response finishes the activity.
        waitFor("the response to be saved", respond::isFinishing);
        assertEquals("Response submitted successfully", ShadowToast.getTextOfLatestToast());

        // After the pause and resume, the card shows the stored response and the cleared read
        // mark.
        controller.pause().resume();
        waitForReviews(pending, 6);
        assertEquals("Responded", text(card(pending, "Long wait"), R.id.response_button));
        assertEquals(View.INVISIBLE, card(pending, "Long wait").findViewById(R.id.imgPendingReviewReadMark).getVisibility());
    }
}
