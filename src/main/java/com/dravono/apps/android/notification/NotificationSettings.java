package com.dravono.apps.android.notification;

/**
 * The app's notification settings. No notification is shown yet, so there is nothing to set.
 */
public final class NotificationSettings {
}
