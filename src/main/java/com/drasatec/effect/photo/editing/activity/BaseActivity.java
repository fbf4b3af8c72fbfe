/*
 * Base of the photo screens, holding the state they pass along: the static typeActivity, which
 * MainActivity sets before the photo is picked and which later picks the screen after cropping,
 * and the cropped bitmap, stored through AISPreference for the next screen to show.
 */
package com.drasatec.effect.photo.editing.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.drasatec.effect.photo.editing.Preferences.AISPreference;

/**
 * DESC.. common base of the screens: the chosen flow and the cropped image handed between them
**/
public class BaseActivity extends Activity {
    /**
     * 0 goes on to EditActivity after the crop, 1 to ShapeActivity.
     */
    public static int typeActivity;
    /**
     * Single key shared by setFinalCropedImage and showFinalCropedImage, so the two must stay in
     * step.
     */
    private static final String FINAL_IMAGE = "final_croped_image";

    public void setFinalCropedImage(Bitmap bitmap) {
        AISPreference.getInstance(this).putBitmap(FINAL_IMAGE, bitmap);
    }

    /**
     * Shows the kept crop as the whole screen.
     */
    protected void showFinalCropedImage() {
        // The ImageView becomes the only content, replacing any layout set earlier.
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(AISPreference.getInstance(this).getBitmap(FINAL_IMAGE));
        setContentView(imageView);
    }
}
