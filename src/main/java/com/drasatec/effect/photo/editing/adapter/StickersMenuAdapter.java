/*
 * Lists thumbnail images from the app assets in a RecyclerView and highlights the row last chosen.
 * The flag_frame_shape string resource picks the asset folder: "frame", "shape" and "overlay" each
 * map to a different folder, and each list entry is a file name inside that folder. A click goes
 * to the listener with its position, is then stored in pos, and all rows are rebound so only that
 * row gets the Stickers_Background color. The three path fields are only stored and handed back to
 * callers; binding never reads them.
 */
package com.drasatec.effect.photo.editing.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasatec.effect.photo.editing.Interface.stickersMenuItemClickListener;
import com.drasatec.effect.photo.editing.R;
import com.drasatec.effect.photo.editing.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {
    Context context;
    private List<String> stickersList;
    /**
     * Highlighted position; -1 matches no row, so nothing is highlighted at first.
     */
    int pos = -1;
    String path, pathOverlay, pathOverlayMask;

    stickersMenuItemClickListener listener;
    /**
     * Display options come from Constants and are passed to every displayImage call.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    private ImageLoader imageLoader;

    public StickersMenuAdapter(Context context, List<String> stickersList, stickersMenuItemClickListener listener) {
        this.stickersList = stickersList;
        this.context = context;
        this.listener = listener;
        // Takes the shared ImageLoader singleton and configures it with defaults built from this
        // context before any row is bound.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }


    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);

        }
    }


    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified first, then pos is updated and all rows are rebound so
                // the old highlight is cleared.
                listener.onItemClick(view, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, final int position) {
        if (context.getString(R.string.flag_frame_shape).equals("frame")) {
            imageLoader.displayImage("assets://mask/type2/" + stickersList.get(position), holder.imageView, options);
        } else if (context.getString(R.string.flag_frame_shape).equals("shape")) {
            imageLoader.displayImage("assets://shape_blur_thumb/" + stickersList.get(position), holder.imageView, options);
        } else if (context.getString(R.string.flag_frame_shape).equals("overlay")) {
            imageLoader.displayImage("assets://overlay_thumb/" + stickersList.get(position), holder.imageView, options);
        }

        // Only the row equal to pos gets the highlight color; every other row is reset to white,
        // which also clears stale colors on recycled rows.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Sets the highlight without calling the listener; -1 clears it.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickersList.size();
    }

    /**
     * Stored only; nothing in this class reads path back.
     */
    public void setpath(String path) {
        this.path = path;
    }

    public void setpathOverlay(String path) {
        this.pathOverlay = path;
    }

    public void setpathOverlayMask(String path) {
        this.pathOverlayMask = path;
    }

    public String getpathOverlay() {
        return pathOverlay;
    }

    public String getpathOverlayMask() {
        return pathOverlayMask;
    }

    /**
     * Returns the backing list itself rather than a copy, so edits made through it appear after
     * the next notify.
     */
    public List<String> getList() {
        return stickersList;
    }
}
