/*
 * The edit screen has no layout of its own and, once created, only shows the crop stored by
 * BaseActivity.
 */
package com.drasatec.effect.photo.editing.activity;

import android.os.Bundle;

/**
 * DESC.. the edit screen: shows the cropped image
**/
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFinalCropedImage();
    }
}
