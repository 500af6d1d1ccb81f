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
  private final com.jakewharton.rxrelay3.BehaviorRelay<Integer> unseenCountRelay;
  private final io.reactivex.rxjava3.core.Flowable<Integer> unseenCountFlowable;
  private final SchedulerProvider schedulerProvider;

  private io.reactivex.rxjava3.disposables.Disposable pollingSubscription;
  private io.reactivex.rxjava3.disposables.Disposable notificationsSubscription;
  private volatile boolean isRefreshing;

  public RequestManager(CoreApolloClient coreClient, AppDatabase db, SchedulerProvider schedulerProvider) {
    this.coreClient = coreClient;
    this.schedulerProvider = schedulerProvider;
    this.unseenCountRelay = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(0);
    this.unseenCountFlowable = this.unseenCountRelay.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST);

    startPolling();
  }

  private final void startPolling() {
    // 30000 ms is 30 s between polls, timed on the computation scheduler. The network call itself
    // is moved to IO inside refreshUnseenCount.
    io.reactivex.rxjava3.core.Observable<Long> observable = io.reactivex.rxjava3.core.Observable.interval(0L, 30000L, TimeUnit.MILLISECONDS,
        schedulerProvider.getComputationScheduler());
    pollingSubscription = observable.subscribe(tick -> {
      refreshUnseenCount();
    });
  }

  public final io.reactivex.rxjava3.core.Flowable<Integer> getUnseenCountFlowable() {
    return unseenCountFlowable;
  }

  public final io.reactivex.rxjava3.core.Observable<ResponseWrapper<ConnectionRequest>> getConnectionRequests(int limitCount,
                                                                                     String afterCursor) {
    return coreClient.getConnectionRequests(limitCount, afterCursor);
  }

  public final io.reactivex.rxjava3.core.Observable<NotificationsQuery.Data> getNotifications(String afterCursor) {
    return coreClient.getNotifications(afterCursor);
  }

  public final io.reactivex.rxjava3.core.Observable<ResponseWrapper<MeetingRequest>> getMeetingRequests(int limitCount,
                                                                               String afterCursor) {
    return coreClient.getMeetingRequests(limitCount, afterCursor);
  }

  public final io.reactivex.rxjava3.core.Completable cancelRequest(String id) {
    return coreClient.cancelRequest(id);
  }

  public final io.reactivex.rxjava3.core.Completable markNotificationsRead(String... ids) {
    // Passes a copy of ids, so later changes to the caller's array do not reach coreClient.
    return coreClient.markNotificationsRead(Arrays.copyOf(ids, ids.length));
  }

  public final io.reactivex.rxjava3.core.Completable resolveRequest(String id) {
    return coreClient.resolveRequest(id);
  }

  public final io.reactivex.rxjava3.core.Observable<String> observeRejectedRequests() {
    // Rejected connection and meeting requests are combined into one stream of ids.
    return io.reactivex.rxjava3.core.Observable.merge(
        coreClient.observeRejectedConnectionRequests(),
        coreClient.observeRejectedMeetingRequests());
  }

  public final synchronized void refreshUnseenCount() {
    // Skips the call while a count request is running. isRefreshing is cleared only by the
    // callback attached below.
    if (isRefreshing) {
      return;
    }
    isRefreshing = true;

    // Drops the previous subscription, so at most one count request delivers into
    // unseenCountRelay.
    io.reactivex.rxjava3.disposables.Disposable subscription = notificationsSubscription;
    if (subscription != null) {
      subscription.dispose();
    }

    io.reactivex.rxjava3.core.Observable<Integer> observable = coreClient.getNotificationsCount()
        .subscribeOn(schedulerProvider.getIoScheduler())
        .doFinally(() -> isRefreshing = false);

    // Errors are dropped, and the last published count stays in place.
    notificationsSubscription = io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(observable, error -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE,
        unseenCount -> {
          unseenCountRelay.accept(unseenCount);
          return kotlin.Unit.INSTANCE;
        });
  }

  public final void resetUnseenCount() {

    // Publishes the count the server returns after the reset, rather than assuming zero.
    io.reactivex.rxjava3.core.Single<Integer> single = coreClient.resetNotificationsCount(null)
        .subscribeOn(schedulerProvider.getIoScheduler());

    io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(single, error -> kotlin.Unit.INSTANCE, unseenCount -> {
      unseenCountRelay.accept(unseenCount);
      return kotlin.Unit.INSTANCE;
    });
  }
}
