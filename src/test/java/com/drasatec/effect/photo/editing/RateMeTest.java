/*
 * Robolectric tests of the rate flow through MainActivity and CalledClass. The timer's preferences
 * are written directly before each launch, the dialog is found by its custom-dialog tag and its
 * views by child index, so the tests depend on RateMeDialog's layout order. SaveActivity.rate_type
 * stays 0 after going to the store or sending feedback and turns -1 on every other exit.
 */
package com.drasatec.effect.photo.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.drasatec.effect.photo.editing.activity.MainActivity;
import com.drasatec.effect.photo.editing.activity.SaveActivity;
import com.drasatec.effect.photo.editing.app.CalledClass;
import com.drasatec.effect.photo.editing.customlibs.rateme.RateMeDialogTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {
    /**
     * Mode 0 is MODE_PRIVATE; this is the file and the keys RateMeDialogTimer uses.
     */
    private final SharedPreferences timer = RuntimeEnvironment.getApplication().getSharedPreferences("rate_me", 0);
    private MainActivity main;

    /** Launches the app after the given days and launches, and returns the rate dialog if it shows. */
    private DialogFragment launch(int daysAgo, int launchesBefore) {
        // commit() writes synchronously, so the activity built next reads these values.
        timer.edit().putLong("first_launch", System.currentTimeMillis() - daysAgo * 86_400_000L)
                .putInt("launches", launchesBefore).commit();
        // onCreate adds one launch to launchesBefore and runs the rate check.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private DialogFragment showRateMe() {
        launch(0, 0);
        CalledClass.showRateMe(main);
        shadowOf(Looper.getMainLooper()).idle();
        // Reset so each case reads only the outcome of the dialog that follows.
        SaveActivity.rate_type = 0;
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private static ViewGroup body(DialogFragment dialog) {
        // Child 1 of the root is the body: bar at 0, share at 1, OK at 2.
        return (ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(1);
    }

    private static void rate(DialogFragment dialog, float stars) {
        ((RatingBar) body(dialog).getChildAt(0)).setRating(stars);
        body(dialog).getChildAt(2).performClick();
    }

    @Test
    public void startShowsTheDialogOnlyAfterThreeDaysAndSixLaunchesUnlessRated() {
        // Counts become 1, 5, 6 and 6 launches at 0, 4, 2 and 3 days; only 3 days with 6 launches
        // shows the dialog.
        assertNull(launch(0, 0));
        assertNull(launch(4, 4));
        assertNull(launch(2, 5));
        assertTrue(launch(3, 5).getDialog().isShowing());
        // Marking rated alone, without opt-out, still keeps the dialog away.
        timer.edit().putBoolean("rated", true).commit();
        assertNull(launch(4, 9));
    }

    @Test
    public void highRatingOpensTheStorePageAndCountsAsRated() {
        DialogFragment dialog = showRateMe();
        assertTrue(dialog.getDialog().isShowing());
        rate(dialog, 5);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(main));
        // Rated also sets opt-out, so even zero thresholds no longer allow the dialog.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(main, 0, 0));
        assertEquals(0, SaveActivity.rate_type);
    }

    @Test
    public void lowRatingOffersFeedbackByEmailOrIsRefused() {
        // 2 stars is under the high threshold of 4, so a feedback prompt follows instead of the
        // store.
        rate(showRateMe(), 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Accepting mails the configured feedback address and leaves rate_type at 0.
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals(0, SaveActivity.rate_type);

        rate(showRateMe(), 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(-1, SaveActivity.rate_type);
        // Refusing feedback is not a rating, so the timer stays unrated.
        assertFalse(RateMeDialogTimer.wasRated(main));
    }

    @Test
    public void shareAndDismissalsCountAsNotRated() {
        body(showRateMe()).getChildAt(1).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.app_name)));
        assertEquals(-1, SaveActivity.rate_type);

        DialogFragment crossed = showRateMe();
        // Opt-out is set first so the check below shows the cross, header child 2, clears it
        // again.
        RateMeDialogTimer.setOptOut(main, true);
        ((ViewGroup) ((ViewGroup) crossed.getView()).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(-1, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(main, 0, 0));

        DialogFragment backed = showRateMe();
        // Back cancels the dialog, which reports DISMISSED_WITH_BACK_OR_CLICK through onCancel.
        backed.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backed.getDialog() != null && backed.getDialog().isShowing());
        assertEquals(-1, SaveActivity.rate_type);
    }
}
