/*
 * Binds the header row of a library entry: title, subtitle, and an arrow shown for expandable
 * pages. Clicking the row flips the entry's expanded flag and asks the adapter to rebind the
 * entry's two rows; clicking the title opens the page's URL when the page is Thumbnailable and
 * otherwise acts as a row click.
 */
package library;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pages.ContentPage;
import app.pages.Page;
import app.pages.PageAdapter;
import pages.Thumbnailable;

public final class LibraryViewHolder extends ItemViewHolder implements View.OnClickListener {

    public final ImageView arrowView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final int expandedColor;
    public final int collapsedColor;

    public ExpandableLibrary item;

    public LibraryViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title_view);
        subtitleView = view.findViewById(R.id.subtitle_view);
        arrowView = view.findViewById(R.id.arrow_view);
        Context context = view.getContext();
        TypedValue value = new TypedValue();
        // expandedColor is the theme accent, used for titles that open a link; collapsedColor is
        // the title's starting text colour, also used to tint the arrow.
        context.getTheme().resolveAttribute(R.attr.accent, value, true);
        expandedColor = value.data;
        collapsedColor = titleView.getCurrentTextColor();
        view.setOnClickListener(this);
        titleView.setOnClickListener(this);
        arrowView.setColorFilter(collapsedColor);
    }

    @Override
    public void onClick(View v) {
        View view = itemView;
        if (v == view) {
            ExpandableLibrary item = this.item;
            // A non-expandable page always resolves to false, so clicking it never expands it.
            boolean toExpanded = item.library.isExpandable() && !item.expanded;
            if (item.expanded != toExpanded) {
                item.expanded = toExpanded;
                PageAdapter adapter = item.adapter;
                int position = adapter.items.indexOf(item);
                if (position == -1)
                    throw new IllegalStateException("Could not find library: " + item);
                // Each entry occupies two adapter rows starting at twice its index, so entry 3
                // rebinds rows 6 and 7.
                adapter.notifyItemRangeChanged(position * 2, 2);
            }
            updateArrow(true);
        } else if (v == titleView) {
            Page library = this.item.library;
            if (library instanceof Thumbnailable) {
                Uri link = Uri.parse(((Thumbnailable) library).getUrl());
                openLink(link);
            } else {
                onClick(view);
            }
        } else throw new IllegalStateException("Unknown view: " + v);
    }

    @Override
    public void bind(ExpandableLibrary item) {
        this.item = item;
        Page library = item.library;
        // The cast requires every bound page to be a ContentPage; any other Page throws
        // ClassCastException.
        ContentPage page = (ContentPage) library;
        titleView.setText(page.title);
        subtitleView.setText(page.subtitle);
        titleView.setTextColor(library instanceof Thumbnailable ? expandedColor : collapsedColor);
        updateArrow(false);
    }

    public void updateArrow(boolean animate) {
        ExpandableLibrary item = this.item;
        arrowView.setVisibility(item.library.isExpandable() ? View.VISIBLE : View.GONE);
        float angle = item.expanded ? 180f : 0f;
        ImageView view = arrowView;
        // Animating only on clicks keeps rebinding from replaying the rotation on recycled rows.
        if (animate)
            view.animate().rotation(angle).start();
        else
            view.setRotation(angle);
    }
}
