/*
 * Describes the RecentGame entity to ObjectBox: its names, entity id 1, five properties with their
 * ordinals and ids, the id getter, and the factory that builds RecentGameCursor. MyObjectBox
 * registers __INSTANCE, and RecentGameCursor reads property ids and __ID_GETTER from here.
 */
package com.ixrazo.challengecenter.data.db;

import com.zj.provider.service.home.treasure.bean.LuckTimeListBean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RecentGame_ implements EntityInfo<RecentGame> {

    /**
     * Declared before the Property fields because static fields initialize in text order; each
     * Property is given __INSTANCE, which would still be null if this line came later.
     */
    public static final RecentGame_ __INSTANCE = new RecentGame_();
    public static final String __DB_NAME = "RecentGame";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "RecentGame";

    public static final Class<RecentGame> __ENTITY_CLASS = RecentGame.class;

    /**
     * The arguments are ordinal 0 in __ALL_PROPERTIES, model id 5, then the Java type and name;
     * true marks this as the id property.
     */
    public static final Property<RecentGame> Id = new Property<>(__INSTANCE, 0, 5, long.class, "Id", true, "Id");

    public static final Property<RecentGame> gameID = new Property<>(__INSTANCE, 1, 3, int.class, "gameID");

    public static final Property<RecentGame> gameKey = new Property<>(__INSTANCE, 2, 6, String.class, "gameKey");

    public static final Property<RecentGame> lastTime = new Property<>(__INSTANCE, 3, 2, long.class, "lastTime");

    /**
     * Stored as a String column while the Java field is a LuckTimeListBean; GameBeanConverter maps
     * between the two, as RecentGameCursor.put does on writes.
     */
    public static final Property<RecentGame> game = new Property<>(__INSTANCE, 4, 4, String.class, "game", false, "game", GameBeanConverter.class, LuckTimeListBean.class);
    /**
     * The order follows the ordinals 0 to 4 given to each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RecentGame>[] __ALL_PROPERTIES = new Property[]{
            Id,
            gameID,
            gameKey,
            lastTime,
            game
    };

    public static final Property<RecentGame> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<RecentGame>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecentGame> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecentGame> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecentGame> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the literal 1, the same value as __ENTITY_ID and as the entity id in MyObjectBox.
     */
    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<RecentGame> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    static final class RecentGameIdGetter implements IdGetter<RecentGame> {
        @Override
        public long getId(RecentGame object) {
            return object.getId();
        }
    }

    @Internal
    static final RecentGameIdGetter __ID_GETTER = new RecentGameIdGetter();

    public static final CursorFactory<RecentGame> __CURSOR_FACTORY = new RecentGameCursor.Factory();

}
