/*
 * Tests RequestManager end to end against the backend for the signed-in user. Each test starts
 * with two notifications for that user and a manager built from the app's real client and a fresh
 * database. It covers the polled unseen-count stream and its reset. It checks that list, cancel,
 * resolve and mark-read calls reach the server. It checks that rejections from two subscriptions
 * arrive merged into one stream.
 */
package com.dravono.apps.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravono.apps.android.SignedInApp;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.data.model.SchedulerProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subscribers.TestSubscriber;
import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class RequestManagerTest {
    /**
     * Shared by all tests, since SignedInApp starts a single backend for the whole run; each app
     * instance signs in a new numbered user.
     */
    private final BackendServer backend = SignedInApp.backend();
    private String user;
    private RequestManager manager;

    @Before
    public void setUp() {
        SignedInApp app = (SignedInApp) RuntimeEnvironment.getApplication();
        user = app.userId();
        backend.addNotification(user, "first");
        backend.addNotification(user, "second");
        manager = RequestManagerFactory.create(() -> app.getComponent().coreApolloClient(),
                () -> new AppDatabase(app), SchedulerProvider::new).get();
    }

    @Test
    public void publishesThePolledUnseenCountAndTheOneAfterAReset() throws InterruptedException {
        TestSubscriber<Integer> counts = manager.getUnseenCountFlowable().test();
        // The count arrives by polling, so earlier values may precede the 2 that matches the two
        // notifications from setUp.
        SignedInApp.await(() -> counts.values().contains(2));

        backend.addNotification(user, "third");
        // A third notification arrives just before the reset, yet the last count must reach 0, so
        // the reset has to cover it too.
        manager.resetUnseenCount();
        SignedInApp.await(() -> counts.values().get(counts.values().size() - 1) == 0);
    }

    @Test
    public void requestsAndNotificationsReachTheServer() {
        String connection = backend.addRequest(false, user, "Bo", null);
        String meeting = backend.addRequest(true, user, "Cy", "2026-12-24T10:00:00Z");
        // Connection and meeting requests come from separate lists; each call asks for up to five
        // with no cursor, and this user has only one of each.
        assertEquals(connection, manager.getConnectionRequests(5, null).blockingFirst().getItems().get(0).getId());
        assertEquals(meeting, manager.getMeetingRequests(5, null).blockingFirst().getItems().get(0).getId());

        manager.cancelRequest(connection).blockingAwait();
        manager.resolveRequest(meeting).blockingAwait();
        assertEquals("CANCELLED", backend.requestStatus(connection));
        assertEquals("RESOLVED", backend.requestStatus(meeting));

        // The first notification of the default page, wrapped in an array because
        // markNotificationsRead takes one.
        String[] ids = {manager.getNotifications(null).blockingFirst().getNotifications().getItems().get(0).getId()};
        manager.markNotificationsRead(ids).blockingAwait();
        assertTrue(backend.isNotificationRead(ids[0]));
    }

    @Test
    public void rejectedConnectionAndMeetingRequestsArriveAsOneStream() throws InterruptedException {
        TestObserver<String> rejected = manager.observeRejectedRequests().test();
        // Waits until the backend reports both subscriptions, so the rejections below happen while
        // they are open.
        SignedInApp.await(() -> backend.isSubscribed(user, "RejectedConnectionRequestsSubscription")
                && backend.isSubscribed(user, "RejectedMeetingRequestsSubscription"));
        String connection = backend.addRequest(false, user, "Bo", null);
        String meeting = backend.addRequest(true, user, "Cy", "2026-12-24T10:00:00Z");
        backend.rejectRequest(connection);
        backend.rejectRequest(meeting);
        // Compared as sets, since the merged stream is not required to keep the order of the two
        // rejections.
        assertEquals(java.util.Set.of(connection, meeting), new java.util.HashSet<>(rejected.awaitCount(2).values()));
    }
}
