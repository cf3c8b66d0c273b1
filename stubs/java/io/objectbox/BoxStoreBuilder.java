// Stand-in for io.objectbox:objectbox-java 3.5 (ObjectBox), whose native library is served for x86-64
// only: an in-memory store (see BoxStore) that the checked-in generated MyObjectBox, RecentGameCursor and
// RecentGame_ run on, on x86-64 and Arm alike.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private String name = "objectbox";

    /** The model bytes are read only by the native library; the entities registered here carry what the store needs. */
    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    /** A name already opened in this process gives the same store and rows back. */
    public BoxStore build() {
        synchronized (BoxStore.OPEN) {
            return BoxStore.OPEN.computeIfAbsent(name, n -> new BoxStore(entities));
        }
    }
}
