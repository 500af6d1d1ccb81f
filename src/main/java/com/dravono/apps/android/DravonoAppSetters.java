package com.dravono.apps.android;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dravono.apps.android.notification.NotificationSettings;
import com.dravono.apps.core.data.OnlineStatusManager;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.database.AppDatabase;

import g.n.a.a.b.EventTracker;
import g.n.a.d.CrashReporter;

import okhttp3.OkHttpClient;

import dagger.android.DispatchingAndroidInjector;

/**
 * These static helpers write fields of DravonoApp directly, each with a single assignment. None
 * of them checks for null or for a value that is already set. A second call simply replaces the
 * earlier value.
 */
public final class DravonoAppSetters {
    public static void setPreferencesManager(DravonoApp app, PreferencesManager preferencesManager) {
        app.preferencesManager = preferencesManager;
    }

    public static void setNotificationSettings(DravonoApp app, NotificationSettings notificationSettings) {
        app.notificationSettings = notificationSettings;
    }

    public static void setOnlineStatusManager(DravonoApp app, OnlineStatusManager onlineStatusManager) {
        app.onlineStatusManager = onlineStatusManager;
    }

    public static void setConfigRepository(DravonoApp app, AppConfigRepository configRepository) {
        app.configRepository = configRepository;
    }

    public static void setCrashReporter(DravonoApp app, CrashReporter crashReporter) {
        app.crashReporter = crashReporter;
    }

    public static void setDatabaseHelper(DravonoApp app, AppDatabase databaseHelper) {
        app.databaseHelper = databaseHelper;
    }

    public static void setFirebaseAnalytics(DravonoApp app, FirebaseAnalytics firebaseAnalytics) {
        app.firebaseAnalytics = firebaseAnalytics;
    }

    public static void setEventTracker(DravonoApp app, EventTracker eventTracker) {
        app.eventTracker = eventTracker;
    }

    public static void setAndroidInjector(DravonoApp app, DispatchingAndroidInjector<Object> androidInjector) {
        app.androidInjector = androidInjector;
    }

    /**
     * This method is not a plain field write. It hands both arguments to DravonoApp.initialize,
     * and any ordering rule relative to the setters above lives in that method.
     */
    public static void initWithGson(DravonoApp app, OkHttpClient apiClient, Gson gson) {
        app.initialize(apiClient, gson);
    }

}
