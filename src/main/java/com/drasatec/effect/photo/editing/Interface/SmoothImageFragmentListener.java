/*
 * Callbacks for a smoothing editor: an edit starts, the smooth or white value changes, and the
 * edit completes.
 */
package com.drasatec.effect.photo.editing.Interface;

public interface SmoothImageFragmentListener {

    void onEditStarted();

    void onSmoothChanged(float smooth);

    void onWhiteChanged(float smooth);

    void OnEditCompleted();
}
