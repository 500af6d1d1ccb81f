package com.dravono.apps.core.data.model.general;

import java.io.Serializable;

import l.c0.d.g_2;

/**
 * Serializable base. Its only accessible constructor takes a marker argument, and subclasses pass
 * null.
 */
public abstract class AggregationValue implements Serializable {
    private AggregationValue() {
    }

    public AggregationValue(g_2 marker) {
        this();
    }

    public abstract String getId();
}
