package com.drasatec.effect.photo.editing.Interface;

import android.view.View;

/**
 * @descri.. interface for touch listener
**/

public interface bottomMenuItemClickListener {
    /**
     * Receives the clicked item view and its position in the menu list.
     */
    void onItemClick(View v, int pos);
}
