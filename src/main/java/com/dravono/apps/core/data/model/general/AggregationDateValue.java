/*
 * Value type that pairs an id with a ZonedDateTime as one kind of AggregationValue. equals,
 * hashCode and toString all use both fields, so two instances with the same id and date compare
 * equal and hash alike, as a set or map key needs.
 */
package com.dravono.apps.core.data.model.general;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;

public final class AggregationDateValue extends AggregationValue {

    private final String id;
    private final ZonedDateTime date;

    public AggregationDateValue(String id, ZonedDateTime date) {
        super(null);
        this.id = id;
        this.date = date;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final ZonedDateTime getDate() {
        return this.date;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AggregationDateValue) {
                AggregationDateValue value = (AggregationDateValue) other;
                // areEqual counts two nulls as equal, so instances whose id and date are both null
                // equal each other.
                if (Intrinsics.areEqual(getId(), value.getId()) && Intrinsics.areEqual(this.date, value.date)) {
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
        // A null field adds 0, so a null id with a null date hashes to 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        ZonedDateTime date = this.date;
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AggregationDateValue(id=" + getId() + ", date=" + this.date + ")";
    }
}
