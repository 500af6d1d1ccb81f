/*
 * Serializable base whose subtypes each expose a string id; subclasses pass null to the public
 * constructor, which only calls the private one.
 */
package com.dravono.apps.core.data.model.general;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AggregationValue implements Serializable {
    private AggregationValue() {
    }

    public AggregationValue(DefaultConstructorMarker marker) {
        this();
    }

    public abstract String getId();
}
