/*
 * A ViewHolder that remembers the item last bound, so that listeners set once at creation can read
 * the current item through getItem.
 */
package com.dravono.apps.core.ui.base.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import resources.app.android.core.ui.theme.coloring.Coloring;

public class RecyclerItemViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind.
     */
    private T item;

    public RecyclerItemViewHolder(View itemView) {
        super(itemView);
    }

    public final T getItem() {
        return this.item;
    }

    public void bind(T item, Coloring coloring) {
        this.item = item;
    }
}
