/*
 * Keeps the app configuration available as a stream that replays its latest value, backed by a
 * stored copy in PreferencesManager and refreshed from CoreApolloClient. The constructor seeds the
 * relay from preferences and then starts a fetch. Every fetched config, from refreshAppConfig or
 * from getAppConfigSingle, goes through saveAppConfig, which writes preferences before pushing the
 * config to the relay. fetchAppConfig raises isFetching for the lifetime of each subscription, and
 * refreshAppConfig reads that flag to skip a call while a fetch is running.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.model.AppConfig;
import com.dravono.apps.data.model.SchedulerProvider;

import com.jakewharton.rxrelay3.BehaviorRelay;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import kotlin.Unit;
import timber.log.Timber;

public final class AppConfigRepository {
  private final Observable<AppConfig> configObservable;
  private final BehaviorRelay<AppConfig> configRelay;
  private final SchedulerProvider schedulerProvider;
  private final CoreApolloClient coreApolloClient;
  private final PreferencesManager preferences;

  /**
   * Set on subscribe and cleared in doFinally by fetchAppConfig, so it also covers a fetch started
   * by getAppConfigSingle.
   */
  private boolean isFetching;

  public AppConfigRepository(PreferencesManager preferencesManager,
                             CoreApolloClient coreApolloClient,
                             SchedulerProvider schedulerProvider) {
    preferences = preferencesManager;
    this.coreApolloClient = coreApolloClient;
    this.schedulerProvider = schedulerProvider;
    configRelay = BehaviorRelay.create();
    configObservable = configRelay;

    // Seeding before refreshAppConfig lets subscribers see the stored config at once, and a
    // fetched one then replaces it; when nothing is stored, the relay stays empty until the first
    // fetch succeeds.
    AppConfig appConfig = preferencesManager.getAppConfig();
    if (appConfig != null) {
      configRelay.accept(appConfig);
    }

    refreshAppConfig();
  }

  public Single<AppConfig> getAppConfigSingle() {
    Single<AppConfig> single;
    AppConfig appConfig = preferences.getAppConfig();
    if (appConfig != null) {
      single = Single.just(appConfig);
    } else {
      // Reached only when preferences hold nothing; singleOrError fails if the fetch completes
      // with no item or emits more than one.
      single = fetchAppConfig()
        .doOnNext(config -> saveAppConfig(config))
        .singleOrError();
    }
    return single;
  }

  public Observable<AppConfig> getConfigObservable() {
    return configObservable;
  }

  public void refreshAppConfig() {
    if (isFetching) {
      return;
    }

    Observable<AppConfig> observable = fetchAppConfig()
      .subscribeOn(schedulerProvider.getIoScheduler());
    // Errors are only logged, so the relay keeps its previous value; the completion callback does
    // nothing.
    SubscribersKt.subscribeBy(
        observable,
        error -> {
          logError(error);
          return Unit.INSTANCE;
        },
        () -> Unit.INSTANCE,
        config -> {
          saveAppConfig(config);
          return Unit.INSTANCE;
        });
  }

  private Observable<AppConfig> fetchAppConfig() {
    return coreApolloClient.getAppConfig()
        .doOnSubscribe(disposable -> isFetching = true)
        .doFinally(() -> isFetching = false)
        .map(domain -> domain);
  }

  private void saveAppConfig(AppConfig config) {
    Timber.d("Fetched app configuration: " + config);
    preferences.setAppConfig(config);
    configRelay.accept(config);
  }

  private void logError(Throwable error) {
    Timber.e(error, "Error fetching app configuration");
  }
}
