/*
 * Ties a server-side online status subscription to app visibility. start() listens to
 * AppStateManager, and each visibility value goes to updateOnlineSubscription. That method
 * disposes any current online subscription first and opens a new one only when the app is visible,
 * so a backgrounded app holds no online subscription.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.android.coreapi.OnlineSubscribtionSubscription;
import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.data.model.SchedulerProvider;
import shared.common.android.core.state.AppStateManager;
import shared.common.android.core.utils.rx.RxExtensions;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import timber.log.Timber;

public final class OnlineStatusManager {

  private final AppStateManager appStateManager;
  private final CoreApolloClient coreClient;
  private final SchedulerProvider schedulerProvider;
  private Disposable visibilitySubscription;
  private Disposable onlineSubscription;

  public OnlineStatusManager(AppStateManager appStateManager,
                             CoreApolloClient coreApolloClient,
                             SchedulerProvider schedulerProvider) {
    this.appStateManager = appStateManager;
    this.coreClient = coreApolloClient;
    this.schedulerProvider = schedulerProvider;
  }

  public final void start() {
    Disposable current = visibilitySubscription;
    // A second call only logs a warning; it still subscribes again and overwrites the stored
    // handle.
    if (current != null && !current.isDisposed()) {
      Timber.w("Online status manager already started!");
    }
    visibilitySubscription = appStateManager.observeAppVisibility()
        .subscribe(visible -> {
          updateOnlineSubscription(visible);
        });
  }

  private final void updateOnlineSubscription(boolean visible) {
    if (!visible) {
      Timber.d("App in the background, disposing the online status subscription");
    }

    // Disposing before resubscribing means a repeated visible=true restarts the subscription
    // instead of opening another one beside it.
    Disposable current = onlineSubscription;
    if (current != null) {
      current.dispose();
    }

    onlineSubscription = null;
    if (visible) {
      Timber.d("App in the foreground, subscribing to the online status");
      Flowable<OnlineSubscribtionSubscription.Data> onlineStatusFlowable = coreClient.subscribeOnlineStatus()
          .subscribeOn(schedulerProvider.getIoScheduler());

      // The flowable is passed to RxExtensions.retryWithDelay together with 30000 ms and a log
      // message; the data items are not consumed here, because what matters is that the
      // subscription stays open.
      onlineSubscription = RxExtensions.retryWithDelay(onlineStatusFlowable, 30000L, "Error subscribing to the online status").subscribe();
    }
  }
}
