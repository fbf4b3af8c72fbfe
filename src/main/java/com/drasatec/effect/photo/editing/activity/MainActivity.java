/*
 * Entry screen: each button records the chosen flow in typeActivity and opens the system photo
 * picker, and a picked photo's URI goes as a string extra to CropActivity. Creating it also counts
 * a launch before CalledClass.RateUs runs.
 */
package com.drasatec.effect.photo.editing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.drasatec.effect.photo.editing.R;
import com.drasatec.effect.photo.editing.app.CalledClass;
import com.drasatec.effect.photo.editing.customlibs.rateme.RateMeDialogTimer;

/**
 * DESC.. the start: choose Edit or Shape, then pick the photo to crop
**/
public class MainActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(0);
            }
        });
        findViewById(R.id.btnShape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1);
            }
        });
        // Counted first so the rate check that follows includes this launch; a stored count of 5
        // becomes 6 here.
        RateMeDialogTimer.onStart(this);
        CalledClass.RateUs(this);
    }

    private void pickImage(int type) {
        // Set before the picker opens, as its result does not carry the choice.
        typeActivity = type;
        startActivityForResult(new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves this screen as
        // it is.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
