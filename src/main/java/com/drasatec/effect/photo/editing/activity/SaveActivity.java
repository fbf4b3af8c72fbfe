/*
 * Holds only the static rate_type, shared app-wide, which the rating outcome sets.
 */
package com.drasatec.effect.photo.editing.activity;

/**
 * DESC.. the save screen; rate_type is -1 when the rate dialog closed without a rating
**/
public class SaveActivity extends BaseActivity {
    public static int rate_type;
}
