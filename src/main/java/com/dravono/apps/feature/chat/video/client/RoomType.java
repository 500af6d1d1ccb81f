package com.dravono.apps.feature.chat.video.client;

/**
 * Capacity: how many may publish audio or video in the room at once.
 */
public enum RoomType {
    ROUNDTABLE_AUDIO(8),
    VIDEO_CALL(4);

    private final int capacity;

    private RoomType(int capacity) {
        this.capacity = capacity;
    }

    public final int getCapacity() {
        return this.capacity;
    }
}
