/*
 * Binds every row of a paged list to a BoardViewHolder and shares one open-position set across all
 * rows.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.belvaro.model.Board;

import java.util.HashSet;

import app.paging.BoardViewHolder;
import app.paging.PageLoader;

/**
 * The AS-center list; itemSet holds the positions that are open.
 */
public final class ItemAdapter extends PageLoader {
    public final int kind;
    public Context context;
    /**
     * Assigned after construction and passed as is to every bind call, so it must be set before
     * the first row binds.
     */
    public HashSet<Integer> itemSet;

    public ItemAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new BoardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BoardViewHolder) holder).bind((Board) items.get(position), itemSet, this);
    }
}
