/*
 * Holds one exhibitor's name. Without equals or hashCode, sets of these compare by identity.
 */
package com.dravono.apps.core.ui.adapter.exhibitor;

public final class ExhibitorItem {
    private final String name;

    public ExhibitorItem(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
