/*
 * Stores and reads SessionLastMsgInfo rows in the SessionMsgInfo table through Room. The
 * constructor builds an insert-or-replace adapter and a shared delete statement once, and every
 * later write reuses them, while each finder acquires a pooled query per call. Writes run inside a
 * transaction that is marked successful only after the statement completes, so an exception rolls
 * the write back. Reads map each row column by column into a new entity, turn NULL back into null
 * for the nullable fields, and pass newMsg through MessageConverter.revertMsg, while writes pass
 * it through convertMsg.
 */
package com.zj.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.database.converter.MessageConverter;
import com.zj.database.entity.SessionLastMsgInfo;

import java.util.ArrayList;
import java.util.List;

public final class SessionLastMessageDao_Impl implements SessionLastMessageDao {
    private final RoomDatabase db;
    /**
     * Every insertOrUpdateSessionMsgInfo call reuses this adapter, and its bind method fills the
     * 14 placeholders in column order.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared so that repeated deletes reuse one compiled statement; whatever is acquired from it
     * must be released again.
     */
    private final SharedSQLiteStatement deleteByKeyStatement;

    public SessionLastMessageDao_Impl(final RoomDatabase _db) {
        this.db = _db;
        this.insertionAdapter = new EntityInsertionAdapter<SessionLastMsgInfo>(_db) {
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts on a unique or primary-key
                // constraint is deleted and replaced by the new one, so this one statement both
                // inserts and updates. Placeholder positions 1 to 14 follow the column list and
                // must stay in step with the indexes used in bind.
                return "INSERT OR REPLACE INTO `SessionMsgInfo`(`key`,`tabType`,`groupId`,`ownerId`,`targetUserId`,`newMsg`,`replyMeQuesMsgId`,`replyMeMsgId`,`ownerMsgId`,`ownerReplyMsgId`,`msgNum`,`questionNum`,`totalRewardNum`,`unreadQuesNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds value to the placeholders by position. Nullable object fields are bound as
            // NULL when null, while groupId, ownerId, targetUserId, msgNum and questionNum are
            // bound directly as longs without a null check.
            public void bind(SupportSQLiteStatement stmt, SessionLastMsgInfo value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }

                if (value.getTabType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTabType());
                }

                stmt.bindLong(3, value.getGroupId());
                stmt.bindLong(4, (long)value.getOwnerId());
                stmt.bindLong(5, (long)value.getTargetUserId());
                String _tmp;
                // newMsg is stored as the string that convertMsg returns, and a null result is
                // stored as NULL.
                _tmp = MessageConverter.convertMsg(value.getNewMsg());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }

