package com.dravono.apps.core.data.model;

/**
 * The app's configuration from the server: the event it shows and the planning view of its
 * program list. Stored as JSON by PreferencesManager.
 */
public final class AppConfig {
    private final String eventId;
    private final String planningViewId;

    public AppConfig(String eventId, String planningViewId) {
        this.eventId = eventId;
        this.planningViewId = planningViewId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPlanningViewId() {
        return planningViewId;
    }

    @Override
    public String toString() {
        return "AppConfig(eventId=" + eventId + ", planningViewId=" + planningViewId + ")";
    }
}
