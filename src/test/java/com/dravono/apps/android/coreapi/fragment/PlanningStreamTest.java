/*
 * Round-trips the PlanningStream fragment through Apollo's map-based reader and writer for each of
 * its three stream types. readAndWriteBack parses a JSON object into the fragment, marshals it
 * back and requires the written data to equal the input, so every field read must also be written.
 * The test then checks that the __typename alone decides which getAs branch is non-null.
 */
package com.dravono.apps.android.coreapi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.SimpleResponseReader;
import com.apollographql.apollo.api.internal.SimpleResponseWriter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;

import org.junit.Test;

public class PlanningStreamTest {
    /**
     * Fields shared by all three types; the string closes the JSON object, so callers prepend the
     * opening brace, __typename and any type-specific fields.
     */
    private static final String FIELDS = "\"id\":\"s1\",\"startsAt\":\"2026-12-24T10:00:00Z\",\"isLiveStream\":true}";

    /**
     * Reads the stream, and checks that its marshaller writes the same fields back.
     */
    private static PlanningStream readAndWriteBack(String json) throws IOException {
        // Gson turns the JSON into a plain Map for SimpleResponseReader, read with empty operation
        // variables and the default scalar adapters.
        PlanningStream stream = PlanningStream.Companion.invoke(new SimpleResponseReader(new Gson().fromJson(json, java.util.Map.class),
                Operation.EMPTY_VARIABLES, ScalarTypeAdapters.DEFAULT));
        SimpleResponseWriter writer = new SimpleResponseWriter(ScalarTypeAdapters.DEFAULT);
        stream.marshaller().marshal(writer);
        // The writer nests its output under a data key; comparing parsed trees ignores key order
        // and whitespace.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(writer.toJson("")).getAsJsonObject().get("data"));
        return stream;
    }

    @Test
    public void eachTypenameFillsOnlyItsBranch() throws IOException {
        String youtube = "{\"__typename\":\"Core_YoutubePlanningStream\",\"videoId\":\"yt\",\"availableAt\":\"2026-12-25\"," + FIELDS;
        PlanningStream stream = readAndWriteBack(youtube);
        assertEquals("2026-12-25", stream.getAsCore_YoutubePlanningStream().getAvailableAt());
        assertNull(stream.getAsCore_VimeoPlanningStream());
        assertNull(stream.getAsCore_IframePlanningStream());

        // Renaming the typename reuses the same fields, availableAt included, for the Vimeo
        // branch.
        stream = readAndWriteBack(youtube.replace("Youtube", "Vimeo"));
        assertTrue(stream.getAsCore_VimeoPlanningStream().isLiveStream());
        assertNull(stream.getAsCore_YoutubePlanningStream());

        stream = readAndWriteBack("{\"__typename\":\"Core_IframePlanningStream\",\"source\":\"https://x.org\"," + FIELDS);
        assertEquals("2026-12-24T10:00:00Z", stream.getAsCore_IframePlanningStream().getStartsAt());
        // availableAt is absent from the iframe input and reads back as null; the round-trip check
        // above also requires that no such key was written.
        assertNull(stream.getAsCore_IframePlanningStream().getAvailableAt());
        assertNull(stream.getAsCore_VimeoPlanningStream());
    }
}
