/*
 * Reached when typeActivity is 1; like EditActivity it sets no layout and shows the stored crop as
 * its whole content.
 */
package com.drasatec.effect.photo.editing.activity;

import android.os.Bundle;

/**
 * DESC.. the shape screen: shows the cropped image
**/
public class ShapeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFinalCropedImage();
    }
}
