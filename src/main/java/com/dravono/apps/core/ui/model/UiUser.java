/*
 * Immutable id and name, built from a SelfUser by UiUserMapper and wrapped in a ChatUserItem.
 */
package com.dravono.apps.core.ui.model;

/**
 * A user as the UI shows it.
 */
public final class UiUser {
    private final String id;
    private final String name;

    public UiUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
