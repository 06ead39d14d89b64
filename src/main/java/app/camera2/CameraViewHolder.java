package app.camera2;

import android.view.View;

import p0.Y_2;

/**
 * Adds no state; the item view goes unchanged to the superclass constructor.
 */
public final class CameraViewHolder extends Y_2 {

    public CameraViewHolder(View view) {
        super(view);
    }
}
