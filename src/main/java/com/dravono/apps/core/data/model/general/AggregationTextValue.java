/*
 * Value type that pairs an id with a text string as one kind of AggregationValue, and its
 * equality, hashing and string form all depend on both fields.
 */
package com.dravono.apps.core.data.model.general;

import kotlin.jvm.internal.Intrinsics;

public final class AggregationTextValue extends AggregationValue {

    private final String id;
    private final String text;

    public AggregationTextValue(String id, String text) {
        super(null);
        this.id = id;
        this.text = text;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AggregationTextValue) {
                AggregationTextValue value = (AggregationTextValue) other;
                // Either field may be null, and areEqual treats null as equal only to null.
                if (Intrinsics.areEqual(getId(), value.getId()) && Intrinsics.areEqual(this.text, value.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = getId();
        // Computed as 31 * hash(id) + hash(text), with 0 for a null field, so id "a" with null
        // text gives 97 * 31 = 3007.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String text = this.text;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AggregationTextValue(id=" + getId() + ", text=" + this.text + ")";
    }
}
