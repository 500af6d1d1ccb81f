/*
 * Tints a view's background with one color for every state, through a single-color ColorStateList.
 */
package com.dravono.apps.core.ui.utils;

import android.content.res.ColorStateList;
import android.view.View;

public final class ViewColors {
    private ViewColors() {
    }

    public static final void setTint(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
