package com.dravono.apps.core.data.model;

import java.util.List;

/**
 * One page of a list from the server, and the cursor of the next page (null on the last one).
 */
public final class ResponseWrapper<T> {
    private final List<T> items;
    private final String nextCursor;

    public ResponseWrapper(List<T> items, String nextCursor) {
        this.items = items;
        this.nextCursor = nextCursor;
    }

    public List<T> getItems() {
        return items;
    }

    public String getNextCursor() {
        return nextCursor;
    }
}
