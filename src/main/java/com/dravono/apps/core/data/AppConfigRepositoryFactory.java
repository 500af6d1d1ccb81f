/*
 * Provider for AppConfigRepository that holds three providers and resolves each of them on every
 * get() call, so each get() builds a separate repository, and each new repository starts its own
 * config fetch in its constructor. create only wraps the providers in a factory, while newInstance
 * skips the providers and builds directly from ready instances.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.data.model.SchedulerProvider;

import javax.inject.Provider;

public final class AppConfigRepositoryFactory implements Provider<AppConfigRepository> {
  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<CoreApolloClient> coreClientProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AppConfigRepositoryFactory(Provider<PreferencesManager> preferencesProvider,
      Provider<CoreApolloClient> coreClientProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.coreClientProvider = coreClientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AppConfigRepository get() {
    // Argument order follows the repository constructor: preferences, Apollo client, schedulers.
    return newInstance(preferencesProvider.get(), coreClientProvider.get(), schedulerProvider.get());
  }

  public static AppConfigRepositoryFactory create(Provider<PreferencesManager> preferencesProvider,
      Provider<CoreApolloClient> coreClientProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new AppConfigRepositoryFactory(preferencesProvider, coreClientProvider, schedulerProvider);
  }

  public static AppConfigRepository newInstance(PreferencesManager preferencesManager,
      CoreApolloClient coreApolloClient, SchedulerProvider schedulerProvider) {
    return new AppConfigRepository(preferencesManager, coreApolloClient, schedulerProvider);
  }
}
