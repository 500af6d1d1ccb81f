/*
 * Application subclass that on create builds its AppComponent, lets the component fill its
 * package-private fields, and then holds the HTTP client and Gson it is handed.
 */
package com.dravono.apps.android;

import android.app.Application;

import com.dravono.apps.android.notification.NotificationSettings;
import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.OnlineStatusManager;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.database.AppDatabase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;
import g.n.a.a.b.EventTracker;
import g.n.a.d.CrashReporter;
import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * The application: builds its object graph on create, takes its fields from it and starts.
 */
public class DravonoApp extends Application {
    /**
     * Package-private so code in this package can write them; all are null until inject runs in
     * onCreate.
     */
    PreferencesManager preferencesManager;
    NotificationSettings notificationSettings;
    OnlineStatusManager onlineStatusManager;
    AppConfigRepository configRepository;
    CrashReporter crashReporter;
    AppDatabase databaseHelper;
    FirebaseAnalytics firebaseAnalytics;
    EventTracker eventTracker;
    DispatchingAndroidInjector<Object> androidInjector;

    private AppComponent component;
    private OkHttpClient apiClient;
    private Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted before the graph is built, so Timber.d calls from the network logger have a tree
        // to go to.
        Timber.plant(new Timber.DebugTree());
        component = new AppComponent(this);
        component.inject(this);
    }

    /**
     * Called once the fields are set: keeps the client and Gson and starts the online status.
     */
    void initialize(OkHttpClient apiClient, Gson gson) {
        this.apiClient = apiClient;
        this.gson = gson;
        // Needs onlineStatusManager set first; inject writes it before handing over the client and
        // Gson.
        onlineStatusManager.start();
    }

    /**
     * Null until onCreate has run.
     */
    public AppComponent getComponent() {
        return component;
    }
}
