/*
 * Tests the online status manager against the backend and the log. The first test relies on the
 * manager the signed-in app started itself. One started activity must bring the user online at the
 * backend, and stopping it must take the user offline. The second test builds a separate manager
 * and checks that starting it twice logs exactly one warning.
 */
package com.dravono.apps.core.data;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dravono.apps.android.SignedInApp;
import com.dravono.apps.data.model.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import shared.common.android.core.state.AppStateManager;
import standin.backend.BackendServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class OnlineStatusManagerTest {

    @Test
    public void theUserIsOnlineOnlyWhileTheAppIsVisible() throws InterruptedException {
        // The app started its own manager; an activity makes it visible.
        SignedInApp app = (SignedInApp) RuntimeEnvironment.getApplication();
        BackendServer backend = SignedInApp.backend();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        SignedInApp.await(() -> backend.isOnline(app.userId()));
        // Stopping the only started activity brings the app's started count to zero, so it turns
        // hidden.
        activity.pause().stop();
        SignedInApp.await(() -> !backend.isOnline(app.userId()));
    }

    @Test
    public void aSecondStartWarns() {
        SignedInApp app = (SignedInApp) RuntimeEnvironment.getApplication();
        List<String> warnings = new ArrayList<>();
        // Collects only WARN messages, so other log output from the app cannot affect the
        // assertion.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (priority == android.util.Log.WARN) {
                    warnings.add(message);
                }
            }
        };
        Timber.plant(tree);
        // A fresh AppStateManager has seen no activity start, so this manager sees the app as
        // hidden.
        OnlineStatusManager manager = new OnlineStatusManager(new AppStateManager(app), app.getComponent().coreApolloClient(), new SchedulerProvider());
        manager.start();
        manager.start();
        // Uprooted before asserting, so a failing assertion does not leave the tree planted.
        Timber.uproot(tree);
        assertEquals(List.of("Online status manager already started!"), warnings);
    }
}
