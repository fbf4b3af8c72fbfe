/*
 * Shows a list of menu icons in a RecyclerView and highlights one selected row. A click on a row
 * passes its adapter position to the supplied listener, stores it in pos and rebinds every row.
 * onBindViewHolder then paints the chosen row with the dark background and every other row white.
 * setSel moves or clears the highlight from outside without firing the listener. pos starts at -1,
 * which matches no row, so nothing is highlighted until a click or a setSel call.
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

import com.drasatec.effect.photo.editing.Interface.bottomMenuItemClickListener;
import com.drasatec.effect.photo.editing.R;
import com.drasatec.effect.photo.editing.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {
    Context context;
    private List<BottomMenuModel> BottomMenuList;
    /**
     * Selected adapter position, shared by the click handler, setSel and onBindViewHolder; -1
     * means none because positions start at 0.
     */
    int pos = -1;

    bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList,bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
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
                .inflate(R.layout.menu_item_bottom, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // One click listener is attached per created view and reads the holder's position at click
        // time, so a recycled row reports the position it is bound to now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first and the highlight moves afterwards;
                // notifyDataSetChanged rebinds all rows, so the previously selected row loses its
                // dark background as well.
                listener.onItemClick(view, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, final int position) {
        // getImage is used as a drawable resource id.
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        if (pos==position){
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        }else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Moves the highlight without calling the item listener; -1 or any value outside 0..size-1
     * leaves no row highlighted.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }
}
