// Stand-in for io.objectbox:objectbox-java 3.5 (ObjectBox), whose native library is served for x86-64
// only: an in-memory store (see BoxStore) that the checked-in generated MyObjectBox, RecentGameCursor and
// RecentGame_ run on, on x86-64 and Arm alike.
package io.objectbox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds one Box per entity; its rows live in memory for the process, one store per name. */
public class BoxStore {
    static final Map<String, BoxStore> OPEN = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(List<EntityInfo<?>> entities) {
        for (EntityInfo<?> info : entities) {
            boxes.put(info.getEntityClass(), new Box<>(this, info));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return box;
    }

    /** The rows stay in memory for the process: a store built again under this name gives them back. */
    public void close() {
    }
}
