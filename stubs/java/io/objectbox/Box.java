// Stand-in for io.objectbox:objectbox-java 3.5 (ObjectBox), whose native library is served for x86-64
// only: an in-memory store (see BoxStore) that the checked-in generated MyObjectBox, RecentGameCursor and
// RecentGame_ run on, on x86-64 and Arm alike.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Rows by id; each row holds the stored values by property ordinal, as the entity's cursor collects them. */
public class Box<T> {
    static final Map<Long, Box<?>> CURSORS = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, Object[]> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Stores the entity through its generated cursor; a new one (id 0) gets the next id, written back to it. */
    public long put(T entity) {
        long handle = HANDLES.incrementAndGet();
        CURSORS.put(handle, this);
        try {
            return info.getCursorFactory().createCursor(new Transaction(), handle, store).put(entity);
        } finally {
            CURSORS.remove(handle);
        }
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    synchronized long write(long id, int[] propertyIds, Object[] values) {
        if (id == 0) {
            id = lastId + 1;
        }
        lastId = Math.max(lastId, id);
        Property<T>[] properties = info.getAllProperties();
        Object[] row = new Object[properties.length];
        row[info.getIdProperty().ordinal] = id;
        for (int i = 0; i < propertyIds.length; i++) {
            for (Property<T> property : properties) {
                if (propertyIds[i] != 0 && property.id == propertyIds[i]) {
                    row[property.ordinal] = values[i];
                }
            }
        }
        rows.put(id, row);
        return id;
    }

    /** The entities whose rows match, in the given order (else by id), from offset, at most limit (0: all). */
    @Internal
    public synchronized List<T> find(QueryCondition<T> condition, Comparator<Object[]> order, long offset, long limit) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] row : rows.values()) {
            if (condition.matches(row)) {
                found.add(row);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        List<T> result = new ArrayList<>();
        for (long i = offset; i < found.size() && (limit == 0 || result.size() < limit); i++) {
            result.add(read(found.get((int) i)));
        }
        return result;
    }

    /** Builds the entity with its all-properties constructor, converted properties through their converter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private T read(Object[] row) {
        Property<T>[] properties = info.getAllProperties();
        Object[] args = new Object[properties.length];
        try {
            for (Property<T> property : properties) {
                Object value = row[property.ordinal];
                if (value != null && property.converterClass != null) {
                    PropertyConverter converter = property.converterClass.getDeclaredConstructor().newInstance();
                    value = converter.convertToEntityProperty(value);
                } else if (property.type == int.class) {
                    value = value == null ? 0 : ((Number) value).intValue();
                } else if (property.type == long.class && value == null) {
                    value = 0L;
                }
                args[property.ordinal] = value;
            }
            for (Constructor<?> constructor : info.getEntityClass().getDeclaredConstructors()) {
                if (constructor.getParameterCount() == properties.length) {
                    return (T) constructor.newInstance(args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName(), e);
        }
        throw new IllegalStateException(info.getEntityName() + " has no constructor taking all its properties");
    }
}
