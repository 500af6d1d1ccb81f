/*
 * Checks that the event cache fills from the app database's events table and keeps what it has
 * read. The first test inserts rows before the cache exists and waits for its background load. The
 * second reads one event through observeEvent, deletes its row, and still expects getEvent to
 * return it.
 */
package com.dravono.apps.core.data;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.dravono.apps.android.SignedInApp;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.data.model.SchedulerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventCacheTest {
    /**
     * A fresh AppDatabase over the Robolectric application per test instance; rows go straight
     * into the events table as raw ContentValues.
     */
    private final AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());

    private void insert(String id, String title) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        db.getWritableDatabase().insert("events", null, values);
    }

    @Test
    public void eventsInTheDatabaseReachTheCache() throws InterruptedException {
        insert("e1", "Opening");
        insert("e2", "Keynote");
        EventCache cache = EventCacheFactory.create(() -> db, SchedulerProvider::new).get();
        // The cache loads on another thread, so the test polls until the last inserted row appears
        // before reading the first one.
        SignedInApp.await(() -> cache.getEvent("e2") != null);
        assertEquals("Opening", cache.getEvent("e1").getTitle());
    }

    @Test
    public void anEventReadOnceStaysCachedWhenItLeavesTheDatabase() {
        EventCache cache = EventCacheFactory.newInstance(db, new SchedulerProvider());
        insert("e3", "Closing");
        assertEquals("Closing", cache.observeEvent("e3").blockingGet().getTitle());

        // With the row gone, getEvent can only answer from what observeEvent already cached.
        db.getWritableDatabase().delete("events", "id = ?", new String[] {"e3"});
        assertEquals("Closing", cache.getEvent("e3").getTitle());
    }
}
