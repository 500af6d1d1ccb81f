/*
 * Immutable values for joining a room's video call: the room type, an API key, a session id and a
 * token for the session, and the chat room id. Every field is set once in the constructor, and
 * nothing here checks any of them for null or empty values.
 */
package com.dravono.apps.feature.chat.video;

import com.dravono.apps.feature.chat.video.client.RoomType;

/**
 * The OpenTok session of a room, and the room's chat id.
 */
public final class ChatVideoConfig {
    private final RoomType roomType;
    private final String apiKey;
    private final String sessionId;
    private final String token;
    private final String roomId;

    public ChatVideoConfig(RoomType roomType, String apiKey, String sessionId, String token, String roomId) {
        this.roomType = roomType;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
        this.token = token;
        this.roomId = roomId;
    }

    public final RoomType getRoomType() {
        return this.roomType;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getRoomId() {
        return this.roomId;
    }
}
