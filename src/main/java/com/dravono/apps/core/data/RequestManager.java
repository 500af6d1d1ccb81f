/*
 * Wraps CoreApolloClient calls for connection requests, meeting requests and notifications, and
 * keeps an unseen-notification count. The constructor starts a 30-second poll whose ticks call
 * refreshUnseenCount. That method and resetUnseenCount both push their results into one
 * BehaviorRelay, which is exposed as a Flowable. The other methods hand the client's streams back
 * without subscribing, so nothing runs until a caller subscribes.
 */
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

import com.jakewharton.rxrelay3.BehaviorRelay;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import kotlin.Unit;

public final class RequestManager {

  private final CoreApolloClient coreClient;
  /**
   * Created with 0, so a subscriber gets 0 until the first poll result arrives.
   */
  private final BehaviorRelay<Integer> unseenCountRelay;
  private final Flowable<Integer> unseenCountFlowable;
  private final SchedulerProvider schedulerProvider;

  private Disposable pollingSubscription;
  private Disposable notificationsSubscription;
  private volatile boolean isRefreshing;

  public RequestManager(CoreApolloClient coreClient, AppDatabase db, SchedulerProvider schedulerProvider) {
    this.coreClient = coreClient;
    this.schedulerProvider = schedulerProvider;
    this.unseenCountRelay = BehaviorRelay.createDefault(0);
    // LATEST keeps only the newest count for a subscriber that cannot keep up, and intermediate
    // counts are dropped.
    this.unseenCountFlowable = this.unseenCountRelay.toFlowable(BackpressureStrategy.LATEST);

    startPolling();
  }

  private final void startPolling() {
    // With an initial delay of 0, the first refresh fires right after construction and then every
    // 30000 ms on the computation scheduler.
    Observable<Long> observable = Observable.interval(0L, 30000L, TimeUnit.MILLISECONDS,
        schedulerProvider.getComputationScheduler());
    pollingSubscription = observable.subscribe(tick -> {
      refreshUnseenCount();
    });
  }

  public final Flowable<Integer> getUnseenCountFlowable() {
    return unseenCountFlowable;
  }

  public final Observable<ResponseWrapper<ConnectionRequest>> getConnectionRequests(int limitCount,
                                                                                     String afterCursor) {
    return coreClient.getConnectionRequests(limitCount, afterCursor);
  }

  public final Observable<NotificationsQuery.Data> getNotifications(String afterCursor) {
    return coreClient.getNotifications(afterCursor);
  }

  public final Observable<ResponseWrapper<MeetingRequest>> getMeetingRequests(int limitCount,
                                                                               String afterCursor) {
    return coreClient.getMeetingRequests(limitCount, afterCursor);
  }

  public final Completable cancelRequest(String id) {
    return coreClient.cancelRequest(id);
  }

  public final Completable markNotificationsRead(String... ids) {
    // Arrays.copyOf hands over a copy of the varargs array, so later changes to an array passed by
    // the caller do not reach the client.
    return coreClient.markNotificationsRead(Arrays.copyOf(ids, ids.length));
  }

  public final Completable resolveRequest(String id) {
    return coreClient.resolveRequest(id);
  }

  public final Observable<String> observeRejectedRequests() {
    // Ids from both streams interleave in arrival order; the merged stream fails as soon as either
    // source fails.
    return Observable.merge(
        coreClient.observeRejectedConnectionRequests(),
        coreClient.observeRejectedMeetingRequests());
  }

  /**
   * synchronized plus isRefreshing lets only one count request run at a time; a tick that arrives
   * while one is in flight is dropped, not queued.
   */
  public final synchronized void refreshUnseenCount() {
    if (isRefreshing) {
      return;
    }
    isRefreshing = true;

    Disposable subscription = notificationsSubscription;
    if (subscription != null) {
      subscription.dispose();
    }

    // doFinally clears the flag on completion, error or disposal, so a failed request does not
    // block later ticks; volatile makes that write, done on another thread, visible to the check
    // above.
    Observable<Integer> observable = coreClient.getNotificationsCount()
        .subscribeOn(schedulerProvider.getIoScheduler())
        .doFinally(() -> isRefreshing = false);

    // Errors are ignored, and the relay keeps its last count.
    notificationsSubscription = SubscribersKt.subscribeBy(observable, error -> Unit.INSTANCE, () -> Unit.INSTANCE,
        unseenCount -> {
          unseenCountRelay.accept(unseenCount);
          return Unit.INSTANCE;
        });
  }

  public final void resetUnseenCount() {

    // Not gated by isRefreshing, so if a poll result arrives after this reset, the relay ends up
    // holding the polled value.
    Single<Integer> single = coreClient.resetNotificationsCount(null)
        .subscribeOn(schedulerProvider.getIoScheduler());

    SubscribersKt.subscribeBy(single, error -> Unit.INSTANCE, unseenCount -> {
      unseenCountRelay.accept(unseenCount);
      return Unit.INSTANCE;
    });
  }
}
