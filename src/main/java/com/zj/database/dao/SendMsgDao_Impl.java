/*
 * Stores and reads SendMessageReqEn records in the sendingMsg table for the SendMsgDao interface,
 * mapping each record to 23 columns. The constructor builds four reusable statements against one
 * RoomDatabase: an insert-or-replace adapter, a delete adapter matched on clientMsgId, and two
 * shared deletes, one by groupId and one by clientMsgId. Each write method runs in its own
 * transaction, which commits only if the statement finishes without throwing. The three finders
 * run plain queries with the same row-to-object mapping. Three nested values are kept as text:
 * MessageConverter, EmojiContentConverter and GiftContentConverter turn them into strings on write
 * and back into objects on read, so each pair must stay symmetric.
 */
package com.zj.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.database.converter.EmojiContentConverter;
import com.zj.database.converter.GiftContentConverter;
import com.zj.database.converter.MessageConverter;
import com.zj.database.entity.SendMessageReqEn;

import java.util.ArrayList;
import java.util.List;

public final class SendMsgDao_Impl implements SendMsgDao {
  /**
   * Every adapter and statement below is created against this database. The write methods open and
   * close transactions on it, and the finders query through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE. A row that clashes on a unique constraint is
   * replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<SendMessageReqEn> __insertionAdapterOfSendMessageReqEn;

  /**
   * Removes the row whose clientMsgId equals the entity's; no other field of the entity is
   * consulted.
   */
  private final EntityDeletionOrUpdateAdapter<SendMessageReqEn> __deletionAdapterOfSendMessageReqEn;

