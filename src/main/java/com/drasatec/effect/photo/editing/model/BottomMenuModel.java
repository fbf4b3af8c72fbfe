/*
 * Immutable pair of a menu id and an icon resource, built by MenuLoad and read through getters.
 */
package com.drasatec.effect.photo.editing.model;

/**
 * One item of a bottom menu: the id that the screen's switch reads, and its icon.
 */
public class BottomMenuModel {
    private int itemId;
    private int image;

    public BottomMenuModel(int itemId, int image) {
        this.itemId = itemId;
        this.image = image;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }
}
