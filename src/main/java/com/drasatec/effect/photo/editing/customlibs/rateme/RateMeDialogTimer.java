/*
 * Static helpers around one private preferences file: onStart counts launches,
 * shouldShowRateDialog tests them against thresholds the caller gives, and the package-private
 * setRated is reached from RateMeDialog.
 */
package com.drasatec.effect.photo.editing.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the rate dialog may show, from the state kept in SharedPreferences: the first
 * launch's date, the launch count, the opt-out flag and whether the app was rated.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rate_me";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String LAUNCHES = "launches";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";
    /**
     * 86,400,000 milliseconds; being long, days * DAY is computed in long arithmetic without int
     * overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts one launch; the first one also keeps its date.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        // apply() updates memory at once, so a check right after already counts this launch.
        SharedPreferences.Editor editor = prefs.edit().putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1);
        // Only the very first launch stores its time; later ones keep it.
        if (!prefs.contains(FIRST_LAUNCH)) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.apply();
    }

    /**
     * True when not opted out, at least days have passed since the first launch and at least
     * launches launches were counted.
     */
    public static boolean shouldShowRateDialog(Context context, int days, int launches) {
        SharedPreferences prefs = prefs(context);
        // Never started means first is now, so elapsed time is 0 and only days of 0 pass.
        long first = prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis());
        return !prefs.getBoolean(OPT_OUT, false)
                && System.currentTimeMillis() - first >= days * DAY
                && prefs.getInt(LAUNCHES, 0) >= launches;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    /**
     * A rating counts as rated and opts out, so the dialog stops.
     */
    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).putBoolean(OPT_OUT, true).apply();
    }
}
