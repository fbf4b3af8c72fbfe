/*
 * Builds the item lists for the bottom bars; each call returns a new list.
 */
package com.drasatec.effect.photo.editing.model;

import android.content.Context;

import com.drasatec.effect.photo.editing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC.. the items of the bottom menus
**/
public class MenuLoad {
    public MenuLoad(Context context) {
    }

    /**
     * The crop ratios, with the ids 1..12 that CropActivity's switch reads.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        int[] images = {R.drawable.crop_free, R.drawable.crop_1_1, R.drawable.crop_2_1, R.drawable.crop_3_2,
                R.drawable.crop_2_3, R.drawable.crop_4_3, R.drawable.crop_5_4, R.drawable.crop_4_5,
                R.drawable.crop_7_5, R.drawable.crop_5_7, R.drawable.crop_16_9, R.drawable.crop_9_16};
        List<BottomMenuModel> list = new ArrayList<>();
        // Ids follow array order from 1, so position 1 is id 2 with crop_1_1; reordering images
        // renumbers the ratios CropActivity acts on.
        for (int i = 0; i < images.length; i++) {
            list.add(new BottomMenuModel(i + 1, images[i]));
        }
        return list;
    }
}
