package com.drasatec.effect.photo.editing.activity;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * DESC.. the edit screen: shows the cropped image
**/
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(getFinalCropedImage());
        setContentView(imageView);
    }
}
