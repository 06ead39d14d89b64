/*
 * Builds and binds one row of a board list. bind fills the texts, and shows the body and image
 * thumbnails only when the row's position is in the expanded set. It also installs a row tap that
 * toggles that position and asks the adapter to rebind the row. The caller owns the set and shares
 * it across rows, so open state outlives any single holder.
 */
package app.paging;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valdaza.belvaro.R;
import com.valdaza.belvaro.model.Board;
import com.valdaza.belvaro.view.imagedetail.ImageDetailActivity;

import java.util.Set;

/**
 * One board entry: title and date, and its text and images while it is open. A tap opens or
 * closes it; a tap on an image shows that image.
 */
public final class BoardViewHolder extends RecyclerView.ViewHolder {
    public final TextView title, date, content;
    public final LinearLayout images;

    public BoardViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_board, parent, false));
        title = itemView.findViewById(R.id.board_title);
        date = itemView.findViewById(R.id.board_date);
        content = itemView.findViewById(R.id.board_content);
        images = itemView.findViewById(R.id.board_images);
    }

    public void bind(Board board, Set<Integer> expanded, RecyclerView.Adapter<?> adapter) {
        // Open state is keyed by list position, not by entry.
        int position = getBindingAdapterPosition();
        boolean open = expanded.contains(position);
        title.setText(board.getTitle());
        // With a null or empty category only the date shows. A category "Notice" gives "Notice · "
        // followed by the date.
        date.setText(board.getCategory() == null || board.getCategory().isEmpty()
                ? board.getDate() : board.getCategory() + " · " + board.getDate());
        content.setText(board.getContent());
        content.setVisibility(open ? View.VISIBLE : View.GONE);
        // Cleared on every bind because holders are reused; otherwise images from an earlier entry
        // would remain.
        images.removeAllViews();
        // 72 dp converted to pixels: at density 2.0, each thumbnail is 144 px square.
        int size = (int) (72 * itemView.getResources().getDisplayMetrics().density);
        if (open && board.getImgList() != null) {
            for (Object url : board.getImgList()) {
                ImageView image = new ImageView(itemView.getContext());
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(0xFFE0E0E0);
                // Each image opens the full view with the entry title and its own URL, captured on
                // that turn of the loop.
                image.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), ImageDetailActivity.class);
                    intent.putExtra("title", board.getTitle());
                    intent.putExtra("imageUrl", String.valueOf(url));
                    v.getContext().startActivity(intent);
                });
                Glide.with(itemView.getContext()).load(String.valueOf(url)).into(image);
                images.addView(image);
            }
        }
        // Hidden when the entry is closed or has no images, so no empty strip takes space.
        images.setVisibility(images.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            // Position is read again at tap time, since it may have changed since bind. remove
            // returns false when the position is absent, so one call both closes an open entry and
            // opens a closed one.
            int at = getBindingAdapterPosition();
            if (!expanded.remove(at)) expanded.add(at);
            adapter.notifyItemChanged(at);
        });
    }
}
