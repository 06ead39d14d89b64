/*
 * A RecyclerView view holder that only wraps the item view it is given.
 */
package app.camera2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CameraViewHolder extends RecyclerView.ViewHolder {

    public CameraViewHolder(View view) {
        super(view);
    }
}
