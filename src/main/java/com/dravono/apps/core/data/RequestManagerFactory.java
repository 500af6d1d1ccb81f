package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.data.model.SchedulerProvider;

/**
 * Factory for RequestManager. Every get() builds a new manager, and each one starts its own 30 s
 * polling in the constructor.
 */
public final class RequestManagerFactory implements javax.inject.Provider<RequestManager> {
  private final javax.inject.Provider<CoreApolloClient> coreClientProvider;

  private final javax.inject.Provider<AppDatabase> dbProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public RequestManagerFactory(javax.inject.Provider<CoreApolloClient> coreClientProvider,
      javax.inject.Provider<AppDatabase> dbProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.coreClientProvider = coreClientProvider;
    this.dbProvider = dbProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RequestManager get() {
    return newInstance(coreClientProvider.get(), dbProvider.get(), schedulerProvider.get());
  }

  public static RequestManagerFactory create(javax.inject.Provider<CoreApolloClient> coreClientProvider,
      javax.inject.Provider<AppDatabase> dbProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new RequestManagerFactory(coreClientProvider, dbProvider, schedulerProvider);
  }

  /**
   * Builds without going through the providers. Polling is already running when this returns.
   */
  public static RequestManager newInstance(CoreApolloClient coreClient, AppDatabase db,
      SchedulerProvider schedulerProvider) {
    return new RequestManager(coreClient, db, schedulerProvider);
  }
}
