/*
 * Immutable id and name. UiUserMapper copies both into a UiUser for display.
 */
package com.dravono.apps.data.model;

/**
 * The signed-in user.
 */
public final class SelfUser {
    private final String id;
    private final String name;

    public SelfUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
