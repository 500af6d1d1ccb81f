/*
 * Keeps up to 100 Event objects in an LruCache keyed by id. The constructor fills it from the
 * database, and afterwards any Maybe from observeEvent that succeeds adds to it. refreshEvent and
 * getEvent reuse observeEvent, so single-event lookups and cache updates share one path.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.core.data.db.room.model.event.Event;
import com.dravono.apps.data.model.SchedulerProvider;

import androidx.collection.LruCache;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import kotlin.Unit;

public final class EventCache {
  private final LruCache<String, Event> cache;
  private final AppDatabase db;
  private final SchedulerProvider schedulerProvider;

  public EventCache(AppDatabase db, SchedulerProvider schedulerProvider) {
    this.db = db;
    this.schedulerProvider = schedulerProvider;
    // With LruCache's default size rule, 100 counts entries, and the least recently used entry is
    // evicted once a 101st is added.
    cache = new LruCache<>(100);
    // concat subscribes to getAllEvents only after the 100-event list completes; events from both
    // sources land in the cache, so later ones can evict earlier ones.
    Flowable<Event> events = Flowable
        .concat(
            db.getEvents(100).flatMapIterable(list -> list),
            db.getAllEvents()) // Load both sources sequentially
        .subscribeOn(schedulerProvider.getIoScheduler());  // Use the IO scheduler just for the database accesses
    SubscribersKt.subscribeBy(
        events,
        error -> Unit.INSTANCE,
        () -> Unit.INSTANCE,
        event -> {
          cache.put(event.getId(), event);
          return Unit.INSTANCE;
        });
  }

  public Maybe<Event> observeEvent(String eventId) {
    return db.getEvent(eventId)
        .doOnSuccess(event -> cache.put(eventId, event));
  }

  public Event getEvent(String eventId) {
    refreshEvent(eventId);
    // The refresh above is subscribed on the IO scheduler, so this returns whatever is cached
    // right now; it is null when the id was never loaded or was evicted.
    return cache.get(eventId);
  }

  public void refreshEvent(String eventId) {
    Maybe<Event> maybe = observeEvent(eventId)
        .subscribeOn(schedulerProvider.getIoScheduler());  // Do the initial load on the IO thread
    SubscribersKt.subscribeBy(maybe, error -> Unit.INSTANCE, () -> Unit.INSTANCE, event -> Unit.INSTANCE);
  }
}
