/*
 * Callback for a click on a sticker menu item, giving the clicked view and its position.
 */
package com.drasatec.effect.photo.editing.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View v,int pos);
}
