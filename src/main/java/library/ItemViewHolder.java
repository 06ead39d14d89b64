/*
 * Base row holder for library entries: subclasses fill the row in bind, and openLink opens a link
 * with ACTION_VIEW from the row's context.
 */
package library;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }

    public abstract void bind(ExpandableLibrary item);

    public void openLink(Uri link) {
        try {
            // With no app to handle the link, the exception is swallowed and the tap does nothing.
            itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, link));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
