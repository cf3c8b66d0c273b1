// Stand-in for io.objectbox:objectbox-java 3.5 (ObjectBox), whose native library is served for x86-64
// only: an in-memory store (see BoxStore) that the checked-in generated MyObjectBox, RecentGameCursor and
// RecentGame_ run on, on x86-64 and Arm alike.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
