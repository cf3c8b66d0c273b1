/*
 * Writes RecentGame objects into ObjectBox: put reads each field, turns the game bean into a
 * String and passes every value with its property id in one native collect call. It then stores
 * the returned id on the entity, and RecentGame_ creates instances through Factory.
 */
package com.ixrazo.challengecenter.data.db;

import com.zj.provider.service.home.treasure.bean.LuckTimeListBean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class RecentGameCursor extends Cursor<RecentGame> {

    /**
     * One converter per cursor; it turns the game bean into the String kept in the game column.
     */
    private final GameBeanConverter gameConverter = new GameBeanConverter();

    /**
     * The ids are read from RecentGame_ so that the values written match the model's property ids.
     */
    private static final int __ID_gameID = RecentGame_.gameID.id;
    private static final int __ID_gameKey = RecentGame_.gameKey.id;
    private static final int __ID_lastTime = RecentGame_.lastTime.id;
    private static final int __ID_game = RecentGame_.game.id;

    @Override
    public final long getId(RecentGame entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(RecentGame entity) {
        String gameKey = entity.getGameKey();
        // A property id of 0 marks the slot as unused, so a null gameKey or game is left out of
        // the write.
        int __id9 = gameKey != null ? __ID_gameKey : 0;
        LuckTimeListBean game = entity.getGame();
        int __id4 = game != null ? __ID_game : 0;
        String gameStr = __id4 != 0 ? gameConverter.convertToDatabaseValue(game) : null;

        long __id = collect313311(this.cursor, entity.getId(), 3, __id9, gameKey, __id4, gameStr, 0, null, 0, null, __ID_lastTime, entity.getLastTime(), __ID_gameID, entity.getGameID(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // The returned id is written back so that whoever holds the entity sees the id it was
        // stored under.
        entity.setId(__id);
        return __id;
    }

    /**
     * RecentGame_ hands out this factory so ObjectBox can build a cursor for a transaction and
     * native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<RecentGame> {
        @Override
        public Cursor<RecentGame> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new RecentGameCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final RecentGame_.RecentGameIdGetter ID_GETTER = RecentGame_.__ID_GETTER;


    public RecentGameCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentGame_.__INSTANCE, boxStore);
    }
}
