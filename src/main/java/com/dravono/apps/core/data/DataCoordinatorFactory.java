package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.core.data.network.NetworkClient;
import com.dravono.apps.data.model.SchedulerProvider;

/**
 * Factory for DataCoordinator. get() resolves every dependency except AccessRepository and
 * ChatsRepository, which are passed on as providers.
 */
public final class DataCoordinatorFactory implements javax.inject.Provider<DataCoordinator> {
  private final javax.inject.Provider<PreferencesManager> preferencesProvider;

  private final javax.inject.Provider<SimpleStorage> storageProvider;

  private final javax.inject.Provider<CoreApolloClient> coreClientProvider;

  private final javax.inject.Provider<AppDatabase> dbProvider;

  private final javax.inject.Provider<EventCache> eventCacheProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  /**
   * Forwarded unresolved, so building a DataCoordinator here never creates an AccessRepository.
   */
  private final javax.inject.Provider<AccessRepository> sessionProvider;

  /**
   * Also forwarded unresolved.
   */
  private final javax.inject.Provider<ChatsRepository> chatsRepositoryProvider;

  private final javax.inject.Provider<NetworkClient> networkProvider;

  public DataCoordinatorFactory(javax.inject.Provider<PreferencesManager> preferencesProvider,
      javax.inject.Provider<SimpleStorage> storageProvider, javax.inject.Provider<CoreApolloClient> coreClientProvider,
      javax.inject.Provider<AppDatabase> dbProvider, javax.inject.Provider<EventCache> eventCacheProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<AccessRepository> sessionProvider,
      javax.inject.Provider<ChatsRepository> chatsRepositoryProvider, javax.inject.Provider<NetworkClient> networkProvider) {
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
    this.coreClientProvider = coreClientProvider;
    this.dbProvider = dbProvider;
    this.eventCacheProvider = eventCacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionProvider = sessionProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public DataCoordinator get() {
    // sessionProvider and chatsRepositoryProvider go through as they are. The other seven are
    // resolved with get() on each call.
    return newInstance(preferencesProvider.get(), storageProvider.get(), coreClientProvider.get(), dbProvider.get(), eventCacheProvider.get(), schedulerProvider.get(), sessionProvider, chatsRepositoryProvider, networkProvider.get());
  }

  public static DataCoordinatorFactory create(javax.inject.Provider<PreferencesManager> preferencesProvider,
      javax.inject.Provider<SimpleStorage> storageProvider, javax.inject.Provider<CoreApolloClient> coreClientProvider,
      javax.inject.Provider<AppDatabase> dbProvider, javax.inject.Provider<EventCache> eventCacheProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<AccessRepository> sessionProvider,
      javax.inject.Provider<ChatsRepository> chatsRepositoryProvider, javax.inject.Provider<NetworkClient> networkProvider) {
    return new DataCoordinatorFactory(preferencesProvider, storageProvider, coreClientProvider, dbProvider, eventCacheProvider, schedulerProvider, sessionProvider, chatsRepositoryProvider, networkProvider);
  }

  /**
   * Takes instances for most dependencies but providers for the two repositories. Arguments are
   * passed by position, so their order must stay in step with the DataCoordinator constructor.
   */
  public static DataCoordinator newInstance(PreferencesManager preferences, SimpleStorage storage,
      CoreApolloClient coreApolloClient, AppDatabase db, EventCache eventCache,
      SchedulerProvider schedulerProvider, javax.inject.Provider<AccessRepository> sessionProvider,
      javax.inject.Provider<ChatsRepository> chatsRepositoryProvider, NetworkClient networkClient) {
    return new DataCoordinator(preferences, storage, coreApolloClient, db, eventCache, schedulerProvider, sessionProvider, chatsRepositoryProvider, networkClient);
  }
}
