package com.dravono.apps.core.data;

import com.dravono.apps.android.coreapi.fragment.ConnectionRequest;
import com.dravono.apps.android.coreapi.fragment.MeetingRequest;
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery;
import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.core.data.model.ResponseWrapper;
import com.dravono.apps.data.model.SchedulerProvider;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the unseen notification count, polled from construction onward, and forwards request and
 * notification calls to coreClient.
 */
public final class RequestManager {

  private final CoreApolloClient coreClient;
  private final g.h.b.b<Integer> unseenCountRelay;
  private final i.e.a.b.f_2<Integer> unseenCountFlowable;
  private final SchedulerProvider schedulerProvider;

  private i.e.a.c.d pollingSubscription;
  private i.e.a.c.d notificationsSubscription;
  private boolean isRefreshing;

  public RequestManager(CoreApolloClient coreClient, AppDatabase db, SchedulerProvider schedulerProvider) {
    this.coreClient = coreClient;
    this.schedulerProvider = schedulerProvider;
    this.unseenCountRelay = g.h.b.b.v0(0);
    i.e.a.b.f_2<Integer> flowable = this.unseenCountRelay.r0(i.e.a.b.a.LATEST);
    this.unseenCountFlowable = flowable;

    startPolling();
  }

  private final void startPolling() {
    // 30000 ms is 30 s between polls, timed on the computation scheduler. The network call itself
    // is moved to IO inside refreshUnseenCount.
    i.e.a.b.o_2<Long> observable = i.e.a.b.o_2.T(0L, 30000L, TimeUnit.MILLISECONDS,
        schedulerProvider.getComputationScheduler());
    pollingSubscription = i.e.a.h.c.l(observable, null, null, tick -> {
      refreshUnseenCount();
      return l.w.a;
    }, 3, null);
  }

  public final i.e.a.b.f_2<Integer> getUnseenCountFlowable() {
    return unseenCountFlowable;
  }

  public final i.e.a.b.o_2<ResponseWrapper<ConnectionRequest>> getConnectionRequests(int limitCount,
                                                                                     String afterCursor) {
    return coreClient.getConnectionRequests(limitCount, afterCursor);
  }

  public final i.e.a.b.o_2<NotificationsQuery.Data> getNotifications(String afterCursor) {
    return coreClient.getNotifications(afterCursor);
  }

  public final i.e.a.b.o_2<ResponseWrapper<MeetingRequest>> getMeetingRequests(int limitCount,
                                                                               String afterCursor) {
    return coreClient.getMeetingRequests(limitCount, afterCursor);
  }

  public final i.e.a.b.b cancelRequest(String id) {
    return coreClient.cancelRequest(id);
  }

  public final i.e.a.b.b markNotificationsRead(String... ids) {
    // Passes a copy of ids, so later changes to the caller's array do not reach coreClient.
    return coreClient.markNotificationsRead(Arrays.copyOf(ids, ids.length));
  }

  public final i.e.a.b.b resolveRequest(String id) {
    return coreClient.resolveRequest(id);
  }

  public final i.e.a.b.o_2<String> observeRejectedRequests() {
    // Rejected connection and meeting requests are combined into one stream of ids.
    i.e.a.b.o_2<String> merged = i.e.a.b.o_2.Y(
        coreClient.observeRejectedConnectionRequests(),
        coreClient.observeRejectedMeetingRequests());
    return merged;
  }

  public final void refreshUnseenCount() {
    // Skips the call while a count request is running. isRefreshing is cleared only by the
    // callback attached below.
    if (isRefreshing) {
      return;
    }
    isRefreshing = true;

    // Drops the previous subscription, so at most one count request delivers into
    // unseenCountRelay.
    i.e.a.c.d subscription = notificationsSubscription;
    if (subscription != null) {
      subscription.dispose();
    }

    i.e.a.b.o_2<Integer> observable = coreClient.getNotificationsCount()
        .m0(schedulerProvider.getIoScheduler())
        .t(() -> isRefreshing = false);

    // Errors are dropped, and the last published count stays in place.
    notificationsSubscription = i.e.a.h.c.l(observable, error -> l.w.a, null,
        unseenCount -> {
          unseenCountRelay.e((Integer) unseenCount);
          return l.w.a;
        }, 2, null);
  }

  public final void resetUnseenCount() {

    // Publishes the count the server returns after the reset, rather than assuming zero.
    i.e.a.b.u<Integer> single = CoreApolloClient.resetNotificationsCount$default(coreClient, null, 1, null)
        .C(schedulerProvider.getIoScheduler());

    i.e.a.h.c.h(single, error -> l.w.a, unseenCount -> {
      unseenCountRelay.e((Integer) unseenCount);
      return l.w.a;
    });
  }
}
