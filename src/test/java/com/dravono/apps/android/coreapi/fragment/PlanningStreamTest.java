package com.dravono.apps.android.coreapi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.SimpleResponseReader;
import com.apollographql.apollo.api.internal.SimpleResponseWriter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;

public class PlanningStreamTest {
    private static PlanningStream read(String json) {
        Map<String, Object> fields = new Gson().fromJson(json, Map.class);
        return PlanningStream.Companion.invoke(new SimpleResponseReader(fields, Operation.EMPTY_VARIABLES, ScalarTypeAdapters.DEFAULT));
    }

    private static void assertWrittenBack(String json, PlanningStream stream) throws IOException {
        SimpleResponseWriter writer = new SimpleResponseWriter(ScalarTypeAdapters.DEFAULT);
        stream.marshaller().marshal(writer);
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(writer.toJson("")).getAsJsonObject().get("data"));
    }

    @Test
    public void eachTypenameFillsOnlyItsBranch() throws IOException {
        String youtube = "{\"__typename\":\"Core_YoutubePlanningStream\",\"id\":\"s1\",\"videoId\":\"yt\","
                + "\"startsAt\":\"2026-12-24T10:00:00Z\",\"isLiveStream\":true,\"availableAt\":\"2026-12-25T10:00:00Z\"}";
        PlanningStream stream = read(youtube);
        assertEquals("2026-12-24T10:00:00Z", stream.getAsCore_YoutubePlanningStream().getStartsAt());
        assertEquals("2026-12-25T10:00:00Z", stream.getAsCore_YoutubePlanningStream().getAvailableAt());
        assertNull(stream.getAsCore_VimeoPlanningStream());
        assertNull(stream.getAsCore_IframePlanningStream());
        assertWrittenBack(youtube, stream);

        String vimeo = youtube.replace("Youtube", "Vimeo").replace("true", "false");
        stream = read(vimeo);
        assertEquals(false, stream.getAsCore_VimeoPlanningStream().isLiveStream());
        assertNull(stream.getAsCore_YoutubePlanningStream());
        assertWrittenBack(vimeo, stream);

        String iframe = "{\"__typename\":\"Core_IframePlanningStream\",\"id\":\"s3\",\"source\":\"https://example.org/live\","
                + "\"startsAt\":\"2026-12-24T10:00:00Z\",\"isLiveStream\":true,\"availableAt\":null}";
        stream = read(iframe);
        assertEquals("https://example.org/live", stream.getAsCore_IframePlanningStream().getSource());
        assertNull(stream.getAsCore_IframePlanningStream().getAvailableAt());
        assertNull(stream.getAsCore_VimeoPlanningStream());
        assertWrittenBack(iframe.replace(",\"availableAt\":null", ""), stream);
    }
}