  /**
   * Reusable delete-by-groupId statement. Each use must acquire it and then release it so the next
   * call can get it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBySessionId;

  /**
   * Reusable delete-by-clientMsgId statement, with the same acquire-then-release rule as the
   * groupId delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCallId;

  /**
   * All four statement holders are built once here and reused for the life of this object; none of
   * them is replaced later.
   */
  public SendMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSendMessageReqEn = new EntityInsertionAdapter<SendMessageReqEn>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes placeholder positions 1 to 23 used by bind below. Adding,
        // removing or reordering a column means renumbering every bind index to match.
        return "INSERT OR REPLACE INTO `sendingMsg`(`key`,`groupId`,`clientMsgId`,`msgType`,`content`,`replyMsgId`,`answerMsgType`,`url`,`height`,`width`,`duration`,`coinsNum`,`diamondNum`,`replyMsg`,`emotionMessage`,`giftMessage`,`localFilePath`,`autoRetryResend`,`sendWithoutState`,`autoResendWhenBootStart`,`ignoreConnectionState`,`ignoreSendConditionState`,`tempFilePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 23 placeholders from one entity. Nullable reference fields bind NULL when
      // absent, fields without a null branch are bound directly, and booleans are stored as 1 or
      // 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, SendMessageReqEn value) {
        // Each nullable column needs this branch because bindString and bindLong take non-null
        // values; a null key is stored as SQL NULL.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        // groupId has no null branch, so its getter has to yield a value. It is the column
        // deleteAllBySessionId filters on.
        stmt.bindLong(2, value.getGroupId());
        if (value.getClientMsgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientMsgId());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsgType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        // replyMsgId is boxed: null becomes SQL NULL, otherwise its long value is stored. The
        // readers restore the null with an isNull check.
        if (value.getReplyMsgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReplyMsgId());
        }
        if (value.getAnswerMsgType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnswerMsgType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // height, width and duration have no null branch and are written as integers directly; for
        // example, a height of 480 stores 480 at position 9.
        stmt.bindLong(9, value.getHeight());
        stmt.bindLong(10, value.getWidth());
        stmt.bindLong(11, value.getDuration());
        // coinsNum and diamondNum keep null distinct from zero: a missing count is stored as NULL,
        // while a count of 0 is stored as 0.
        if (value.getCoinsNum() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCoinsNum());
        }
        if (value.getDiamondNum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDiamondNum());
        }
        // MessageConverter turns the reply message object into text. If the converter returns null
        // the column becomes NULL, and revertMsg on the read side must accept that same text back.
        final String _tmp;
        _tmp = MessageConverter.convertMsg(value.getReplyMsg());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // The emotion payload goes through its own converter to position 15, and the gift payload
        // follows to position 16 in the same way.
        final String _tmp_1;
        _tmp_1 = EmojiContentConverter.convertEmoji(value.getEmotionMessage());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = GiftContentConverter.convertGift(value.getGiftMessage());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocalFilePath());
        }
        // Each flag is flattened to an integer, with true binding 1 and false binding 0. The
        // readers map any non-zero value back to true.
        final int _tmp_3;
        _tmp_3 = value.getAutoRetryResend() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSendWithoutState() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getAutoResendWhenBootStart() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getIgnoreConnectionState() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getIgnoreSendConditionState() ? 1 : 0;
        stmt.bindLong(22, _tmp_7);
        // tempFilePath fills the last placeholder, 23, which matches the last column listed in
        // createQuery.
        if (value.getTempFilePath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTempFilePath());
        }
      }
    };
    // The delete statement has a single placeholder, so bind must fill only position 1, with
    // clientMsgId.
    this.__deletionAdapterOfSendMessageReqEn = new EntityDeletionOrUpdateAdapter<SendMessageReqEn>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sendingMsg` WHERE `clientMsgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SendMessageReqEn value) {
        // A null clientMsgId binds NULL. Because NULL = NULL is not true in SQL, such an entity
        // deletes no row.
        if (value.getClientMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientMsgId());
        }
      }
    };
    // Deletes every row of one group in a single statement. Its only placeholder takes the session
    // id passed to deleteAllBySessionId.
    this.__preparedStmtOfDeleteAllBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sendingMsg WHERE groupId = ?";
        return _query;
      }
    };
    // Deletes by clientMsgId like the delete adapter, but takes the bare id string instead of a
    // whole entity.
    this.__preparedStmtOfDeleteByCallId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sendingMsg WHERE clientMsgId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one request and returns the row id of the write. If insertAndReturnId
   * throws, setTransactionSuccessful is skipped, endTransaction rolls back, and the exception
   * reaches the caller.
   */
  @Override
  public Long insertOrChange(SendMessageReqEn req) {
    __db.beginTransaction();
    try {
      // insertAndReturnId reports the row id SQLite gives the written row, boxed as a Long for the
      // interface's return type.
      Long _result = __insertionAdapterOfSendMessageReqEn.insertAndReturnId(req);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally pairs every beginTransaction on both the success and the failure
      // path. Without it, an error would leave the transaction open on the connection.
      __db.endTransaction();
    }
  }

  /**
   * Returns the count reported by the delete adapter, so 0 means no row had the entity's
   * clientMsgId.
   */
  @Override
  public int delete(SendMessageReqEn en) {
    __db.beginTransaction();
    try {
      // The total starts at 0 and adds the adapter's affected-row count. With one entity it equals
      // that count, for example 1 when a matching row existed.
      int _total = 0;
      _total += __deletionAdapterOfSendMessageReqEn.handle(en);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all requests whose groupId equals sessionId. It returns nothing, so callers cannot
   * tell how many rows were removed.
   */
  @Override
  public void deleteAllBySessionId(long sessionId) {
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBySessionId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is the only argument: sessionId is bound as a long and compared with
      // groupId.
      _stmt.bindLong(_argIndex, sessionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow every acquire so the shared statement is available to the next call;
      // it comes after endTransaction in the same finally block.
      __preparedStmtOfDeleteAllBySessionId.release(_stmt);
    }
  }

  /**
   * Deletes the request whose clientMsgId equals callId directly, without loading the row first.
   */
  @Override
  public void deleteByCallId(String callId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCallId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null callId is bound as NULL, and clientMsgId = NULL matches no row, so such a call
      // changes nothing.
      if (callId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, callId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCallId.release(_stmt);
    }
  }

  /**
   * Returns every request whose key column equals the given key. With no ORDER BY, the order is
   * whatever SQLite yields, and the result is an empty list, not null, when nothing matches.
   */
  @Override
  public List<SendMessageReqEn> findAllByKey(final String key) {
    // The key column name is quoted with backticks in this query. A null key binds NULL and so
    // matches no rows.
    final String _sql = "SELECT * FROM sendingMsg WHERE `key` = ?";
    // The second argument, 1, is the number of placeholders the pooled query object must hold; it
    // has to match the question marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // This query runs outside any transaction, unlike the write methods above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, not for each row.
      // getColumnIndexOrThrow throws if any column is absent, so a schema that lacks one fails
      // here before any row is read.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfReplyMsgId = _cursor.getColumnIndexOrThrow("replyMsgId");
      final int _cursorIndexOfAnswerMsgType = _cursor.getColumnIndexOrThrow("answerMsgType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCoinsNum = _cursor.getColumnIndexOrThrow("coinsNum");
      final int _cursorIndexOfDiamondNum = _cursor.getColumnIndexOrThrow("diamondNum");
      final int _cursorIndexOfReplyMsg = _cursor.getColumnIndexOrThrow("replyMsg");
      final int _cursorIndexOfEmotionMessage = _cursor.getColumnIndexOrThrow("emotionMessage");
      final int _cursorIndexOfGiftMessage = _cursor.getColumnIndexOrThrow("giftMessage");
      final int _cursorIndexOfLocalFilePath = _cursor.getColumnIndexOrThrow("localFilePath");
      final int _cursorIndexOfAutoRetryResend = _cursor.getColumnIndexOrThrow("autoRetryResend");
      final int _cursorIndexOfSendWithoutState = _cursor.getColumnIndexOrThrow("sendWithoutState");
      final int _cursorIndexOfAutoResendWhenBootStart = _cursor.getColumnIndexOrThrow("autoResendWhenBootStart");
      final int _cursorIndexOfIgnoreConnectionState = _cursor.getColumnIndexOrThrow("ignoreConnectionState");
      final int _cursorIndexOfIgnoreSendConditionState = _cursor.getColumnIndexOrThrow("ignoreSendConditionState");
      final int _cursorIndexOfTempFilePath = _cursor.getColumnIndexOrThrow("tempFilePath");
      // The list is sized from getCount so it does not need to grow while rows are copied into it.
      final List<SendMessageReqEn> _result = new ArrayList<SendMessageReqEn>(_cursor.getCount());
      // Each row becomes a new SendMessageReqEn, built with its no-argument constructor and filled
      // through setters.
      while(_cursor.moveToNext()) {
        final SendMessageReqEn _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        // isNull is checked first so that a NULL replyMsgId stays null instead of being read as a
        // number; coinsNum and diamondNum below use the same check.
        final Long _tmpReplyMsgId;
        if (_cursor.isNull(_cursorIndexOfReplyMsgId)) {
          _tmpReplyMsgId = null;
        } else {
          _tmpReplyMsgId = _cursor.getLong(_cursorIndexOfReplyMsgId);
        }
        final String _tmpAnswerMsgType;
        _tmpAnswerMsgType = _cursor.getString(_cursorIndexOfAnswerMsgType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        // height, width and duration are read as primitives without a null check, matching how
        // bind writes them.
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final Integer _tmpCoinsNum;
        if (_cursor.isNull(_cursorIndexOfCoinsNum)) {
          _tmpCoinsNum = null;
        } else {
          _tmpCoinsNum = _cursor.getInt(_cursorIndexOfCoinsNum);
        }
        final Integer _tmpDiamondNum;
        if (_cursor.isNull(_cursorIndexOfDiamondNum)) {
          _tmpDiamondNum = null;
        } else {
          _tmpDiamondNum = _cursor.getInt(_cursorIndexOfDiamondNum);
        }
        final String _tmpLocalFilePath;
        _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        // Each flag is decoded as non-zero means true, so a stored 1 gives true and a stored 0
        // gives false.
        final Boolean _tmpAutoRetryResend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRetryResend);
        _tmpAutoRetryResend = _tmp != 0;
        final Boolean _tmpSendWithoutState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSendWithoutState);
        _tmpSendWithoutState = _tmp_1 != 0;
        final Boolean _tmpAutoResendWhenBootStart;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoResendWhenBootStart);
        _tmpAutoResendWhenBootStart = _tmp_2 != 0;
        final Boolean _tmpIgnoreConnectionState;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIgnoreConnectionState);
        _tmpIgnoreConnectionState = _tmp_3 != 0;
        final Boolean _tmpIgnoreSendConditionState;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIgnoreSendConditionState);
        _tmpIgnoreSendConditionState = _tmp_4 != 0;
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        _item = new SendMessageReqEn();
        _item.setKey(_tmpKey);
        _item.setGroupId(_tmpGroupId);
        _item.setClientMsgId(_tmpClientMsgId);
        _item.setMsgType(_tmpMsgType);
        _item.setContent(_tmpContent);
        _item.setReplyMsgId(_tmpReplyMsgId);
        _item.setAnswerMsgType(_tmpAnswerMsgType);
        _item.setUrl(_tmpUrl);
        _item.setHeight(_tmpHeight);
        _item.setWidth(_tmpWidth);
        _item.setDuration(_tmpDuration);
        _item.setCoinsNum(_tmpCoinsNum);
        _item.setDiamondNum(_tmpDiamondNum);
        // The three nested payloads are rebuilt from their stored text by the revert counterparts
        // of the converters used in bind. The text is passed on even when the column is NULL.
        _item.setReplyMsg(MessageConverter.revertMsg(_cursor.getString(_cursorIndexOfReplyMsg)));
        _item.setEmotionMessage(EmojiContentConverter.revertEmoji(_cursor.getString(_cursorIndexOfEmotionMessage)));
        _item.setGiftMessage(GiftContentConverter.revertGift(_cursor.getString(_cursorIndexOfGiftMessage)));
        _item.setLocalFilePath(_tmpLocalFilePath);
        _item.setAutoRetryResend(_tmpAutoRetryResend);
        _item.setSendWithoutState(_tmpSendWithoutState);
        _item.setAutoResendWhenBootStart(_tmpAutoResendWhenBootStart);
        _item.setIgnoreConnectionState(_tmpIgnoreConnectionState);
        _item.setIgnoreSendConditionState(_tmpIgnoreSendConditionState);
        _item.setTempFilePath(_tmpTempFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of sendingMsg with the same per-row mapping as findAllByKey, or an empty
   * list when the table has no rows.
   */
  @Override
  public List<SendMessageReqEn> findAll() {
    final String _sql = "SELECT * FROM sendingMsg";
    // Zero placeholders, because this query has no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfReplyMsgId = _cursor.getColumnIndexOrThrow("replyMsgId");
      final int _cursorIndexOfAnswerMsgType = _cursor.getColumnIndexOrThrow("answerMsgType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCoinsNum = _cursor.getColumnIndexOrThrow("coinsNum");
      final int _cursorIndexOfDiamondNum = _cursor.getColumnIndexOrThrow("diamondNum");
      final int _cursorIndexOfReplyMsg = _cursor.getColumnIndexOrThrow("replyMsg");
      final int _cursorIndexOfEmotionMessage = _cursor.getColumnIndexOrThrow("emotionMessage");
      final int _cursorIndexOfGiftMessage = _cursor.getColumnIndexOrThrow("giftMessage");
      final int _cursorIndexOfLocalFilePath = _cursor.getColumnIndexOrThrow("localFilePath");
      final int _cursorIndexOfAutoRetryResend = _cursor.getColumnIndexOrThrow("autoRetryResend");
      final int _cursorIndexOfSendWithoutState = _cursor.getColumnIndexOrThrow("sendWithoutState");
      final int _cursorIndexOfAutoResendWhenBootStart = _cursor.getColumnIndexOrThrow("autoResendWhenBootStart");
      final int _cursorIndexOfIgnoreConnectionState = _cursor.getColumnIndexOrThrow("ignoreConnectionState");
      final int _cursorIndexOfIgnoreSendConditionState = _cursor.getColumnIndexOrThrow("ignoreSendConditionState");
      final int _cursorIndexOfTempFilePath = _cursor.getColumnIndexOrThrow("tempFilePath");
      final List<SendMessageReqEn> _result = new ArrayList<SendMessageReqEn>(_cursor.getCount());
      // This row mapping must stay identical to the one in findAllByKey and findByCallId. A new
      // column has to be added to all three readers as well as to bind.
      while(_cursor.moveToNext()) {
        final SendMessageReqEn _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final Long _tmpReplyMsgId;
        if (_cursor.isNull(_cursorIndexOfReplyMsgId)) {
          _tmpReplyMsgId = null;
        } else {
          _tmpReplyMsgId = _cursor.getLong(_cursorIndexOfReplyMsgId);
        }
        final String _tmpAnswerMsgType;
        _tmpAnswerMsgType = _cursor.getString(_cursorIndexOfAnswerMsgType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final Integer _tmpCoinsNum;
        if (_cursor.isNull(_cursorIndexOfCoinsNum)) {
          _tmpCoinsNum = null;
        } else {
          _tmpCoinsNum = _cursor.getInt(_cursorIndexOfCoinsNum);
        }
        final Integer _tmpDiamondNum;
        if (_cursor.isNull(_cursorIndexOfDiamondNum)) {
          _tmpDiamondNum = null;
        } else {
          _tmpDiamondNum = _cursor.getInt(_cursorIndexOfDiamondNum);
        }
        final String _tmpLocalFilePath;
        _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        final Boolean _tmpAutoRetryResend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRetryResend);
        _tmpAutoRetryResend = _tmp != 0;
        final Boolean _tmpSendWithoutState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSendWithoutState);
        _tmpSendWithoutState = _tmp_1 != 0;
        final Boolean _tmpAutoResendWhenBootStart;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoResendWhenBootStart);
        _tmpAutoResendWhenBootStart = _tmp_2 != 0;
        final Boolean _tmpIgnoreConnectionState;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIgnoreConnectionState);
        _tmpIgnoreConnectionState = _tmp_3 != 0;
        final Boolean _tmpIgnoreSendConditionState;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIgnoreSendConditionState);
        _tmpIgnoreSendConditionState = _tmp_4 != 0;
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        _item = new SendMessageReqEn();
        _item.setKey(_tmpKey);
        _item.setGroupId(_tmpGroupId);
        _item.setClientMsgId(_tmpClientMsgId);
        _item.setMsgType(_tmpMsgType);
        _item.setContent(_tmpContent);
        _item.setReplyMsgId(_tmpReplyMsgId);
        _item.setAnswerMsgType(_tmpAnswerMsgType);
        _item.setUrl(_tmpUrl);
        _item.setHeight(_tmpHeight);
        _item.setWidth(_tmpWidth);
        _item.setDuration(_tmpDuration);
        _item.setCoinsNum(_tmpCoinsNum);
        _item.setDiamondNum(_tmpDiamondNum);
        _item.setReplyMsg(MessageConverter.revertMsg(_cursor.getString(_cursorIndexOfReplyMsg)));
        _item.setEmotionMessage(EmojiContentConverter.revertEmoji(_cursor.getString(_cursorIndexOfEmotionMessage)));
        _item.setGiftMessage(GiftContentConverter.revertGift(_cursor.getString(_cursorIndexOfGiftMessage)));
        _item.setLocalFilePath(_tmpLocalFilePath);
        _item.setAutoRetryResend(_tmpAutoRetryResend);
        _item.setSendWithoutState(_tmpSendWithoutState);
        _item.setAutoResendWhenBootStart(_tmpAutoResendWhenBootStart);
        _item.setIgnoreConnectionState(_tmpIgnoreConnectionState);
        _item.setIgnoreSendConditionState(_tmpIgnoreSendConditionState);
        _item.setTempFilePath(_tmpTempFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the request for one clientMsgId and returns it, or null when no row matches.
   */
  @Override
  public SendMessageReqEn findByCallId(final String callId) {
    final String _sql = "SELECT * FROM sendingMsg WHERE clientMsgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null callId binds NULL, which matches no row, so the method then returns null.
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfReplyMsgId = _cursor.getColumnIndexOrThrow("replyMsgId");
      final int _cursorIndexOfAnswerMsgType = _cursor.getColumnIndexOrThrow("answerMsgType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCoinsNum = _cursor.getColumnIndexOrThrow("coinsNum");
      final int _cursorIndexOfDiamondNum = _cursor.getColumnIndexOrThrow("diamondNum");
      final int _cursorIndexOfReplyMsg = _cursor.getColumnIndexOrThrow("replyMsg");
      final int _cursorIndexOfEmotionMessage = _cursor.getColumnIndexOrThrow("emotionMessage");
      final int _cursorIndexOfGiftMessage = _cursor.getColumnIndexOrThrow("giftMessage");
      final int _cursorIndexOfLocalFilePath = _cursor.getColumnIndexOrThrow("localFilePath");
      final int _cursorIndexOfAutoRetryResend = _cursor.getColumnIndexOrThrow("autoRetryResend");
      final int _cursorIndexOfSendWithoutState = _cursor.getColumnIndexOrThrow("sendWithoutState");
      final int _cursorIndexOfAutoResendWhenBootStart = _cursor.getColumnIndexOrThrow("autoResendWhenBootStart");
      final int _cursorIndexOfIgnoreConnectionState = _cursor.getColumnIndexOrThrow("ignoreConnectionState");
      final int _cursorIndexOfIgnoreSendConditionState = _cursor.getColumnIndexOrThrow("ignoreSendConditionState");
      final int _cursorIndexOfTempFilePath = _cursor.getColumnIndexOrThrow("tempFilePath");
      final SendMessageReqEn _result;
      // Only the first row is mapped. If several rows share the clientMsgId, the rest are ignored,
      // and which row comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpClientMsgId;
        _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final Long _tmpReplyMsgId;
        if (_cursor.isNull(_cursorIndexOfReplyMsgId)) {
          _tmpReplyMsgId = null;
        } else {
          _tmpReplyMsgId = _cursor.getLong(_cursorIndexOfReplyMsgId);
        }
        final String _tmpAnswerMsgType;
        _tmpAnswerMsgType = _cursor.getString(_cursorIndexOfAnswerMsgType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final Integer _tmpCoinsNum;
        if (_cursor.isNull(_cursorIndexOfCoinsNum)) {
          _tmpCoinsNum = null;
        } else {
          _tmpCoinsNum = _cursor.getInt(_cursorIndexOfCoinsNum);
        }
        final Integer _tmpDiamondNum;
        if (_cursor.isNull(_cursorIndexOfDiamondNum)) {
          _tmpDiamondNum = null;
        } else {
          _tmpDiamondNum = _cursor.getInt(_cursorIndexOfDiamondNum);
        }
        final String _tmpLocalFilePath;
        _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        final Boolean _tmpAutoRetryResend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRetryResend);
        _tmpAutoRetryResend = _tmp != 0;
        final Boolean _tmpSendWithoutState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSendWithoutState);
        _tmpSendWithoutState = _tmp_1 != 0;
        final Boolean _tmpAutoResendWhenBootStart;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoResendWhenBootStart);
        _tmpAutoResendWhenBootStart = _tmp_2 != 0;
        final Boolean _tmpIgnoreConnectionState;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIgnoreConnectionState);
        _tmpIgnoreConnectionState = _tmp_3 != 0;
        final Boolean _tmpIgnoreSendConditionState;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIgnoreSendConditionState);
        _tmpIgnoreSendConditionState = _tmp_4 != 0;
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        _result = new SendMessageReqEn();
        _result.setKey(_tmpKey);
        _result.setGroupId(_tmpGroupId);
        _result.setClientMsgId(_tmpClientMsgId);
        _result.setMsgType(_tmpMsgType);
        _result.setContent(_tmpContent);
        _result.setReplyMsgId(_tmpReplyMsgId);
        _result.setAnswerMsgType(_tmpAnswerMsgType);
        _result.setUrl(_tmpUrl);
        _result.setHeight(_tmpHeight);
        _result.setWidth(_tmpWidth);
        _result.setDuration(_tmpDuration);
        _result.setCoinsNum(_tmpCoinsNum);
        _result.setDiamondNum(_tmpDiamondNum);
        _result.setReplyMsg(MessageConverter.revertMsg(_cursor.getString(_cursorIndexOfReplyMsg)));
        _result.setEmotionMessage(EmojiContentConverter.revertEmoji(_cursor.getString(_cursorIndexOfEmotionMessage)));
        _result.setGiftMessage(GiftContentConverter.revertGift(_cursor.getString(_cursorIndexOfGiftMessage)));
        _result.setLocalFilePath(_tmpLocalFilePath);
        _result.setAutoRetryResend(_tmpAutoRetryResend);
        _result.setSendWithoutState(_tmpSendWithoutState);
        _result.setAutoResendWhenBootStart(_tmpAutoResendWhenBootStart);
        _result.setIgnoreConnectionState(_tmpIgnoreConnectionState);
        _result.setIgnoreSendConditionState(_tmpIgnoreSendConditionState);
        _result.setTempFilePath(_tmpTempFilePath);
      } else {
        // A missing row yields null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether a row was found, none was found, or reading threw.
      _cursor.close();
      _statement.release();
    }
  }
}
