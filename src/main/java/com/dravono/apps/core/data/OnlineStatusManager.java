package com.dravono.apps.core.data;

import com.dravono.apps.android.coreapi.OnlineSubscribtionSubscription;
import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.data.model.SchedulerProvider;
import shared.common.android.core.state.AppStateManager;
import shared.common.android.core.utils.rx.RxExtensions;

/**
 * Holds an online status subscription only while the app is visible. Nothing is subscribed until
 * start() is called.
 */
public final class OnlineStatusManager {

  private final AppStateManager appStateManager;
  private final CoreApolloClient coreClient;
  private final SchedulerProvider schedulerProvider;
  private i.e.a.c.d visibilitySubscription;
  private i.e.a.c.d onlineSubscription;

  public OnlineStatusManager(AppStateManager appStateManager,
                             CoreApolloClient coreApolloClient,
                             SchedulerProvider schedulerProvider) {
    this.appStateManager = appStateManager;
    this.coreClient = coreApolloClient;
    this.schedulerProvider = schedulerProvider;
  }

  public final void start() {
    i.e.a.c.d current = visibilitySubscription;
    // A second start() while running only warns. The field is then set to the new subscription.
    if (current != null && !current.f()) {
      t.a.a.e("Online status manager already started!");
    }
    visibilitySubscription = i.e.a.h.c.l(appStateManager.observeAppVisibility(), null,
        null, visible -> {
          updateOnlineSubscription((Boolean) visible);
          return l.w.a;
        }, 3, null);
  }

  private final void updateOnlineSubscription(boolean visible) {
    if (!visible) {
      t.a.a.a("App in the background, disposing the online status subscription");
    }

    // Every visibility change disposes the current subscription first, so at most one is ever
    // open.
    i.e.a.c.d current = onlineSubscription;
    if (current != null) {
      current.dispose();
    }

    onlineSubscription = null;
    if (visible) {
      t.a.a.a("App in the foreground, subscribing to the online status");
      i.e.a.b.f_2<OnlineSubscribtionSubscription.Data> onlineStatusFlowable = coreClient.subscribeOnlineStatus()
          .a0(schedulerProvider.getIoScheduler());

      // 30000 ms is the 30 s delay passed to retryWithDelay along with the error message.
      onlineSubscription = i.e.a.h.c.j(RxExtensions.retryWithDelay(onlineStatusFlowable, 30000L, "Error subscribing to the online status"), null, null, null, 7, null);
    }
  }
}
