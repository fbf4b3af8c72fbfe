/*
 * Shared Universal Image Loader settings as static, non-final fields: options decodes the crop
 * source at four bytes per pixel, scaled exactly to the target view size, while optionsadapter
 * leaves size and bitmap config at the library's defaults.
 */
package com.drasatec.effect.photo.editing.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class Constants {
    /**
     * For the photo to crop: not cached, decoded in full colour and turned by its EXIF data.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * For the thumbnails of the lists: kept in memory, as they are shown again on scrolling.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .considerExifParams(true)
            .build();
}
