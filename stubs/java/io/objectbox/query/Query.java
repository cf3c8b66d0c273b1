// Stand-in for io.objectbox:objectbox-java 3.5 (ObjectBox), whose native library is served for x86-64
// only: an in-memory store (see BoxStore) that the checked-in generated MyObjectBox, RecentGameCursor and
// RecentGame_ run on, on x86-64 and Arm alike.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.Comparator;
import java.util.List;

/** Each find runs over the box's rows as they are then. */
public class Query<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final Comparator<Object[]> order;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<Object[]> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    public List<T> find(long offset, long limit) {
        return box.find(condition, order, offset, limit);
    }

    public T findFirst() {
        List<T> found = box.find(condition, order, 0, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Holds nothing native here. */
    public void close() {
    }
}
