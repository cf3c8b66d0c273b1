/*
 * Stores, removes and reads SessionInfoEntity rows in the `sessions` table through one
 * RoomDatabase. The constructor builds four reusable statement helpers, and the write methods run
 * them inside a transaction begun and ended on that database. The read methods take a pooled
 * RoomSQLiteQuery, run it, copy each cursor row by column name into a new entity, and release the
 * cursor and query in finally. Every acquire of a shared statement or pooled query is paired with
 * a release, so the helpers can be reused on the next call.
 */
package com.zj.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.database.entity.SessionInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, and this suppresses the unchecked warnings from
 * calling them with a SessionInfoEntity.
 */
@SuppressWarnings("unchecked")
public final class SessionDao_Impl implements SessionDao {
  /**
   * Every statement helper and every transaction below runs against this one database, so all
   * methods share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE used by insertOrChangeSession.
   */
  private final EntityInsertionAdapter insertionAdapterOfSessionInfoEntity;

  /**
   * Builds and binds the DELETE keyed on the entity's groupId, used by deleteSession.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfSessionInfoEntity;

  /**
   * A single compiled DELETE-by-id statement, handed out by acquire and returned by release in
   * deleteSessionById.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteSessionById;

  /**
   * A single compiled DELETE of every row, handed out and returned the same way in deleteAll.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public SessionDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.insertionAdapterOfSessionInfoEntity = new EntityInsertionAdapter<SessionInfoEntity>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is replaced instead of
        // failing the insert. The thirteen placeholders follow this column order, which the bind
        // indexes below must match.
        return "INSERT OR REPLACE INTO `sessions`(`groupId`,`groupName`,`ownerName`,`ownerId`,`groupMemberNum`,`logo`,`description`,`disturbStatus`,`top`,`groupStatus`,`income`,`questionNum`,`role`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionInfoEntity value) {
        // Indexes are 1-based and follow the column list, so groupId is 1 and role is 13. Numeric
        // getters are bound straight with bindLong, while each string column gets an explicit NULL
        // when its getter returns null.
        stmt.bindLong(1, value.getGroupId());
        // bindString does not accept a null value, so a missing name is stored as SQL NULL here.
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerName());
        }
        stmt.bindLong(4, value.getOwnerId());
        stmt.bindLong(5, value.getGroupMemberNum());
        if (value.getLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogo());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        stmt.bindLong(8, value.getDisturbStatus());
        stmt.bindLong(9, value.getTop());
        stmt.bindLong(10, value.getGroupStatus());
        stmt.bindLong(11, value.getIncome());
        stmt.bindLong(12, value.getQuestionNum());
        stmt.bindLong(13, value.getRole());
      }
    };
    this.deletionAdapterOfSessionInfoEntity = new EntityDeletionOrUpdateAdapter<SessionInfoEntity>(db) {
      @Override
      public String createQuery() {
        // Only groupId is matched, so the other fields of the entity passed in have no effect on
        // which row is deleted.
        return "DELETE FROM `sessions` WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionInfoEntity value) {
        // The single placeholder takes the key. For example, an entity with groupId 42 deletes the
        // row whose groupId is 42.
        stmt.bindLong(1, value.getGroupId());
      }
    };
    this.preparedStmtOfDeleteSessionById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter, but it takes the id directly, so no entity
        // has to be built.
        final String _query = "DELETE FROM sessions WHERE groupId = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of the table is removed.
        final String _query = "DELETE FROM sessions";
        return _query;
      }
    };
  }

  @Override
  public Long insertOrChangeSession(SessionInfoEntity sessionInfo) {
    // If anything throws before setTransactionSuccessful, endTransaction in finally rolls the
    // insert back. Without the finally, the transaction would stay open on the database.
    __db.beginTransaction();
    try {
      // Returns the row id that the insert produced. With OR REPLACE, a clashing row is deleted
      // and a new one is written, so this is the id of the new row.
      Long _result = insertionAdapterOfSessionInfoEntity.insertAndReturnId(sessionInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSession(SessionInfoEntity sessionInfo) {
    // handle returns how many rows the DELETE removed, so the result is 0 when no row has the
    // entity's groupId.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=deletionAdapterOfSessionInfoEntity.handle(sessionInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSessionById(long groupId) {
    // The statement is acquired before the transaction starts. It is released only after
    // endTransaction, inside finally, so it goes back to the shared helper even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteSessionById.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is the only placeholder in "groupId = ?".
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, groupId);
      // The count of deleted rows is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      preparedStmtOfDeleteSessionById.release(_stmt);
    }
    
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count is discarded here too. An empty table deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SessionInfoEntity findSessionById(long groupId) {
    final String _sql = "SELECT * FROM sessions WHERE groupId = ?";
    // The second argument is the number of placeholders, which is 1 here. The pooled query object
    // must be released, as the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // The query runs without an explicit transaction, so it sees whatever has been committed when
    // it executes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name. getColumnIndexOrThrow throws if a column is
      // missing, so renaming a column in the table requires changing these names as well.
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfGroupMemberNum = _cursor.getColumnIndexOrThrow("groupMemberNum");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDisturbStatus = _cursor.getColumnIndexOrThrow("disturbStatus");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfGroupStatus = _cursor.getColumnIndexOrThrow("groupStatus");
      final int _cursorIndexOfIncome = _cursor.getColumnIndexOrThrow("income");
      final int _cursorIndexOfQuestionNum = _cursor.getColumnIndexOrThrow("questionNum");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final SessionInfoEntity _result;
      // Only the first row is read. When no row matches, moveToFirst is false and the method
      // returns null, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new SessionInfoEntity();
        _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        // getString gives null for a NULL column, and that null is passed on into the entity
        // unchanged.
        _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _result.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
        _result.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        _result.setGroupMemberNum(_cursor.getInt(_cursorIndexOfGroupMemberNum));
        _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setDisturbStatus(_cursor.getInt(_cursorIndexOfDisturbStatus));
        _result.setTop(_cursor.getInt(_cursorIndexOfTop));
        _result.setGroupStatus(_cursor.getInt(_cursorIndexOfGroupStatus));
        _result.setIncome(_cursor.getInt(_cursorIndexOfIncome));
        _result.setQuestionNum(_cursor.getInt(_cursorIndexOfQuestionNum));
        _result.setRole(_cursor.getInt(_cursorIndexOfRole));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen in finally, so a
      // throwing mapping step does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionInfoEntity findSessionByOwnerId(long ownerId) {
    // More than one row can hold the same ownerId. Without ORDER BY, SQLite leaves unspecified
    // which matching row comes first, and only that first row is returned.
    final String _sql = "SELECT * FROM sessions WHERE ownerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfGroupMemberNum = _cursor.getColumnIndexOrThrow("groupMemberNum");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDisturbStatus = _cursor.getColumnIndexOrThrow("disturbStatus");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfGroupStatus = _cursor.getColumnIndexOrThrow("groupStatus");
      final int _cursorIndexOfIncome = _cursor.getColumnIndexOrThrow("income");
      final int _cursorIndexOfQuestionNum = _cursor.getColumnIndexOrThrow("questionNum");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final SessionInfoEntity _result;
      // Same mapping as findSessionById: a new entity from the first row, or null when nothing
      // matches.
      if(_cursor.moveToFirst()) {
        _result = new SessionInfoEntity();
        _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _result.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
        _result.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        _result.setGroupMemberNum(_cursor.getInt(_cursorIndexOfGroupMemberNum));
        _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setDisturbStatus(_cursor.getInt(_cursorIndexOfDisturbStatus));
        _result.setTop(_cursor.getInt(_cursorIndexOfTop));
        _result.setGroupStatus(_cursor.getInt(_cursorIndexOfGroupStatus));
        _result.setIncome(_cursor.getInt(_cursorIndexOfIncome));
        _result.setQuestionNum(_cursor.getInt(_cursorIndexOfQuestionNum));
        _result.setRole(_cursor.getInt(_cursorIndexOfRole));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionInfoEntity> getAllSessions() {
    final String _sql = "SELECT * FROM sessions";
    // No placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfGroupMemberNum = _cursor.getColumnIndexOrThrow("groupMemberNum");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDisturbStatus = _cursor.getColumnIndexOrThrow("disturbStatus");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfGroupStatus = _cursor.getColumnIndexOrThrow("groupStatus");
      final int _cursorIndexOfIncome = _cursor.getColumnIndexOrThrow("income");
      final int _cursorIndexOfQuestionNum = _cursor.getColumnIndexOrThrow("questionNum");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      // The list is sized to the row count so it does not grow while rows are added.
      final List<SessionInfoEntity> _result = new ArrayList<SessionInfoEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once. An
      // empty table gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final SessionInfoEntity _item;
        _item = new SessionInfoEntity();
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _item.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
        _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        _item.setGroupMemberNum(_cursor.getInt(_cursorIndexOfGroupMemberNum));
        _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDisturbStatus(_cursor.getInt(_cursorIndexOfDisturbStatus));
        _item.setTop(_cursor.getInt(_cursorIndexOfTop));
        _item.setGroupStatus(_cursor.getInt(_cursorIndexOfGroupStatus));
        _item.setIncome(_cursor.getInt(_cursorIndexOfIncome));
        _item.setQuestionNum(_cursor.getInt(_cursorIndexOfQuestionNum));
        _item.setRole(_cursor.getInt(_cursorIndexOfRole));
        // A fresh entity is built for each row, so the list never shares one object between rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionInfoEntity> findAll() {
    // Same query and mapping as getAllSessions, so both methods return equal lists for the same
    // table contents.
    final String _sql = "SELECT * FROM sessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfGroupMemberNum = _cursor.getColumnIndexOrThrow("groupMemberNum");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDisturbStatus = _cursor.getColumnIndexOrThrow("disturbStatus");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfGroupStatus = _cursor.getColumnIndexOrThrow("groupStatus");
      final int _cursorIndexOfIncome = _cursor.getColumnIndexOrThrow("income");
      final int _cursorIndexOfQuestionNum = _cursor.getColumnIndexOrThrow("questionNum");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      // Sized to the row count, as in getAllSessions.
      final List<SessionInfoEntity> _result = new ArrayList<SessionInfoEntity>(_cursor.getCount());
      // Each row is mapped into its own entity, and an empty table yields an empty list.
      while(_cursor.moveToNext()) {
        final SessionInfoEntity _item;
        _item = new SessionInfoEntity();
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _item.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
        _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        _item.setGroupMemberNum(_cursor.getInt(_cursorIndexOfGroupMemberNum));
        _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDisturbStatus(_cursor.getInt(_cursorIndexOfDisturbStatus));
        _item.setTop(_cursor.getInt(_cursorIndexOfTop));
        _item.setGroupStatus(_cursor.getInt(_cursorIndexOfGroupStatus));
        _item.setIncome(_cursor.getInt(_cursorIndexOfIncome));
        _item.setQuestionNum(_cursor.getInt(_cursorIndexOfQuestionNum));
        _item.setRole(_cursor.getInt(_cursorIndexOfRole));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally, as in the other read methods.
      _cursor.close();
      _statement.release();
    }
  }
}
