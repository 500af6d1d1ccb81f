/*
 * Tests CoreApolloClient, as built by the signed-in app's component, against the backend for that
 * app's user. It covers the config query, the notification count and its reset, and cursor paging
 * of connection requests. It also covers meeting requests, notifications and mark-read, and cancel
 * and resolve, which must fail for an unknown id. It checks the online and rejection
 * subscriptions. The two ways the server refuses a token refresh must each surface as a
 * TokenRefreshException that tells them apart.
 */
package com.dravono.apps.core.data.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravono.apps.android.SignedInApp;
import com.dravono.apps.android.coreapi.OnlineSubscribtionSubscription;
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest;
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery;
import com.dravono.apps.core.data.model.ResponseWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import g.n.a.a.e.TokenRefreshException;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subscribers.TestSubscriber;
import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class CoreApolloClientTest {
    private final BackendServer backend = SignedInApp.backend();
    private SignedInApp app;
    private CoreApolloClient client;
    private String user;

    @Before
    public void setUp() {
        app = (SignedInApp) RuntimeEnvironment.getApplication();
        client = app.getComponent().coreApolloClient();
        user = app.userId();
    }

    @Test
    public void readsTheConfigAndCountsAndResetsNotifications() {
        backend.setAppConfig("event-7", "view-3");
        // blockingFirst waits for the network answer, mapped to AppConfig.
        assertEquals("view-3", client.getAppConfig().blockingFirst().getPlanningViewId());

        String first = backend.addNotification(user, "first");
        backend.addNotification(user, "second");
        assertEquals(2, (int) client.getNotificationsCount().blockingFirst());
        // Resetting up to the first notification leaves only the second unseen, so the returned
        // count is 1.
        assertEquals(1, (int) client.resetNotificationsCount(first).blockingGet());
        // Without untilId, every notification is seen.
        assertEquals(0, (int) client.resetNotificationsCount(null).blockingGet());
    }

    @Test
    public void pagesRequestsAndNotificationsAndMarksThemRead() {
        for (String name : new String[] {"Bo", "Cy", "Di"}) {
            backend.addRequest(false, user, name, null);
        }
        // Page size 2 over three requests: the first page holds Bo and Cy in the order added and
        // carries a cursor to the rest.
        ResponseWrapper<ConnectionRequest> page = client.getConnectionRequests(2, null).blockingFirst();
        assertEquals("Cy", page.getItems().get(1).getFromUserName());
        // Following the cursor yields the remaining Di, and a null next cursor marks the last
        // page.
        ResponseWrapper<ConnectionRequest> last = client.getConnectionRequests(2, page.getNextCursor()).blockingFirst();
        assertEquals("Di", last.getItems().get(0).getFromUserName());
        assertNull(last.getNextCursor());

        backend.addRequest(true, user, "Ed", "2026-12-24T10:00:00Z");
        assertEquals("2026-12-24T10:00:00Z", client.getMeetingRequests(10, null).blockingFirst().getItems().get(0).getStartsAt());

        backend.addNotification(user, "older");
        String newest = backend.addNotification(user, "newer");
        // Notifications come newest first, and a freshly added one is unread.
        NotificationsQuery.Notification notification = client.getNotifications(null).blockingFirst().getNotifications().getItems().get(0);
        assertEquals(newest, notification.getId());
        assertFalse(notification.getRead());
        client.markNotificationsRead(new String[] {newest}).blockingAwait();
        assertTrue(backend.isNotificationRead(newest));
    }

    @Test
    public void cancelsAndResolvesOnlyKnownRequests() {
        String cancelled = backend.addRequest(false, user, "Bo", null);
        String resolved = backend.addRequest(true, user, "Cy", "2026-12-24T10:00:00Z");
        client.cancelRequest(cancelled).blockingAwait();
        client.resolveRequest(resolved).blockingAwait();
        assertEquals("CANCELLED", backend.requestStatus(cancelled));
        assertEquals("RESOLVED", backend.requestStatus(resolved));
        // An id the server does not know fails the completable instead of completing.
        client.cancelRequest("unknown").test().awaitDone(10, TimeUnit.SECONDS).assertError(Exception.class);
    }

    @Test
    public void subscriptionsKeepTheUserOnlineAndDeliverRejections() throws InterruptedException {
        TestSubscriber<OnlineSubscribtionSubscription.Data> online = client.subscribeOnlineStatus().test();
        // Once the first item arrives the subscription is live, and the backend already counts the
        // user as online.
        online.awaitCount(1);
        assertTrue(backend.isOnline(user));

        TestObserver<String> connections = client.observeRejectedConnectionRequests().test();
        TestObserver<String> meetings = client.observeRejectedMeetingRequests().test();
        SignedInApp.await(() -> backend.isSubscribed(user, "RejectedMeetingRequestsSubscription")
                && backend.isSubscribed(user, "RejectedConnectionRequestsSubscription"));
        String meeting = backend.addRequest(true, user, "Bo", "2026-12-24T10:00:00Z");
        backend.rejectRequest(meeting);
        meetings.awaitCount(1).assertValue(meeting);
        // A rejected meeting request reaches only the meeting subscription.
        connections.assertEmpty();

        // Cancelling the subscription ends it at the server, and the user must go offline within
        // the await's ten seconds.
        online.cancel();
        SignedInApp.await(() -> !backend.isOnline(user));
    }

    @Test
    public void aRefusedRefreshFailsWithTheServersReason() {
        // An unknown token is refused with the rejected-token code and not the session-ended one.
        client.refreshAccessToken("unknown-token").test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(e -> ((TokenRefreshException) e).isRefreshTokenRejected() && !((TokenRefreshException) e).isSessionEnded());

        // After the server ends the session, even the refresh token issued at sign-in is refused,
        // now with the session-ended code.
        backend.endSession(user);
        String refreshToken = app.getComponent().accessRepository().getRefreshToken();
        client.refreshAccessToken(refreshToken).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(e -> ((TokenRefreshException) e).isSessionEnded() && !((TokenRefreshException) e).isRefreshTokenRejected());
    }
}
