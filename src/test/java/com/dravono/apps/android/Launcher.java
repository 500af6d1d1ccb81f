/*
 * Runs the signed-in app end to end against the test backend and prints what happened instead of
 * asserting. It seeds two notifications and starts one activity so the app counts as visible.
 * After three seconds of background work it reads the stored config, the first unseen count and
 * the user's online state. Tearing the activity down makes the app hidden, and the run waits until
 * the backend reports the user offline.
 */
package com.dravono.apps.android;

import android.app.Activity;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.RequestManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

/**
 * The start (see the README): Robolectric hosts the app, with a user signed in at the stand-in
 * backend; one activity makes it visible for a few seconds, then it prints what the app did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class Launcher {

    @Test
    public void run() throws InterruptedException {
        SignedInApp app = (SignedInApp) RuntimeEnvironment.getApplication();
        BackendServer backend = SignedInApp.backend();
        System.out.println("Stand-in backend at " + backend.url() + ", " + app.userId() + " signed in");
        backend.addNotification(app.userId(), "Welcome to the event");
        backend.addNotification(app.userId(), "Your meeting starts soon");

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        RequestManager requestManager = app.getComponent().requestManager();
        // A fixed pause rather than a condition: the output shows whatever the app's threads
        // finished in three seconds, so on a slow run the printed config can still be null.
        Thread.sleep(3000);

        System.out.println("Config fetched: " + new PreferencesManager(app, new Gson()).getAppConfig());
        System.out.println("Unseen notifications polled: " + requestManager.getUnseenCountFlowable().blockingFirst());
        System.out.println("Online at the server while visible: " + backend.isOnline(app.userId()));
        activity.pause().stop().destroy();
        // Stopping the only started activity drops the visibility count to zero; the await then
        // allows up to ten seconds for the user to go offline at the server.
        SignedInApp.await(() -> !backend.isOnline(app.userId()));
        System.out.println("Stopped; online at the server: " + backend.isOnline(app.userId()));
    }
}
