package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.model.AppConfig;
import com.dravono.apps.data.model.SchedulerProvider;

/**
 * Holds the app configuration: the copy stored in preferences, refreshed from the network, with
 * every saved value pushed to configRelay.
 */
public final class AppConfigRepository {
  private final i.e.a.b.o_2<AppConfig> configObservable;
  private final g.h.b.b<AppConfig> configRelay;
  private final SchedulerProvider schedulerProvider;
  private final CoreApolloClient coreApolloClient;
  private final PreferencesManager preferences;

  private boolean isFetching;

  public AppConfigRepository(PreferencesManager preferencesManager,
                             CoreApolloClient coreApolloClient,
                             SchedulerProvider schedulerProvider) {
    preferences = preferencesManager;
    this.coreApolloClient = coreApolloClient;
    this.schedulerProvider = schedulerProvider;
    configRelay = g.h.b.b.u0();
    configObservable = configRelay;

    // Any stored config goes to configRelay before the first network refresh starts, so
    // subscribers can get a value without waiting on the network.
    AppConfig appConfig = preferencesManager.getAppConfig();
    if (appConfig != null) {
      configRelay.e(appConfig);
    }

    refreshAppConfig();
  }

  public i.e.a.b.u<AppConfig> getAppConfigSingle() {
    i.e.a.b.u<AppConfig> single;
    // Uses the stored config when present. Otherwise it fetches once and saves the result before
    // passing it on.
    AppConfig appConfig = preferences.getAppConfig();
    if (appConfig != null) {
      single = i.e.a.b.u.u(appConfig);
    } else {
      single = fetchAppConfig()
        .x(config -> saveAppConfig(config))
        .W();
    }
    return single;
  }

  public i.e.a.b.o_2<AppConfig> getConfigObservable() {
    return configObservable;
  }

  public void refreshAppConfig() {
    // Skips the call while a fetch is running. isFetching is set and cleared only by the callbacks
    // in fetchAppConfig, which getAppConfigSingle also uses.
    if (isFetching) {
      return;
    }

    i.e.a.b.o_2<AppConfig> observable = fetchAppConfig()
      .m0(schedulerProvider.getIoScheduler());
    i.e.a.h.c.l(
        observable,
        error -> {
          logError((Throwable) error);
          return l.w.a;
        },
        null,
        config -> {
          saveAppConfig((AppConfig) config);
          return l.w.a;
        },
        2,
        null);
  }

  private i.e.a.b.o_2<AppConfig> fetchAppConfig() {
    i.e.a.b.o_2 observable = coreApolloClient.getAppConfig()
        .y(disposable -> isFetching = true)
        .t(() -> isFetching = false)
        .X(domain -> domain);
    return observable;
  }

  private void saveAppConfig(AppConfig config) {
    t.a.a.a("Fetched app configuration: " + config);
    // Persisted before the push, so anyone reacting to configRelay finds the same value in
    // preferences.
    preferences.setAppConfig(config);
    configRelay.e(config);
  }

  private void logError(Throwable error) {
    t.a.a.d(error, "Error fetching app configuration");
  }
}
