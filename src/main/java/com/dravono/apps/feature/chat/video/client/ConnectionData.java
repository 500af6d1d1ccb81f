package com.dravono.apps.feature.chat.video.client;

/**
 * The JSON data of an OpenTok connection: whose connection it is.
 */
public final class ConnectionData {
    private final String userId;
    private final String name;

    public ConnectionData(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getName() {
        return this.name;
    }
}
