/*
 * Implementation of EmoticonInfoDao that runs directly on a RoomDatabase. Writes go through one
 * prepared INSERT OR REPLACE adapter inside a transaction. Reads acquire a pooled RoomSQLiteQuery,
 * bind their arguments, walk the cursor into new EmoticonInfo objects, then close the cursor and
 * release the statement in a finally block, so both are freed even when mapping throws. Both read
 * methods repeat the same column-to-setter mapping, so a schema change must be applied to each of
 * them.
 */
package com.zj.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.database.entity.EmoticonInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class EmoticonInfoDao_Impl implements EmoticonInfoDao {
  /**
   * Database that every method queries and opens transactions on; it is supplied by the
   * constructor and, being final, is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert statement and binds one EmoticonInfo per row; it is built once and
   * reused by every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEmoticonInfo;

  public EmoticonInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmoticonInfo =
        new EntityInsertionAdapter<EmoticonInfo>(__db) {
          @Override
          public String createQuery() {
            return "INSERT OR REPLACE INTO `emoticonInfo`(`id`,`icon`,`url`,`packId`) VALUES (?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, EmoticonInfo value) {
            // Placeholder positions follow the column list in createQuery: 1 is id, 2 is icon, 3
            // is url and 4 is packId; nullable fields bind SQL NULL instead of a string or number.
            stmt.bindLong(1, value.getId());
            if (value.getIcon() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getIcon());
            }
            if (value.getUrl() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getUrl());
            }
            if (value.getPackId() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindLong(4, value.getPackId());
            }
          }
        };
  }

  @Override
  public List<EmoticonInfo> findAll() {
    final String _sql = "SELECT * FROM emoticonInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<EmoticonInfo> _result = new ArrayList<EmoticonInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmoticonInfo _item;
        _item = new EmoticonInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Integer _tmpPackId;
        // The isNull check keeps a missing pack as null, because getInt alone would turn SQL NULL
        // into 0.
        if (_cursor.isNull(_cursorIndexOfPackId)) {
          _tmpPackId = null;
        } else {
          _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
        }
        _item.setPackId(_tmpPackId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertOrUpdateEmoticonList(List<EmoticonInfo> emoticonInfo) {
    // The whole list is written in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmoticonInfo.insert(emoticonInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EmoticonInfo> findEmoticonListByPackId(Long packId) {
    final String _sql = "SELECT * FROM emoticonInfo WHERE packId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null packId binds NULL, and since packId = NULL is never true in SQL, the query then
    // returns an empty list rather than the rows without a pack.
    if (packId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, packId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
      final List<EmoticonInfo> _result = new ArrayList<EmoticonInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmoticonInfo _item;
        _item = new EmoticonInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Integer _tmpPackId;
        if (_cursor.isNull(_cursorIndexOfPackId)) {
          _tmpPackId = null;
        } else {
          _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
        }
        _item.setPackId(_tmpPackId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
