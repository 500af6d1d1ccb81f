/*
 * Static helpers for inflating rows, reaching a holder's context, and hiding text views that have
 * no text.
 */
package com.dravono.apps.core.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static final View inflate(ViewGroup parent, int layout, boolean attachToRoot) {
        // Passing the parent gives the view its layout params. attachToRoot must be false for
        // RecyclerView rows, which the RecyclerView attaches itself, as ProgramAdapter does.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, attachToRoot);
    }

    public static final Context getContext(RecyclerView.ViewHolder holder) {
        return holder.itemView.getContext();
    }

    public static final void setTextOrGone(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text sets GONE, so the view takes no space. Any other text makes it
        // visible again, undoing an earlier hide.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
