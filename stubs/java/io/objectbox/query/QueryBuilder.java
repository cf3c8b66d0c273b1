// Stand-in for io.objectbox:objectbox-java 3.5 (ObjectBox), whose native library is served for x86-64
// only: an in-memory store (see BoxStore) that the checked-in generated MyObjectBox, RecentGameCursor and
// RecentGame_ run on, on x86-64 and Arm alike.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private Comparator<Object[]> order;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    /** A later order breaks the ties of the earlier ones. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<Object[]> next = Comparator.comparing(row -> (Comparable) row[property.ordinal], Comparator.nullsFirst(Comparator.naturalOrder()));
        if ((flags & DESCENDING) != 0) {
            next = next.reversed();
        }
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public Query<T> build() {
        return new Query<>(box, condition, order);
    }
}
