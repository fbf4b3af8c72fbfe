/*
 * Supplies image cells for a BaseAdapter-backed view, each loading an asset image whose URI joins
 * a folder path and a file name. Callers set the folder with setpath and fill the names with
 * addList before the adapter is displayed, because items is created only in addList. getView
 * reuses recycled rows through a ViewHolder stored as the view tag and tags each ImageView with
 * the file name it shows. setSel only records pos.
 */
package com.drasatec.effect.photo.editing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drasatec.effect.photo.editing.R;
import com.drasatec.effect.photo.editing.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    Context context;
    private List<String> items;
    String path;
    /**
     * Stored by setSel; no method here reads it.
     */
    int pos;

    DisplayImageOptions options = Constants.optionsadapter;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once from the context's system service and reused for every new
        // row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Takes the shared ImageLoader without calling init, so the loader must already be
        // initialised, for example by StickersMenuAdapter's constructor.
        imageLoader = ImageLoader.getInstance();
    }


    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;
        if (vi == null) {
            viewHolder = new ViewHolder();
            // A new row is inflated and its holder kept in the view tag; a recycled convertView
            // skips this block.
            vi = inflater.inflate(R.layout.sticker_item, null);
            viewHolder.image = vi.findViewById(R.id.ivSticker);
            vi.setTag(viewHolder);
        }

        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
        // The holder is read back from the tag in both the new and recycled cases, so both take
        // the same path from here.
        viewHolder = (ViewHolder) vi.getTag();
        // Every loading callback is empty, so failures and cancellations have no effect beyond the
        // loader's own display options.
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), viewHolder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

        });
        // Tags the image view with the file name it was last bound to.
        viewHolder.image.setTag(items.get(position));

        return vi;
    }

    /**
     * Empties the list in place only when it has entries, and does not notify, so a shown view
     * changes only on a later notifyDataSetChanged.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public List<String> getList() {
        return items;
    }

    /**
     * Replaces the contents: a non-empty list is cleared and reused, while a null or empty one is
     * swapped for a new ArrayList. The elements of urls are copied in, so later changes to urls do
     * not reach the adapter.
     */
    public void addList(List<String> urls) {
        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<>();
        this.items.addAll(urls);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int pos) {
        this.pos = pos;
    }

    static class ViewHolder {
        public ImageView image;
    }
}
