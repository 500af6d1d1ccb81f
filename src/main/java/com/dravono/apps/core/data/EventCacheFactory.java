/*
 * Provider for EventCache that resolves the database and scheduler providers on each get() call.
 * Each call builds a new cache, which starts its own database load in its constructor. create
 * wraps the providers, and newInstance builds from ready instances.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.data.model.SchedulerProvider;

import javax.inject.Provider;

public final class EventCacheFactory implements Provider<EventCache> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public EventCacheFactory(Provider<AppDatabase> dbProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.dbProvider = dbProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventCache get() {
    return newInstance(dbProvider.get(), schedulerProvider.get());
  }

  public static EventCacheFactory create(Provider<AppDatabase> dbProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new EventCacheFactory(dbProvider, schedulerProvider);
  }

  public static EventCache newInstance(AppDatabase db, SchedulerProvider schedulerProvider) {
    return new EventCache(db, schedulerProvider);
  }
}
