package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.core.data.network.NetworkClient;
import com.dravono.apps.data.model.SchedulerProvider;

/**
 * Factory for DataCoordinator. get() resolves every dependency except AccessRepository and
 * ChatsRepository, which are passed on as providers.
 */
public final class DataCoordinatorFactory implements j.a.a<DataCoordinator> {
  private final j.a.a<PreferencesManager> preferencesProvider;

  private final j.a.a<SimpleStorage> storageProvider;

  private final j.a.a<CoreApolloClient> coreClientProvider;

  private final j.a.a<AppDatabase> dbProvider;

  private final j.a.a<EventCache> eventCacheProvider;

  private final j.a.a<SchedulerProvider> schedulerProvider;

  /**
   * Forwarded unresolved, so building a DataCoordinator here never creates an AccessRepository.
   */
  private final j.a.a<AccessRepository> sessionProvider;

  /**
   * Supplies ChatsRepository, despite its field name. It is also forwarded unresolved.
   */
  private final j.a.a<ChatsRepository> requestManagerProvider;

  private final j.a.a<NetworkClient> networkProvider;

  public DataCoordinatorFactory(j.a.a<PreferencesManager> preferencesProvider,
      j.a.a<SimpleStorage> storageProvider, j.a.a<CoreApolloClient> coreClientProvider,
      j.a.a<AppDatabase> dbProvider, j.a.a<EventCache> eventCacheProvider,
      j.a.a<SchedulerProvider> schedulerProvider, j.a.a<AccessRepository> sessionProvider,
      j.a.a<ChatsRepository> requestManagerProvider, j.a.a<NetworkClient> networkProvider) {
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
    this.coreClientProvider = coreClientProvider;
    this.dbProvider = dbProvider;
    this.eventCacheProvider = eventCacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionProvider = sessionProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public DataCoordinator get() {
    // sessionProvider and requestManagerProvider go through as they are. The other seven are
    // resolved with get() on each call.
    return newInstance(preferencesProvider.get(), storageProvider.get(), coreClientProvider.get(), dbProvider.get(), eventCacheProvider.get(), schedulerProvider.get(), sessionProvider, requestManagerProvider, networkProvider.get());
  }

  public static DataCoordinatorFactory create(j.a.a<PreferencesManager> preferencesProvider,
      j.a.a<SimpleStorage> storageProvider, j.a.a<CoreApolloClient> coreClientProvider,
      j.a.a<AppDatabase> dbProvider, j.a.a<EventCache> eventCacheProvider,
      j.a.a<SchedulerProvider> schedulerProvider, j.a.a<AccessRepository> sessionProvider,
      j.a.a<ChatsRepository> requestManagerProvider, j.a.a<NetworkClient> networkProvider) {
    return new DataCoordinatorFactory(preferencesProvider, storageProvider, coreClientProvider, dbProvider, eventCacheProvider, schedulerProvider, sessionProvider, requestManagerProvider, networkProvider);
  }

  /**
   * Takes instances for most dependencies but providers for the two repositories. Arguments are
   * passed by position, so their order must stay in step with the DataCoordinator constructor.
   */
  public static DataCoordinator newInstance(PreferencesManager preferences, SimpleStorage storage,
      CoreApolloClient coreApolloClient, AppDatabase db, EventCache eventCache,
      SchedulerProvider schedulerProvider, j.a.a<AccessRepository> sessionProvider,
      j.a.a<ChatsRepository> requestManagerProvider, NetworkClient networkClient) {
    return new DataCoordinator(preferences, storage, coreApolloClient, db, eventCache, schedulerProvider, sessionProvider, requestManagerProvider, networkClient);
  }
}
