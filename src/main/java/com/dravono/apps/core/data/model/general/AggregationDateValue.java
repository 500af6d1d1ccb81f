package com.dravono.apps.core.data.model.general;

import l.c0.d.k_2;

import p.c.a.t_2;

/**
 * A value identified by id that carries a date. Two values are equal only when both the id and the
 * date match, so the same id with different dates counts as two values.
 */
public final class AggregationDateValue extends AggregationValue {

    private final String id;
    private final t_2 date;

    public AggregationDateValue(String id, t_2 date) {
        super(null);
        this.id = id;
        this.date = date;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final t_2 getDate() {
        return this.date;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AggregationDateValue) {
                AggregationDateValue value = (AggregationDateValue) other;
                if (k_2.d(getId(), value.getId()) && k_2.d(this.date, value.date)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hash is idHash * 31 + dateHash, with null as 0. For example, id hash 5 and date hash 2 give
     * 157.
     */
    @Override
    public int hashCode() {
        String id = getId();
        int result = (id != null ? id.hashCode() : 0) * 31;
        t_2 date = this.date;
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AggregationDateValue(id=" + getId() + ", date=" + this.date + ")";
    }
}
