/*
 * The drag's source; DragController calls onDropCompleted once per drag, with success false on a
 * cancel.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * Where a drag starts: it learns how its drop ended.
 */
public interface DragObject {
    boolean supportsFlingToDelete();

    void onFlingToDeleteCompleted();

    void onDropCompleted(View target, DragObject2 d, boolean isFlingToDelete, boolean success);
}
