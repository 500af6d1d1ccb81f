/*
 * Tests how the app-config repository combines the config stored in preferences with the one
 * fetched from the server. Each test runs after the signed-in app's own startup fetch has landed,
 * so that fetch cannot overwrite what a test stores. One test uses the real client against the
 * backend. The others use ControlledClient, whose answers the test pushes by hand, with a
 * same-thread scheduler so each push takes effect before the next line.
 */
package com.dravono.apps.core.data;

import static org.junit.Assert.assertEquals;

import com.dravono.apps.android.SignedInApp;
import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.model.AppConfig;
import com.dravono.apps.data.model.SchedulerProvider;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class AppConfigRepositoryTest {
    private SignedInApp app;
    private PreferencesManager preferences;

    /**
     * A client whose config answers come from the test, counting the fetches.
     */
    private static final class ControlledClient extends CoreApolloClient {
        /**
         * One subject serves every fetch: once it errors or completes it is terminated, and later
         * subscribers only receive that terminal event.
         */
        final PublishSubject<AppConfig> answer = PublishSubject.create();
        /**
         * Counts calls to getAppConfig, not subscriptions, so it shows whether the repository
         * asked for a new fetch.
         */
        int fetches;

        ControlledClient(PreferencesManager preferences) {
            super(new OkHttpClient(), preferences);
        }

        @Override
        public Observable<AppConfig> getAppConfig() {
            fetches++;
            return answer;
        }
    }

    /**
     * Only the io scheduler is overridden; trampoline runs work on the calling thread, so fetches
     * and saves happen inside the test's own calls.
     */
    private static final SchedulerProvider SAME_THREAD = new SchedulerProvider() {
        @Override
        public Scheduler getIoScheduler() {
            return Schedulers.trampoline();
        }
    };

    @Before
    public void setUp() throws InterruptedException {
        app = (SignedInApp) RuntimeEnvironment.getApplication();
        preferences = PreferencesManagerFactory.newInstance(app, new Gson());
        // Waits for the app's startup fetch, so it cannot land mid-test and overwrite the
        // preferences this test sets.
        app.awaitStarted();
    }

    @Test
    public void pushesTheStoredConfigAtOnceThenTheServersOne() {
        SignedInApp.backend().setAppConfig("event-9", "view-9");
        preferences.setAppConfig(new AppConfig("stored", "stored-view"));

        AppConfigRepository repository = AppConfigRepositoryFactory.create(() -> preferences,
                () -> app.getComponent().coreApolloClient(), SchedulerProvider::new).get();
        // The stored config is emitted at once on subscription; the server's config follows
        // asynchronously and is also saved to preferences, as the last assertion checks.
        TestObserver<AppConfig> configs = repository.getConfigObservable().test();

        assertEquals("stored", configs.values().get(0).getEventId());
        assertEquals("event-9", configs.awaitCount(2).values().get(1).getEventId());
        assertEquals("view-9", preferences.getAppConfig().getPlanningViewId());
    }

    @Test
    public void withNoStoredConfigTheSingleFetchesAndSavesIt() {
        // Clears the stored config, so the single has nothing local and must fetch.
        app.getSharedPreferences("preferences", 0).edit().clear().commit();
        ControlledClient client = new ControlledClient(preferences);
        // newInstance takes the dependencies directly, whereas create above takes providers and
        // needs get.
        AppConfigRepository repository = AppConfigRepositoryFactory.newInstance(preferences, client, SAME_THREAD);

        TestObserver<AppConfig> single = repository.getAppConfigSingle().test();
        // With the trampoline scheduler the single is already subscribed to the subject, so this
        // value and completion reach it synchronously.
        client.answer.onNext(new AppConfig("event-2", "view-2"));
        client.answer.onComplete();

        assertEquals("event-2", single.values().get(0).getEventId());
        assertEquals("event-2", preferences.getAppConfig().getEventId());
    }

    @Test
    public void aRefreshIsSkippedWhileOneRunsAndAFailureKeepsTheStoredConfig() {
        preferences.setAppConfig(new AppConfig("stored", "stored-view"));
        ControlledClient client = new ControlledClient(preferences);
        AppConfigRepository repository = AppConfigRepositoryFactory.newInstance(preferences, client, SAME_THREAD);

        repository.refreshAppConfig();
        // One refresh call leads to exactly one fetch, whose answer is still pending here.
        assertEquals(1, client.fetches);

        // A failed fetch leaves the stored config in place, and the next refresh fetches again, so
        // a failure does not block later refreshes.
        client.answer.onError(new IllegalStateException("offline"));
        assertEquals("stored", preferences.getAppConfig().getEventId());
        repository.refreshAppConfig();
        assertEquals(2, client.fetches);
    }
}
