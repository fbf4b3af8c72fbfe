/*
 * Callback contract for RateMeDialog; extending Parcelable lets an implementation be written into
 * a Bundle.
 */
package com.drasatec.effect.photo.editing.customlibs.rateme;

import android.os.Parcelable;

/**
 * Receives each outcome of the RateMeDialog with the rating shown at that moment.
 */
public interface OnRatingListener extends Parcelable {

    /**
     * rate is 0 to 5 in whole steps, from the dialog's five-star bar with step 1.
     */
    void onRating(RatingAction action, float rate);

    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK
    }
}
