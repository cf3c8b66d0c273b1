/*
 * Implementation of GroupInfoDao over a RoomDatabase. Inserting binds a GroupInfoEntity into one
 * reused INSERT OR REPLACE statement inside a transaction. The lookup binds the id into a pooled
 * query, maps at most one row onto a new GroupInfoEntity, and frees the cursor and statement in a
 * finally block. The column list in the insert and the column names read in the lookup must stay
 * in step with the groupStatus table.
 */
package com.zj.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.database.entity.GroupInfoEntity;

@SuppressWarnings("unchecked")
public final class GroupInfoDao_Impl implements GroupInfoDao {
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO and reused for every insert; it maps each entity onto the seven
   * placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupInfoEntity;

  public GroupInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupInfoEntity =
        new EntityInsertionAdapter<GroupInfoEntity>(__db) {
          @Override
          public String createQuery() {
            return "INSERT OR REPLACE INTO `groupStatus`(`groupId`,`groupName`,`ownerId`,`groupStatus`,`noticeTime`,`description`,`activityTime`) VALUES (?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, GroupInfoEntity value) {
            // Positions match the column order in createQuery; groupId and ownerId are primitives
            // and are always bound, while the other fields bind SQL NULL when unset.
            stmt.bindLong(1, value.getGroupId());
            if (value.getGroupName() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getGroupName());
            }
            stmt.bindLong(3, value.getOwnerId());
            if (value.getGroupStatus() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindLong(4, value.getGroupStatus());
            }
            if (value.getNoticeTime() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindLong(5, value.getNoticeTime());
            }
            if (value.getDescription() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getDescription());
            }
            if (value.getActivityTime() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindLong(7, value.getActivityTime());
            }
          }
        };
  }

  @Override
  public void insertOrUpdateGroupInfo(GroupInfoEntity entity) {
    // The transaction makes the write commit or roll back as a unit; if insert throws,
    // setTransactionSuccessful is skipped and endTransaction discards the write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupInfoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GroupInfoEntity findGroupInfoById(Long groupId) {
    final String _sql = "SELECT * FROM groupStatus WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, and since groupId = NULL never matches in SQL, the method then
    // returns null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfGroupStatus = _cursor.getColumnIndexOrThrow("groupStatus");
      final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfActivityTime = _cursor.getColumnIndexOrThrow("activityTime");
      final GroupInfoEntity _result;
      // Only the first row is mapped, so a match yields one entity and no match yields null, which
      // callers must handle.
      if(_cursor.moveToFirst()) {
        _result = new GroupInfoEntity();
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final int _tmpOwnerId;
        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final Integer _tmpGroupStatus;
        // Nullable columns are checked with isNull first, so SQL NULL stays null instead of
        // becoming 0 through getInt or getLong.
        if (_cursor.isNull(_cursorIndexOfGroupStatus)) {
          _tmpGroupStatus = null;
        } else {
          _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
        }
        _result.setGroupStatus(_tmpGroupStatus);
        final Long _tmpNoticeTime;
        if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
          _tmpNoticeTime = null;
        } else {
          _tmpNoticeTime = _cursor.getLong(_cursorIndexOfNoticeTime);
        }
        _result.setNoticeTime(_tmpNoticeTime);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final Long _tmpActivityTime;
        if (_cursor.isNull(_cursorIndexOfActivityTime)) {
          _tmpActivityTime = null;
        } else {
          _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
        }
        _result.setActivityTime(_tmpActivityTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success, on an empty result and on exceptions, closing the cursor and handing the
      // statement back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
