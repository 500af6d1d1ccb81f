/*
 * Stores events in one SQLite table of id and title and reads them back as RxJava streams. Each
 * stream is built on queryEvents, which runs raw SQL and turns every row into an Event.
 */
package com.dravono.apps.core.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravono.apps.core.data.db.room.model.event.Event;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * The app's database. Each read runs when it is subscribed to, on the subscriber's scheduler.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public AppDatabase(Context context) {
        // onCreate runs only when the database file does not exist yet.
        super(context, "dravono.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (id TEXT PRIMARY KEY, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every query must select id and then title, since columns are read by index.
     * try-with-resources closes the cursor even if reading fails, and no rows gives an empty list.
     */
    private List<Event> queryEvents(String sql, String... args) {
        List<Event> events = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                events.add(new Event(cursor.getString(0), cursor.getString(1)));
            }
        }
        return events;
    }

    public Flowable<List<Event>> getEvents(int limit) {
        // rawQuery binds only strings, so the limit goes in as its decimal text. The stream emits
        // one list and then completes.
        return Flowable.fromCallable(() -> queryEvents("SELECT id, title FROM events LIMIT ?", String.valueOf(limit)));
    }

    public Flowable<Event> getAllEvents() {
        // defer runs the query again for each subscriber, and all rows are loaded into a list
        // before the first event is emitted.
        return Flowable.defer(() -> Flowable.fromIterable(queryEvents("SELECT id, title FROM events")));
    }

    /**
     * Completes empty when there is no event with that id.
     */
    public Maybe<Event> getEvent(String id) {
        return Maybe.fromCallable(() -> {
            // id is the primary key, so the list holds at most one event.
            List<Event> events = queryEvents("SELECT id, title FROM events WHERE id = ?", id);
            return events.isEmpty() ? null : events.get(0);
        });
    }
}
