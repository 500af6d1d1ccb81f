/*
 * Aggregation value with no fields whose id is an empty string, reached through the shared
 * INSTANCE because its constructor is private.
 */
package com.dravono.apps.core.data.model.general;

public final class EmptyAggregationValue extends AggregationValue {

    public static final EmptyAggregationValue INSTANCE = new EmptyAggregationValue();

    @Override
    public String getId() {
        return "";
    }

    private EmptyAggregationValue() {
        super(null);
    }
}
