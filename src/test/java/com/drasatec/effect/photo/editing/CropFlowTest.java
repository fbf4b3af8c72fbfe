/*
 * Robolectric tests of the photo flow from the start screen through CropActivity to the edit or
 * shape screen, plus AISPreference's file storage. Photos are a generated 400 by 300 PNG written
 * to a content URI or a cache file, openCrop gives loading and layout 100 ms of main-looper time,
 * and shownImage reads back the crop a target screen displays. The static typeActivity is set
 * explicitly in each test that saves.
 */
package com.drasatec.effect.photo.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasatec.effect.photo.editing.Preferences.AISPreference;
import com.drasatec.effect.photo.editing.activity.BaseActivity;
import com.drasatec.effect.photo.editing.activity.CropActivity;
import com.drasatec.effect.photo.editing.activity.EditActivity;
import com.drasatec.effect.photo.editing.activity.MainActivity;
import com.drasatec.effect.photo.editing.activity.ShapeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CropFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetImageLoader() {
        // ImageLoader is a process-wide singleton; destroying it lets the next CropActivity
        // initialise it anew.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    private static byte[] photo() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // 400 by 300 gives the 4:3 ratio the crop area is checked against.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private String photoFile() throws Exception {
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo());
        }
        return file.getPath();
    }

    private CropActivity openCrop(String imageuri) {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent(app, CropActivity.class).putExtra("imageuri", imageuri)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return crop;
    }

    private Bitmap shownImage(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // showFinalCropedImage makes a single ImageView the content's first child, holding a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void startChoosesFlowAndHandsPickedPhotoToCrop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each button overwrites typeActivity, so the last click, Edit, decides the flow.
        main.findViewById(R.id.btnShape).performClick();
        assertEquals(1, BaseActivity.typeActivity);
        main.findViewById(R.id.btnEdit).performClick();
        assertEquals(0, BaseActivity.typeActivity);
        ShadowActivity shadow = shadowOf(main);
        // Both clicks launch the same picker intent; the first recorded one is checked.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A picked URI fed back must start CropActivity with that URI string as its imageuri
        // extra.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picker/0/7")));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/picker/0/7", crop.getStringExtra("imageuri"));
    }

    @Test
    public void cropOpensOnContentUriAndFilePathKeepingAspect() throws Exception {
        // An empty media row receives the PNG bytes, giving a readable content URI.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(photo());
        }
        // Both a content URI and a plain file path must be accepted as imageuri.
        for (String imageuri : new String[]{uri.toString(), photoFile()}) {
            CropActivity crop = openCrop(imageuri);
            assertEquals(View.VISIBLE, crop.findViewById(R.id.rl_cropper_layout).getVisibility());
            View resize = crop.findViewById(R.id.rl_cropresize);
            // 400/300 is about 1.333; the resize frame keeps that within 0.02 while filling the
            // main layout's width.
            assertEquals(400f / 300, (float) resize.getWidth() / resize.getHeight(), 0.02);
            assertEquals(crop.findViewById(R.id.main_layout).getWidth(), resize.getWidth());
            // Reset inside the loop so the second opening reinitialises the loader.
            resetImageLoader();
        }
    }

    @Test
    public void ratioTapHighlightsItThenSaveOpensShapeWithSquareCrop() throws Exception {
        // 1 makes save go on to ShapeActivity.
        BaseActivity.typeActivity = 1;
        CropActivity crop = openCrop(photoFile());
        RecyclerView menu = crop.findViewById(R.id.BottomMenuRecycleView);
        // MenuLoad's twelve ratios; child 1 is the 1:1 item with id 2.
        assertEquals(12, menu.getAdapter().getItemCount());
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only the tapped item turns black_02; its neighbours stay white.
        for (int i = 0; i < 3; i++) {
            int colour = ((ColorDrawable) menu.findViewHolderForAdapterPosition(i).itemView.getBackground()).getColor();
            assertEquals(app.getColor(i == 1 ? R.color.black_02 : R.color.white), colour);
        }

        crop.findViewById(R.id.saveBtn).performClick();
        assertTrue(crop.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShapeActivity.class.getName(), next.getComponent().getClassName());
        Bitmap shown = shownImage(Robolectric.buildActivity(ShapeActivity.class, next).setup().get());
        // A 1:1 crop of the 4:3 photo comes out square within one pixel of rounding.
        assertEquals(shown.getWidth(), shown.getHeight(), 1);
    }

    @Test
    public void saveOpensEditWithTheCropAndCloseOnlyFinishes() throws Exception {
        // 0 routes save to EditActivity.
        BaseActivity.typeActivity = 0;
        CropActivity crop = openCrop(photoFile());
        crop.findViewById(R.id.saveBtn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // A positive width shows the crop was stored and read back.
        assertTrue(shownImage(Robolectric.buildActivity(EditActivity.class, next).setup().get()).getWidth() > 0);

        CropActivity closed = openCrop(photoFile());
        // Close ends the screen without starting anything.
        closed.findViewById(R.id.closeBtn).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storageRemovesKeysAndClears() {
        AISPreference preference = AISPreference.getInstance(app);
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        preference.putBitmap("a", bitmap);
        preference.putBitmap("b", bitmap);
        // Each key is kept as a file named after it with .txt, inside this folder of the app's
        // external files directory.
        File folder = new File(app.getExternalFilesDir(null), "aisPreferece");
        assertTrue(new File(folder, "a.txt").exists());
        assertEquals(3, preference.getBitmap("a").getWidth());

        // A key with no file is passed along with a real one and must not stop the removal of a.
        preference.remove("a", "missing");
        assertFalse(new File(folder, "a.txt").exists());
        assertTrue(new File(folder, "b.txt").exists());
        // clear() deletes every stored file but the folder must still exist, or listFiles would
        // not return an array.
        preference.clear();
        assertEquals(0, folder.listFiles().length);
    }
}
