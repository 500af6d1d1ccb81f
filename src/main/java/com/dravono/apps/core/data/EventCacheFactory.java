package com.dravono.apps.core.data;

import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.data.model.SchedulerProvider;

/**
 * Factory for EventCache. Every get() builds a new cache, and each one starts its own database
 * load in the constructor.
 */
public final class EventCacheFactory implements javax.inject.Provider<EventCache> {
  private final javax.inject.Provider<AppDatabase> dbProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public EventCacheFactory(javax.inject.Provider<AppDatabase> dbProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.dbProvider = dbProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventCache get() {
    return newInstance(dbProvider.get(), schedulerProvider.get());
  }

  public static EventCacheFactory create(javax.inject.Provider<AppDatabase> dbProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new EventCacheFactory(dbProvider, schedulerProvider);
  }

  /**
   * Builds without going through the providers.
   */
  public static EventCache newInstance(AppDatabase db, SchedulerProvider schedulerProvider) {
    return new EventCache(db, schedulerProvider);
  }
}