                if (value.getReplyMeQuesMsgId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getReplyMeQuesMsgId());
                }

                if (value.getReplyMeMsgId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getReplyMeMsgId());
                }

                if (value.getOwnerMsgId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getOwnerMsgId());
                }

                if (value.getOwnerReplyMsgId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getOwnerReplyMsgId());
                }

                stmt.bindLong(11, (long)value.getMsgNum());
                stmt.bindLong(12, (long)value.getQuestionNum());
                // totalRewardNum and unreadQuesNum are widened to long only when present; for
                // example, 7 binds as 7L.
                if (value.getTotalRewardNum() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, (long)value.getTotalRewardNum());
                }

                if (value.getUnreadQuesNum() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, (long)value.getUnreadQuesNum());
                }

            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(_db) {
            public String createQuery() {
                // The table name is in lower case here, but SQLite matches table names
                // case-insensitively, so this targets the same table as the insert.
                return "DELETE FROM sessionmsginfo WHERE `key` = ?";
            }
        };
    }

    /**
     * Wraps the single insert in a transaction so it commits only if insert returns normally;
     * endTransaction in finally rolls back when an exception escapes.
     */
    public void insertOrUpdateSessionMsgInfo(SessionLastMsgInfo info) {
        this.db.beginTransaction();

        try {
            this.insertionAdapter.insert(info);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * Removes the row whose key equals the argument, in its own transaction.
     */
    public void deleteByKey(String key) {
        // The statement is acquired before beginTransaction and released after endTransaction, so
        // the shared statement is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteByKeyStatement.acquire();
        this.db.beginTransaction();

        try {
            // A null key binds NULL, and since key = NULL is never true in SQL, nothing is
            // deleted.
            if (key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, key);
            }

            // The count of removed rows is ignored, so deleting a key that is not present does not
            // raise an error.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByKeyStatement.release(_stmt);
        }

    }

    public SessionLastMsgInfo findSessionMsgInfoByKey(String key) {
        // The second argument is the number of bind arguments, one here; the pooled query must be
        // released, which the finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessionmsginfo WHERE `key` = ?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }

        // The query runs at once, and this method owns the returned cursor and closes it.
        Cursor _cursor = this.db.query(_statement);

        SessionLastMsgInfo _result;
        try {
            // Column indexes are looked up by name once before reading, so the physical column
            // order does not matter; a missing column makes getColumnIndexOrThrow throw
            // IllegalArgumentException.
            int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
            int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
            int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
            int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            int _cursorIndexOfNewMsg = _cursor.getColumnIndexOrThrow("newMsg");
            int _cursorIndexOfReplyMeQuesMsgId = _cursor.getColumnIndexOrThrow("replyMeQuesMsgId");
            int _cursorIndexOfReplyMeMsgId = _cursor.getColumnIndexOrThrow("replyMeMsgId");
            int _cursorIndexOfOwnerMsgId = _cursor.getColumnIndexOrThrow("ownerMsgId");
            int _cursorIndexOfOwnerReplyMsgId = _cursor.getColumnIndexOrThrow("ownerReplyMsgId");
            int _cursorIndexOfMsgNum = _cursor.getColumnIndexOrThrow("msgNum");
            int _cursorIndexOfQuestionNum = _cursor.getColumnIndexOrThrow("questionNum");
            int _cursorIndexOfTotalRewardNum = _cursor.getColumnIndexOrThrow("totalRewardNum");
            int _cursorIndexOfUnreadQuesNum = _cursor.getColumnIndexOrThrow("unreadQuesNum");
            // Stays null when the cursor has no rows; if several rows match, only the first is
            // read.
            _result = null;
            if (_cursor.moveToFirst()) {
                SessionLastMsgInfo _tmpSessionMsgInfo = new SessionLastMsgInfo();
                _tmpSessionMsgInfo.setKey(_cursor.getString(_cursorIndexOfKey));
                // key, tabType and newMsg are read with getString, which gives null for a NULL
                // column.
                _tmpSessionMsgInfo.setTabType(_cursor.getString(_cursorIndexOfTabType));
                _tmpSessionMsgInfo.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
                _tmpSessionMsgInfo.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
                _tmpSessionMsgInfo.setTargetUserId(_cursor.getInt(_cursorIndexOfTargetUserId));
                String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfNewMsg);
                _tmpSessionMsgInfo.setNewMsg(MessageConverter.revertMsg(_tmp));
                // The nullable Long and Integer fields check isNull first, because the primitive
                // getters cannot report a NULL.
                if (_cursor.isNull(_cursorIndexOfReplyMeQuesMsgId)) {
                    _tmpSessionMsgInfo.setReplyMeQuesMsgId(null);
                } else {
                    _tmpSessionMsgInfo.setReplyMeQuesMsgId(_cursor.getLong(_cursorIndexOfReplyMeQuesMsgId));
                }

                if (_cursor.isNull(_cursorIndexOfReplyMeMsgId)) {
                    _tmpSessionMsgInfo.setReplyMeMsgId(null);
                } else {
                    _tmpSessionMsgInfo.setReplyMeMsgId(_cursor.getLong(_cursorIndexOfReplyMeMsgId));
                }

                if (_cursor.isNull(_cursorIndexOfOwnerMsgId)) {
                    _tmpSessionMsgInfo.setOwnerMsgId(null);
                } else {
                    _tmpSessionMsgInfo.setOwnerMsgId(_cursor.getLong(_cursorIndexOfOwnerMsgId));
                }

                if (_cursor.isNull(_cursorIndexOfOwnerReplyMsgId)) {
                    _tmpSessionMsgInfo.setOwnerReplyMsgId(null);
                } else {
                    _tmpSessionMsgInfo.setOwnerReplyMsgId(_cursor.getLong(_cursorIndexOfOwnerReplyMsgId));
                }

                _tmpSessionMsgInfo.setMsgNum(_cursor.getInt(_cursorIndexOfMsgNum));
                _tmpSessionMsgInfo.setQuestionNum(_cursor.getInt(_cursorIndexOfQuestionNum));
                if (_cursor.isNull(_cursorIndexOfTotalRewardNum)) {
                    _tmpSessionMsgInfo.setTotalRewardNum(null);
                } else {
                    _tmpSessionMsgInfo.setTotalRewardNum(_cursor.getInt(_cursorIndexOfTotalRewardNum));
                }

                if (_cursor.isNull(_cursorIndexOfUnreadQuesNum)) {
                    _tmpSessionMsgInfo.setUnreadQuesNum(null);
                } else {
                    _tmpSessionMsgInfo.setUnreadQuesNum(_cursor.getInt(_cursorIndexOfUnreadQuesNum));
                }

                _result = _tmpSessionMsgInfo;
            }
        } finally {
            // Closing the cursor and releasing the query in finally frees both even if mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Returns every row in cursor order, or an empty list when the table has no rows; the result
     * is never null.
     */
    public List<SessionLastMsgInfo> findAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessionmsginfo", 0);
        Cursor _cursor = this.db.query(_statement);

        List<SessionLastMsgInfo> _allItems;
        try {
            int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
            int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
            int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
            int _cursorIndexOfTargetUserId = _cursor.getColumnIndexOrThrow("targetUserId");
            int _cursorIndexOfNewMsg = _cursor.getColumnIndexOrThrow("newMsg");
            int _cursorIndexOfReplyMeQuesMsgId = _cursor.getColumnIndexOrThrow("replyMeQuesMsgId");
            int _cursorIndexOfReplyMeMsgId = _cursor.getColumnIndexOrThrow("replyMeMsgId");
            int _cursorIndexOfOwnerMsgId = _cursor.getColumnIndexOrThrow("ownerMsgId");
            int _cursorIndexOfOwnerReplyMsgId = _cursor.getColumnIndexOrThrow("ownerReplyMsgId");
            int _cursorIndexOfMsgNum = _cursor.getColumnIndexOrThrow("msgNum");
            int _cursorIndexOfQuestionNum = _cursor.getColumnIndexOrThrow("questionNum");
            int _cursorIndexOfTotalRewardNum = _cursor.getColumnIndexOrThrow("totalRewardNum");
            int _cursorIndexOfUnreadQuesNum = _cursor.getColumnIndexOrThrow("unreadQuesNum");
            // Sized from the row count so the list does not need to grow while rows are added.
            List<SessionLastMsgInfo> _result = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row, so this loop visits each row exactly once.
            while (_cursor.moveToNext()) {
                SessionLastMsgInfo _item = new SessionLastMsgInfo();
                _item.setKey(_cursor.getString(_cursorIndexOfKey));
                _item.setTabType(_cursor.getString(_cursorIndexOfTabType));
                _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
                _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
                _item.setTargetUserId(_cursor.getInt(_cursorIndexOfTargetUserId));
                String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfNewMsg);
                _item.setNewMsg(MessageConverter.revertMsg(_tmp));
                if (_cursor.isNull(_cursorIndexOfReplyMeQuesMsgId)) {
                    _item.setReplyMeQuesMsgId(null);
                } else {
                    _item.setReplyMeQuesMsgId(_cursor.getLong(_cursorIndexOfReplyMeQuesMsgId));
                }

                if (_cursor.isNull(_cursorIndexOfReplyMeMsgId)) {
                    _item.setReplyMeMsgId(null);
                } else {
                    _item.setReplyMeMsgId(_cursor.getLong(_cursorIndexOfReplyMeMsgId));
                }

                if (_cursor.isNull(_cursorIndexOfOwnerMsgId)) {
                    _item.setOwnerMsgId(null);
                } else {
                    _item.setOwnerMsgId(_cursor.getLong(_cursorIndexOfOwnerMsgId));
                }

                if (_cursor.isNull(_cursorIndexOfOwnerReplyMsgId)) {
                    _item.setOwnerReplyMsgId(null);
                } else {
                    _item.setOwnerReplyMsgId(_cursor.getLong(_cursorIndexOfOwnerReplyMsgId));
                }

                _item.setMsgNum(_cursor.getInt(_cursorIndexOfMsgNum));
                _item.setQuestionNum(_cursor.getInt(_cursorIndexOfQuestionNum));
                if (_cursor.isNull(_cursorIndexOfTotalRewardNum)) {
                    _item.setTotalRewardNum(null);
                } else {
                    _item.setTotalRewardNum(_cursor.getInt(_cursorIndexOfTotalRewardNum));
                }

                if (_cursor.isNull(_cursorIndexOfUnreadQuesNum)) {
                    _item.setUnreadQuesNum(null);
                } else {
                    _item.setUnreadQuesNum(_cursor.getInt(_cursorIndexOfUnreadQuesNum));
                }

                // Each row becomes a new SessionLastMsgInfo; no instance is reused between rows.
                _result.add(_item);
            }

            _allItems = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _allItems;
    }
}
