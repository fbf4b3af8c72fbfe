/*
 * Lets the user crop an image passed as a file path or content URI in the "imageuri" extra,
 * picking a free or fixed aspect ratio from a horizontal bottom menu. onCreate binds the views and
 * fills the menu through initCrop, loads the bitmap synchronously, and then setCropLayout waits
 * for layout to fit the crop area inside the container. Save passes the cropped bitmap to
 * setFinalCropedImage and hands the next screen's intent to the ad helper; close only finishes.
 */
package com.drasatec.effect.photo.editing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasatec.effect.photo.editing.Interface.bottomMenuItemClickListener;
import com.drasatec.effect.photo.editing.R;
import com.drasatec.effect.photo.editing.adapter.BottomMenuAdapter;
import com.drasatec.effect.photo.editing.app.Ads;
import com.drasatec.effect.photo.editing.constants.Constants;
import com.drasatec.effect.photo.editing.model.BottomMenuModel;
import com.drasatec.effect.photo.editing.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * DESC... an activity that allows you to select various options for cropping an image
**/

// Description.. Image cropping is done here for various options

public class CropActivity extends BaseActivity {

    CropImageView iv_cropimage;
    RelativeLayout rl_cropper_layout, rl_cropresize;
    RelativeLayout main_layout;
    ImageView btnSave, btnClose;
    Bitmap origBitmap;
    LinearLayoutManager horizontalLayoutManager;
    private ImageLoader imageLoader;
    private BottomMenuAdapter mbottomMenuAdapter;
    private RecyclerView BottomMenuRecyclerView;
    private Ads ads;
    public DisplayImageOptions options = Constants.options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initCrop();
        ads = new Ads(getApplicationContext());
        // imageLoader is assigned inside initCrop, so this call must come after initCrop or it
        // hits a null field.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no crop result, the activity closes without storing anything or
                // opening the next screen.
                if (iv_cropimage.getCroppedImage() == null) {

                    finish();
                    return;
                }
                setFinalCropedImage(iv_cropimage.getCroppedImage());

                Intent intent ;
                // A typeActivity of 1 leads to ShapeActivity; any other value leads to
                // EditActivity.
                if(typeActivity==1){
                    intent = new Intent(CropActivity.this, ShapeActivity.class);
                }else {
                    intent = new Intent(CropActivity.this, EditActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ads.showInterstitial(intent);
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is required, because a null path throws at the contains check below.
        String filePath = getIntent().getStringExtra("imageuri");
        if (filePath.contains("content")) {
            origBitmap = imageLoader.loadImageSync(filePath, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + filePath, options);
        }
        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {
        // With a null bitmap the cropper layout is never shown and the screen keeps only the menu
        // and buttons.
        if (bitmap != null) {
            // Posting defers the work until main_layout has been laid out, so its width and height
            // are real rather than zero.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int updatedWidth;
                    int updatedHeight;
                    float ratioBitmap = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    float ratioMax = (float) main_layout.getWidth() / (float) main_layout.getHeight();
                    // The image fits the container while keeping its shape. For example, a
                    // 1080x1600 container (ratio 0.675) and a 2000x1000 bitmap (ratio 2.0) take
                    // the else branch: width becomes 1080 and height becomes 1000*1080/2000 = 540.
                    if (ratioMax > ratioBitmap) {
                        updatedHeight = main_layout.getHeight();
                        updatedWidth = bitmap.getWidth() * updatedHeight / bitmap.getHeight();
                    } else {
                        updatedWidth = main_layout.getWidth();
                        updatedHeight = bitmap.getHeight() * updatedWidth / bitmap.getWidth();
                    }
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, updatedWidth, updatedHeight, false);
                    // The crop container is sized exactly to the scaled image and centred, so the
                    // crop overlay covers only image pixels.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(updatedWidth, updatedHeight);

                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(params);
                    iv_cropimage.setImageBitmap(scaledBitmap);
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    //_________________ CODE for Loading Menu Starts Here ____________
    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(CropActivity.this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        // The adapter holds the same list object, so the items added below appear once
        // notifyDataSetChanged runs.
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts the bitmap into the shared media store with the title "Title" and parses the
     * returned string into a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private RelativeLayout ration_1_1, ration_3_2, ration_9_16, ration_16_9, ration_free;
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    /**
     * interface for touch listener ** @descri..
     **/
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            int adapterPosition = BottomMenuRecyclerView.getChildPosition(v);
            // This offset centres the tapped item. For example, a 1080-wide list and a 200-wide
            // item give 540 - 100 = 440, so the item's left edge sits at 440 and its centre at
            // 540.
            final int padding = (BottomMenuRecyclerView.getWidth() / 2) - (v.getWidth() / 2);

            horizontalLayoutManager.scrollToPositionWithOffset(adapterPosition, padding);

            // The ratio comes from the model's item id, not from the position. Id 1 is free, ids 2
            // to 12 are fixed width-to-height pairs, and any other id leaves the crop settings
            // unchanged.
            int id = BottomMenuList.get(pos).getItemId();

            switch (id) {
                // Free Click
                case 1:
                    // Switching to free only stops enforcing the aspect; the last fixed values
                    // stay set until another fixed ratio is chosen.
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                // 1 X 1
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                //2X1
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                //3X2
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                // 2X3
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                // 4X3
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                // 5X4
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                //4X5
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                // 7X5
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                // 5X7
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                // 16X9
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                // 9X16
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;

            }

        }


    };


}
