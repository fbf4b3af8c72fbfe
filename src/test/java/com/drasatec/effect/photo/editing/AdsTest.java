/*
 * Robolectric tests of the Ads navigation calls: each passes an Intent, an Activity or a class and
 * checks what is started, whether the activity finishes and whether an ad appeared, with idle()
 * calls between letting an ad load or reload complete.
 */
package com.drasatec.effect.photo.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drasatec.effect.photo.editing.activity.EditActivity;
import com.drasatec.effect.photo.editing.activity.ShapeActivity;
import com.drasatec.effect.photo.editing.app.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * An ad that was shown asks for a new one when it closes, so a pending task on the main looper
 * tells that it was shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records activities started from the application context.
     */
    private final ShadowApplication started = shadowOf(app);
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    private String nextStarted() {
        return started.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void navigationStartsAtOnceWithoutAdAndAfterTheLoadedAdCloses() {
        Ads ads = new Ads(app);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from an application context.
        Intent intent = new Intent(app, EditActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No ad has loaded yet, so the screen starts at once.
        ads.showInterstitial(intent);
        assertEquals(EditActivity.class.getName(), nextStarted());
        // Idling completes the load, so the next call shows an ad and starts the screen once it
        // closes, leaving the reload pending.
        looper.idle();
        ads.showInterstitial(intent);
        assertEquals(EditActivity.class.getName(), nextStarted());
        assertFalse(looper.isIdle());

        // Same checks with an activity context and a class, where starts are recorded on the
        // activity's shadow.
        Activity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        Ads fromActivity = new Ads(activity);
        fromActivity.showInterstitial(ShapeActivity.class);
        assertEquals(ShapeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        looper.idle();
        fromActivity.showInterstitial(ShapeActivity.class);
        assertEquals(ShapeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(looper.isIdle());
    }

    @Test
    public void contextCallShowsTheAdOnlyOnTheThirdCallAndAlwaysFinishes() {
        Ads ads = new Ads(app);
        // An ad is loaded, shown and reloaded first, so the counting below starts with an ad
        // ready.
        looper.idle();
        ads.showInterstitial(new Intent(app, EditActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        nextStarted();
        looper.idle();
        // Calls 1 and 2 finish the activity with no ad; call 3 shows one, as a non-idle looper
        // tells.
        for (int call = 1; call <= 3; call++) {
            Activity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
            ads.showInterstitial(activity);
            assertTrue(activity.isFinishing());
            assertEquals(call == 3, !looper.isIdle());
        }
    }

    @Test
    public void plainAndSelfCallsOnlyShowALoadedAd() {
        Ads ads = new Ads(app);
        // Before any load both calls show nothing.
        ads.selfInterstitial(new Intent(app, EditActivity.class));
        ads.showInterstitial();
        looper.idle();
        assertTrue(looper.isIdle());
        // With an ad loaded each call shows it, yet neither starts an activity on the application.
        ads.selfInterstitial(new Intent(app, EditActivity.class));
        assertFalse(looper.isIdle());
        looper.idle();
        ads.showInterstitial();
        assertFalse(looper.isIdle());
        assertNull(started.getNextStartedActivity());
    }
}
