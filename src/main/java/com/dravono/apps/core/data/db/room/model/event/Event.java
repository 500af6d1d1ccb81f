/*
 * An immutable event row holding the id and title columns that AppDatabase reads.
 */
package com.dravono.apps.core.data.db.room.model.event;

public final class Event {
    private final String id;
    private final String title;

    public Event(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
