/*
 * Binds pages of board entries to list rows, each a BoardViewHolder. Every row reads and toggles
 * the same itemSet to open or close its entry, and gets this adapter so a tap can redraw its row.
 */
package app.helplist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.belvaro.model.Board;

import java.util.HashSet;

import app.paging.BoardViewHolder;
import app.paging.PageLoader;

/**
 * The helps list; itemSet holds the positions that are open.
 */
public final class HelpAdapter extends PageLoader {
    public final int kind;
    public int itemType;
    public HashSet<Integer> itemSet;

    public HelpAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, itemType, so all rows use one holder kind.
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BoardViewHolder) holder).bind((Board) items.get(position), itemSet, this);
    }
}
