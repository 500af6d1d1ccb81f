package com.dravono.apps.core.data;

import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.core.data.db.room.model.event.Event;
import com.dravono.apps.data.model.SchedulerProvider;

public final class EventCache {
  private final f.e.e_2<String, Event> cache;
  private final AppDatabase db;
  private final SchedulerProvider schedulerProvider;

  public EventCache(AppDatabase db, SchedulerProvider schedulerProvider) {
    this.db = db;
    this.schedulerProvider = schedulerProvider;
    // The capacity of 100 matches the count passed to db.getEvents below.
    cache = new f.e.e_2<>(100);
    i.e.a.b.f_2 events = i.e.a.b.f_2
        .j(
            db.getEvents(100).q(list -> list),
            db.getAllEvents()) // Load both sources sequentially
        .a0(schedulerProvider.getIoScheduler());  // Use the IO scheduler just for the database accesses
    // Load errors are dropped, leaving the cache with whatever arrived before the failure.
    i.e.a.h.c.j(
        events,
        error -> l.w.a,
        null,
        event -> {
          cache.put(((Event) event).getId(), (Event) event);
          return l.w.a;
        },
        2,
        null);
  }

  public i.e.a.b.j_2<Event> observeEvent(String eventId) {
    // Every value from the database also updates the cache under the requested id.
    return db.getEvent(eventId)
        .f(event -> cache.put(eventId, event));
  }

  /**
   * The refresh runs on the IO thread, so this can return the value cached before it completes.
   */
  public Event getEvent(String eventId) {
    refreshEvent(eventId);
    return cache.get(eventId);
  }

  public void refreshEvent(String eventId) {
    i.e.a.b.j_2<Event> maybe = observeEvent(eventId)
        .o(schedulerProvider.getIoScheduler());  // Do the initial load on the IO thread
    i.e.a.h.c.k(maybe, error -> l.w.a, null, null, 6, null);
  }
}
