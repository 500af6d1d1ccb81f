/*
 * Provider for RequestManager that resolves the Apollo client, database and scheduler providers on
 * each get() call and builds a new manager each time. Each new manager starts its own 30-second
 * polling in its constructor, so every get() call adds another poll. create wraps the providers,
 * and newInstance builds from ready instances.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.data.model.SchedulerProvider;

import javax.inject.Provider;

public final class RequestManagerFactory implements Provider<RequestManager> {
  private final Provider<CoreApolloClient> coreClientProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RequestManagerFactory(Provider<CoreApolloClient> coreClientProvider,
      Provider<AppDatabase> dbProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.coreClientProvider = coreClientProvider;
    this.dbProvider = dbProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RequestManager get() {
    return newInstance(coreClientProvider.get(), dbProvider.get(), schedulerProvider.get());
  }

  public static RequestManagerFactory create(Provider<CoreApolloClient> coreClientProvider,
      Provider<AppDatabase> dbProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new RequestManagerFactory(coreClientProvider, dbProvider, schedulerProvider);
  }

  public static RequestManager newInstance(CoreApolloClient coreClient, AppDatabase db,
      SchedulerProvider schedulerProvider) {
    return new RequestManager(coreClient, db, schedulerProvider);
  }
}
