/*
 * Gathers the data layer's collaborators into one object: the constructor stores each argument in
 * a final field and does no other work, so nothing is read, opened or built here.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.core.data.network.NetworkClient;
import com.dravono.apps.data.model.SchedulerProvider;

import javax.inject.Provider;

/**
 * Holds the data layer's parts together; the two repositories stay providers until asked for.
 */
public final class DataCoordinator {
    private final PreferencesManager preferences;
    private final SimpleStorage storage;
    private final CoreApolloClient coreApolloClient;
    private final AppDatabase db;
    private final EventCache eventCache;
    private final SchedulerProvider schedulerProvider;
    /**
     * Stored as a Provider so that no AccessRepository needs to exist when this object is built;
     * an instance is only obtained by calling get().
     */
    private final Provider<AccessRepository> sessionProvider;
    /**
     * Deferring ChatsRepository matters because its constructor builds an ApolloClient.
     */
    private final Provider<ChatsRepository> chatsRepositoryProvider;
    private final NetworkClient networkClient;

    public DataCoordinator(PreferencesManager preferences, SimpleStorage storage,
            CoreApolloClient coreApolloClient, AppDatabase db, EventCache eventCache,
            SchedulerProvider schedulerProvider, Provider<AccessRepository> sessionProvider,
            Provider<ChatsRepository> chatsRepositoryProvider, NetworkClient networkClient) {
        this.preferences = preferences;
        this.storage = storage;
        this.coreApolloClient = coreApolloClient;
        this.db = db;
        this.eventCache = eventCache;
        this.schedulerProvider = schedulerProvider;
        this.sessionProvider = sessionProvider;
        this.chatsRepositoryProvider = chatsRepositoryProvider;
        this.networkClient = networkClient;
    }
}
