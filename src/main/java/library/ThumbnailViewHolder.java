/*
 * Binds the expandable detail row of a library entry: when expanded, it shows the thumbnail title
 * and a description that starts as a loading message. The description comes from the page's own
 * thumbnail when the page is cached, from the view model's cache, or from a task queued on the
 * shared executor.
 */
package library;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pages.ContentPage;
import app.pages.Page;
import pages.Thumbnail;

import java.lang.ref.WeakReference;

public final class ThumbnailViewHolder extends ItemViewHolder implements View.OnClickListener,
        ThumbnailListener {

    public ExpandableLibrary item;
    public final TextView descriptionView;
    public final LibraryViewModel viewModel;
    public final TextView titleView;

    public ThumbnailViewHolder(View view, LibraryViewModel viewModel) {
        super(view);
        this.viewModel = viewModel;
        titleView = view.findViewById(R.id.header);
        descriptionView = view.findViewById(R.id.description_view);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String link = ((ContentPage) this.item.library).thumbnail.url;
        // Empty or null links are ignored.
        if (!TextUtils.isEmpty(link))
            openLink(Uri.parse(link));
    }

    @Override
    public void bind(ExpandableLibrary item) {
        this.item = item;
        boolean expanded = item.expanded;
        Page page = item.library;
        titleView.setText(((ContentPage) page).thumbnail.title);
        descriptionView.setText(R.string.loading_description);
        int visibility = expanded ? View.VISIBLE : View.GONE;
        ((FrameLayout) itemView).getChildAt(0).setVisibility(visibility);
        titleView.setVisibility(visibility);
        descriptionView.setVisibility(visibility);
        if (expanded) {
            Page library = this.item.library;
            LibraryViewModel viewModel = this.viewModel;
            // A cached page shows its own description at once; the cache lookup below can still
            // replace it or start a load.
            if (library.isCached()) applyThumbnail(((ContentPage) library).thumbnail, null);
            // The queued task gets only a weak reference, so it does not keep this holder alive.
            WeakReference<ThumbnailViewHolder> reference = new WeakReference<>(this);
            Thumbnail thumbnail = viewModel.cache.get(library);
            if (thumbnail == null) LibraryViewModel.executor.execute(new PermissionViewModel(viewModel, library, reference, 1));
            else applyThumbnail(thumbnail, null);
        }
    }

    public void applyThumbnail(Thumbnail thumbnail, Exception exception) {
        // Results for any thumbnail other than the bound page's own are ignored, which matters
        // when the holder has been rebound before a load ends.
        if (((ContentPage) this.item.library).thumbnail.equals(thumbnail)) {
            TextView view = descriptionView;
            if (exception == null) view.setText(thumbnail.description);
            else view.setText(R.string.load_description_failed);
        }
    }
}
