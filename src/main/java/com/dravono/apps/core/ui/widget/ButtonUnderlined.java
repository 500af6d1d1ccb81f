/*
 * A Button whose text is drawn underlined, made by adding the underline flag while keeping the
 * other paint flags. Its only constructor takes attributes, as layout inflation does.
 */
package com.dravono.apps.core.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public final class ButtonUnderlined extends Button {
    public ButtonUnderlined(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
