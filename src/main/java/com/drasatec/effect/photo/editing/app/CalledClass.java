/*
 * Shows a rate-the-app dialog built with RateMeDialog, either when RateMeDialogTimer says it is
 * due (RateUs) or on demand (showRateMe). Colors, app name and icon come from app resources. The
 * listener logs every rating action. For the listed outcomes that end without a rating, it sets
 * SaveActivity.rate_type to -1 and passes false to RateMeDialogTimer.setOptOut. The context must
 * be an Activity, because it is cast to one to get the fragment manager that shows the dialog.
 */
package com.drasatec.effect.photo.editing.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.drasatec.effect.photo.editing.R;
import com.drasatec.effect.photo.editing.activity.SaveActivity;
import com.drasatec.effect.photo.editing.customlibs.rateme.DefaultOnRatingListener;
import com.drasatec.effect.photo.editing.customlibs.rateme.OnRatingListener;
import com.drasatec.effect.photo.editing.customlibs.rateme.RateMeDialog;
import com.drasatec.effect.photo.editing.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {
    public static void RateUs(final Context context) {
        // The values 3 and 6 go to RateMeDialogTimer, which decides whether the dialog is due; the
        // dialog is skipped when wasRated reports a past rating.
        boolean shouldShowRateDialog = RateMeDialogTimer.shouldShowRateDialog(context, 3, 6);
        if (shouldShowRateDialog) {
            if (!RateMeDialogTimer.wasRated(context)) {
                showCustomRateMeDialog(context);
            }
        }
    }

    /**
     * Skips both the timer and the wasRated check and always builds and shows the dialog.
     */
    public static void showRateMe(Context context) {
        showCustomRateMeDialog(context);
    }

    private static void showCustomRateMeDialog(final Context mContext) {
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name)) //set here package name and app name
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example") //set email for feedback
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rate) {
                        Log.d("Rate", action.name());
                        // Actions are matched by their enum constant names as strings, so each
                        // entry must spell a RatingAction constant exactly.
                        List<String> noRateAction = Arrays.asList(
                                "LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK",
                                "DISMISSED_WITH_CROSS"
                        );
                        // Only these four outcomes change state; setOptOut gets the application
                        // context, which stays valid after the Activity is gone.
                        if (noRateAction.contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // The listener type is Parcelable; these stubs write no fields, so nothing of
                    // the listener survives parceling.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .build()
                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
