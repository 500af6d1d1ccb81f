package com.dravono.apps.core.data;

import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.data.model.SchedulerProvider;

/**
 * Factory for EventCache. Every get() builds a new cache, and each one starts its own database
 * load in the constructor.
 */
public final class EventCacheFactory implements j.a.a<EventCache> {
  private final j.a.a<AppDatabase> dbProvider;

  private final j.a.a<SchedulerProvider> schedulerProvider;

  public EventCacheFactory(j.a.a<AppDatabase> dbProvider,
      j.a.a<SchedulerProvider> schedulerProvider) {
    this.dbProvider = dbProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventCache get() {
    return newInstance(dbProvider.get(), schedulerProvider.get());
  }

  public static EventCacheFactory create(j.a.a<AppDatabase> dbProvider,
      j.a.a<SchedulerProvider> schedulerProvider) {
    return new EventCacheFactory(dbProvider, schedulerProvider);
  }

  /**
   * Builds without going through the providers.
   */
  public static EventCache newInstance(AppDatabase db, SchedulerProvider schedulerProvider) {
    return new EventCache(db, schedulerProvider);
  }
}
