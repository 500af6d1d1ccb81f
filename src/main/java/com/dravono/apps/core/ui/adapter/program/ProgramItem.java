/*
 * Abstract base for program list entries, each of which must supply a title.
 */
package com.dravono.apps.core.ui.adapter.program;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ProgramItem {
    private ProgramItem() {
    }

    public abstract String getTitle();

    public ProgramItem(DefaultConstructorMarker marker) {
        this();
    }
}
