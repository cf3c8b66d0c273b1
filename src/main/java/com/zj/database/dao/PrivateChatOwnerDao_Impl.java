package com.zj.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.database.entity.PrivateOwnerEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrivateChatOwnerDao_Impl implements PrivateChatOwnerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrivateOwnerEntity> __insertionAdapterOfPrivateOwnerEntity;

  private final EntityDeletionOrUpdateAdapter<PrivateOwnerEntity> __deletionAdapterOfPrivateOwnerEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

  public PrivateChatOwnerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivateOwnerEntity = new EntityInsertionAdapter<PrivateOwnerEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `private_owner` (`groupId`,`ownerId`,`ownerName`,`avatar`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateOwnerEntity value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getGroupId());
        }
        stmt.bindLong(2, value.getOwnerId());
        if (value.getOwnerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
      }
    };
    this.__deletionAdapterOfPrivateOwnerEntity = new EntityDeletionOrUpdateAdapter<PrivateOwnerEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `private_owner` WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateOwnerEntity value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getGroupId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM private_owner";
      }
    };
    this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM private_owner WHERE groupId = ?";
      }
    };
  }

  @Override
  public void insertOrUpdate(PrivateOwnerEntity privateOwnerEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrivateOwnerEntity.insert(privateOwnerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(PrivateOwnerEntity privateOwnerEntity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPrivateOwnerEntity.handle(privateOwnerEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteByGroupId(Long groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupId.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByGroupId.release(_stmt);
    }
  }

  @Override
  public List<PrivateOwnerEntity> findAll() {
    final String _sql = "SELECT * FROM private_owner";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<PrivateOwnerEntity> _result = new ArrayList<PrivateOwnerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PrivateOwnerEntity findByGroupId(Long groupId) {
    final String _sql = "SELECT * FROM PRIVATE_OWNER WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final PrivateOwnerEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private PrivateOwnerEntity __entityFromCursor(Cursor _cursor) {
    final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
    final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
    final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
    final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
    final PrivateOwnerEntity _entity = new PrivateOwnerEntity();
    if (_cursor.isNull(_cursorIndexOfGroupId)) {
      _entity.setGroupId(null);
    } else {
      _entity.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
    }
    _entity.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
    _entity.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
    _entity.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
    return _entity;
  }
}
