/*
 * Exercises the program list info query's request variables and its response parsing. DATA is a
 * response template whose NAVIGATION and EVENT_CONFIG placeholders parse fills in per test. That
 * one body covers full navigation, null navigation and a missing event config. All parsing goes
 * through plainQuery, built with every optional input absent.
 */
package com.dravono.apps.android.coreapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.apollographql.apollo.api.Input;
import com.dravono.apps.android.coreapi.fragment.Aggregation;
import com.dravono.apps.android.coreapi.fragment.EventFilter;
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import okio.Buffer;
import org.junit.Test;

public class ProgramListInfoQueryTest {
    /**
     * Opens the query's data object and its inner data field but closes only the inner one, so
     * EVENT_CONFIG lands beside it and parse supplies the two closing braces.
     */
    private static final String DATA = """
            {"data": {"__typename": "Core_EventPlanningListView",
              "filters": [{"__typename": "Core_EventFilter", "id": "f1", "name": "track",
                "values": [{"__typename": "Core_EventFilterValue", "id": "v1", "value": "ai", "name": "AI",
                  "path": [{"__typename": "Core_EventFilterPath", "value": "tech", "text": "Tech"}]}]}],
              "navigation": NAVIGATION}
            EVENT_CONFIG""";
    /**
     * Begins with its own comma, so leaving the placeholder out still yields valid JSON, only
     * without an eventConfig field.
     */
    private static final String EVENT_CONFIG = ", \"eventConfig\": {\"__typename\": \"Core_Event\", \"id\": \"e1\", \"title\": \"Expo\", \"isVisibleAsAttendee\": true}";

    private final ProgramListInfoQuery plainQuery = new ProgramListInfoQuery("view-1", "event-1", Input.absent(), Input.absent(), Input.absent());

    /**
     * Returns the variables object itself, whose toString gives compact JSON in insertion order.
     */
    private static JsonObject variables(ProgramListInfoQuery query) {
        return JsonParser.parseString(query.composeRequestBody().utf8()).getAsJsonObject().getAsJsonObject("variables");
    }

    private ProgramListInfoQuery.Data parse(String navigation, String eventConfig) throws IOException {
        // The wrapping data key holds the query's Data, whose own data field is the list view and
        // whose eventConfig sits beside it.
        String json = "{\"data\": " + DATA.replace("NAVIGATION", navigation).replace("EVENT_CONFIG", eventConfig) + "}}";
        return plainQuery.parse(new Buffer().writeUtf8(json)).getData();
    }

    @Test
    public void sendsTheOptionalVariablesOnlyWhenGiven() {
        // With search, filters and timezone all absent, only the two required ids are sent.
        assertEquals("{\"viewId\":\"view-1\",\"eventId\":\"event-1\"}", variables(plainQuery).toString());

        ProgramListInfoQuery query = new ProgramListInfoQuery("view-1", "event-1", Input.fromNullable("ai"),
                Input.fromNullable(List.of(new Core_EventPlanningListViewFilterInput("f1", List.of("v1")))), Input.fromNullable("UTC"));
        // Given optionals follow the required ids in the order search, filters, timezone, and each
        // filter input serialises as its id plus a values array.
        assertEquals("{\"viewId\":\"view-1\",\"eventId\":\"event-1\",\"search\":\"ai\","
                + "\"filters\":[{\"id\":\"f1\",\"values\":[\"v1\"]}],\"timezone\":\"UTC\"}", variables(query).toString());
    }

    @Test
    public void parsesFiltersNavigationAndTheEventConfig() throws IOException {
        ProgramListInfoQuery.Data data = parse("""
                [{"__typename": "Core_Aggregation", "aggregationId": "d", "size": 4,
                  "value": {"__typename": "Core_AggregationDateValue", "date": "2026-12-24"}},
                 {"__typename": "Core_Aggregation", "aggregationId": "r", "size": 1,
                  "value": {"__typename": "Core_AggregationTextValue", "text": "Hall B"}}]""", EVENT_CONFIG);

        // Filter and navigation entries are read through their fragments, so the filter's values
        // and their nested path come from the EventFilter fragment.
        EventFilter filter = data.getData().getFilters().get(0).getFragments().getEventFilter();
        assertEquals("v1", filter.getValues().get(0).getId());
        assertEquals("Tech", filter.getValues().get(0).getPath().get(0).getText());
        Aggregation day = data.getData().getNavigation().get(0).getFragments().getAggregation();
        // The aggregation value is polymorphic: its __typename decides which getAs accessor is
        // filled, and the other accessor returns null.
        assertEquals("2026-12-24", day.getValue().getAsCore_AggregationDateValue().getDate());
        assertNull(day.getValue().getAsCore_AggregationTextValue());
        Aggregation room = data.getData().getNavigation().get(1).getFragments().getAggregation();
        assertEquals("Hall B", room.getValue().getAsCore_AggregationTextValue().getText());
        assertEquals("e1", data.getEventConfig().getId());
    }

    @Test
    public void navigationMayBeNullButTheEventConfigMayNot() throws IOException {
        // A literal null navigation parses to a null list, but dropping eventConfig makes the
        // whole parse throw, so that field is required.
        assertNull(parse("null", EVENT_CONFIG).getData().getNavigation());
        assertThrows(Exception.class, () -> parse("null", ""));
    }
}
