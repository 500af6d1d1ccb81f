/*
 * Provider for DataCoordinator that takes nine providers and builds a new coordinator on every
 * get() call. Seven dependencies are resolved to instances at that moment. The AccessRepository
 * and ChatsRepository providers are handed over as they are, so the coordinator itself decides
 * when, or whether, to call get() on them. create only wraps the nine providers, and newInstance
 * builds a coordinator from already-resolved values plus those two providers.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.core.data.network.NetworkClient;
import com.dravono.apps.data.model.SchedulerProvider;

import javax.inject.Provider;

public final class DataCoordinatorFactory implements Provider<DataCoordinator> {
  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<SimpleStorage> storageProvider;

  private final Provider<CoreApolloClient> coreClientProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<EventCache> eventCacheProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Kept as a Provider all the way into the DataCoordinator constructor, so running this factory's
   * get() creates no AccessRepository.
   */
  private final Provider<AccessRepository> sessionProvider;

  /**
   * Also forwarded unresolved.
   */
  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<NetworkClient> networkProvider;

  public DataCoordinatorFactory(Provider<PreferencesManager> preferencesProvider,
      Provider<SimpleStorage> storageProvider, Provider<CoreApolloClient> coreClientProvider,
      Provider<AppDatabase> dbProvider, Provider<EventCache> eventCacheProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<AccessRepository> sessionProvider,
      Provider<ChatsRepository> chatsRepositoryProvider, Provider<NetworkClient> networkProvider) {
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

  /**
   * Resolves nothing; the providers are first queried when get() runs.
   */
  public static DataCoordinatorFactory create(Provider<PreferencesManager> preferencesProvider,
      Provider<SimpleStorage> storageProvider, Provider<CoreApolloClient> coreClientProvider,
      Provider<AppDatabase> dbProvider, Provider<EventCache> eventCacheProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<AccessRepository> sessionProvider,
      Provider<ChatsRepository> chatsRepositoryProvider, Provider<NetworkClient> networkProvider) {
    return new DataCoordinatorFactory(preferencesProvider, storageProvider, coreClientProvider, dbProvider, eventCacheProvider, schedulerProvider, sessionProvider, chatsRepositoryProvider, networkProvider);
  }

  /**
   * Parameter order mirrors the DataCoordinator constructor, with the two Provider parameters
   * between schedulerProvider and networkClient; passing resolved instances in those two places
   * does not compile, because the types differ.
   */
  public static DataCoordinator newInstance(PreferencesManager preferences, SimpleStorage storage,
      CoreApolloClient coreApolloClient, AppDatabase db, EventCache eventCache,
      SchedulerProvider schedulerProvider, Provider<AccessRepository> sessionProvider,
      Provider<ChatsRepository> chatsRepositoryProvider, NetworkClient networkClient) {
    return new DataCoordinator(preferences, storage, coreApolloClient, db, eventCache, schedulerProvider, sessionProvider, chatsRepositoryProvider, networkClient);
  }
}
