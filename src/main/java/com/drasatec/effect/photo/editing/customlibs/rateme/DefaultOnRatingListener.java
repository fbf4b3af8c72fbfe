package com.drasatec.effect.photo.editing.customlibs.rateme;

/**
 * Base for the listeners that the app hands to RateMeDialog.Builder.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {
}
