/*
 * Drives the sticker strip and sticker grid adapters over the real shape_blur_thumb assets inside
 * a Robolectric-built ShapeActivity, and checks that CameraSc.cameraAllowed finishes its activity.
 * Each test attaches its view as the activity's content through show, then polls until the image
 * loader's background decode reaches the view before checking drawables. The image loader is a
 * process-wide singleton, so it is destroyed after each test and the next one starts
 * uninitialised.
 */
package com.drasatec.effect.photo.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drasatec.effect.photo.editing.Preferences.CameraSc;
import com.drasatec.effect.photo.editing.activity.ShapeActivity;
import com.drasatec.effect.photo.editing.adapter.StickersMenuAdapter;
import com.drasatec.effect.photo.editing.adapter.stickerItemsAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own resumed activity.
     */
    private final ShapeActivity screen = Robolectric.buildActivity(ShapeActivity.class).setup().get();
    /**
     * A one-element array lets the click lambda in strip record a position; -1 means no tap yet.
     */
    private final int[] tapped = {-1};

    @After
    public void resetImageLoader() {
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    private List<String> names() throws Exception {
        // Copied into an ArrayList because Arrays.asList is fixed-size.
        return new ArrayList<>(Arrays.asList(screen.getAssets().list("shape_blur_thumb")));
    }

    private StickersMenuAdapter strip(RecyclerView view) throws Exception {
        StickersMenuAdapter adapter = new StickersMenuAdapter(screen, names(), (v, pos) -> tapped[0] = pos);
        // A RecyclerView lays out no rows without a layout manager, so this is set before the view
        // is shown.
        view.setLayoutManager(new LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
        return adapter;
    }

    private void show(View view) {
        screen.setContentView(view);
        // Advances the main looper's clock by 100 ms and runs the layout and posted work due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the image loader's thread to decode the asset and post it to the view. */
    private static void assertLoads(ImageView image) throws InterruptedException {
        // Up to 100 tries 20 ms apart, about 2 s, running the main queue each time so a posted
        // drawable is applied.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    private void assertHighlighted(RecyclerView view, int row) {
        for (int i = 0; i < view.getChildCount(); i++) {
            // Every row's background must be a ColorDrawable, or the cast fails.
            int colour = ((ColorDrawable) view.getChildAt(i).getBackground()).getColor();
            assertEquals(screen.getColor(i == row ? R.color.Stickers_Background : R.color.white), colour);
        }
    }

    @Test
    public void stripShowsShapeThumbnailsAndHighlightsOneRow() throws Exception {
        RecyclerView view = new RecyclerView(screen);
        StickersMenuAdapter adapter = strip(view);
        show(view);
        assertEquals(3, view.getChildCount());
        assertLoads((ImageView) view.getChildAt(0).findViewById(R.id.iv_image));

        // The click reaches the adapter's listener, which stores 1 in tapped; showing again lets
        // the rows rebind with the new highlight.
        view.getChildAt(1).performClick();
        show(view);
        assertEquals(1, tapped[0]);
        assertHighlighted(view, 1);
        // setSel moves the highlight without a click.
        adapter.setSel(2);
        show(view);
        assertHighlighted(view, 2);
    }

    @Test
    public void gridShowsEachStickerTaggedWithItsName() throws Exception {
        strip(new RecyclerView(screen));
        stickerItemsAdapter adapter = new stickerItemsAdapter(screen);
        adapter.setpath("shape_blur_thumb");
        adapter.addList(names());
        GridView grid = new GridView(screen);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        show(grid);
        ImageView cell = grid.getChildAt(2).findViewById(R.id.ivSticker);
        // Cell 2 carries the third name in the order names() returns them.
        assertEquals(names().get(2), cell.getTag());
        assertLoads(cell);

        // addList replaces rather than appends: after a full list, adding one name leaves a count
        // of 1.
        adapter.addList(Collections.singletonList("shape_1.png"));
        assertEquals(1, adapter.getCount());
        adapter.clear();
        assertEquals(0, adapter.getList().size());
    }

    @Test
    public void packageCheckFinishesTheCallingScreen() {
        CameraSc.cameraAllowed(screen);
        assertTrue(screen.isFinishing());
    }
}
