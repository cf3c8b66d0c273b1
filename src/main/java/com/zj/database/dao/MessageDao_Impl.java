/*
 * Maps rows of the messages table to and from MessageInfoEntity objects through Room, with one
 * insert-or-replace writer, two delete statements and five read queries. Writes bind 25 columns in
 * a fixed order and turn each nested content object into a string through its converter class.
 * Reads undo that with the matching revert call for each converted column. The RoomDatabase given
 * to the constructor is the only shared state; the insert adapter and both delete statements are
 * built once there and reused by every call. Each write runs in its own transaction, while each
 * read runs a pooled RoomSQLiteQuery, copies the cursor into new entities, then closes the cursor
 * and releases the query before returning.
 */
package com.zj.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.database.converter.AudioContentConverter;
import com.zj.database.converter.CCVideoContentConverter;
import com.zj.database.converter.EmojiContentConverter;
import com.zj.database.converter.ExtContentConverter;
import com.zj.database.converter.GiftContentConverter;
import com.zj.database.converter.ImgContentConverter;
import com.zj.database.converter.LiveMessageContentConverter;
import com.zj.database.converter.MessageConverter;
import com.zj.database.converter.QuestionContentConverter;
import com.zj.database.converter.SenderContentConverter;
import com.zj.database.converter.TxtContentConverter;
import com.zj.database.converter.VideoContentConverter;
import com.zj.database.entity.MessageInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageDao directly against the messages table and keeps no cache, so every method
 * reaches the database on each call. The suppressed unchecked warning covers the raw
 * EntityInsertionAdapter field, which holds an adapter typed to MessageInfoEntity and is only
 * called with that type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // Database passed in by the caller; the adapter, both shared statements, every query and every
  // transaction in this class go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it takes its SQL from createQuery
  // and fills it through bind for each entity.
  private final EntityInsertionAdapter __insertionAdapterOfMessageInfoEntity;

  // Reusable DELETE keyed on clientMsgId; each acquire must be paired with a release, which
  // deleteMsgByClientId does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgByClientId;

  // Reusable DELETE keyed on groupId, used by deleteAllBySessionId with the same acquire and
  // release pairing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBySessionId;

  // Builds the three reusable writers against the given database. Each anonymous class only
  // supplies SQL text here; Room compiles that text when the statement is first acquired, not in
  // this constructor.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageInfoEntity = new EntityInsertionAdapter<MessageInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The 25 named columns and the 25 placeholders must stay in the same order as the bind
        // indexes below: channelKey is placeholder 1 and sendingState is 25. With OR REPLACE, a
        // new row that clashes with an existing row on a primary key or unique constraint makes
        // SQLite delete the old row first, so saving the same message twice overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `messages`(`channelKey`,`clientMsgId`,`groupId`,`ownerId`,`msgId`,`sendTime`,`messageType`,`systemMsgType`,`msgType`,`countryCode`,`textContent`,`imgContent`,`videoContent`,`audioContent`,`ccVideoContent`,`questionContent`,`liveMessage`,`answerMsg`,`sender`,`replyMsg`,`extContent`,`emotionMessage`,`giftMessage`,`status`,`sendingState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the insert statement. Every nullable reference is checked and bound
      // as SQL NULL instead of being passed to bindString or bindLong. Each nested content object
      // goes through its converter first, so no Java object is ever bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageInfoEntity value) {
        // Strings follow one pattern: a null getter result becomes NULL in the column, and
        // otherwise the text is bound unchanged. The same pattern repeats for clientMsgId,
        // messageType, systemMsgType, msgType and countryCode.
        if (value.getChannelKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelKey());
        }
        if (value.getClientMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientMsgId());
        }
        // groupId, msgId and sendTime are bound without a null test, so every row written here
        // gets a number in those columns; a groupId of 7, for example, is stored as the integer 7.
        stmt.bindLong(3, value.getGroupId());
        // ownerId is the only numeric field tested for null, so an absent owner is stored as NULL
        // rather than 0. The read methods keep that difference by checking isNull before calling
        // getInt.
        if (value.getOwnerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOwnerId());
        }
        stmt.bindLong(5, value.getMsgId());
        stmt.bindLong(6, value.getSendTime());
        if (value.getMessageType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageType());
        }
        if (value.getSystemMsgType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSystemMsgType());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMsgType());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCode());
        }
        // From here to the gift column, each content object is first turned into a String by its
        // converter. A null String from the converter is bound as NULL, and anything else is bound
        // as text. Each converter pair must round-trip, because the read methods pass the stored
        // text back to the matching revert call.
        final String _tmp;
        _tmp = TxtContentConverter.convertText(value.getTextContent());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ImgContentConverter.convertImg(value.getImgContent());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = VideoContentConverter.convertVideo(value.getVideoContent());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = AudioContentConverter.convertAudio(value.getAudioContent());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = CCVideoContentConverter.convertCCVideo(value.getCcVideoContent());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final String _tmp_5;
        // Question content is written with QuestionContentConverter.convertImg and read with
        // QuestionContentConverter.revertImg; changing one side without the other breaks the round
        // trip for column 16.
        _tmp_5 = QuestionContentConverter.convertImg(value.getQuestionContent());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final String _tmp_6;
        // liveMessage at placeholder 17 and extContent at 21 follow the same rule, each with its
        // own convertImg and revertImg pair.
        _tmp_6 = LiveMessageContentConverter.convertImg(value.getLiveMessage());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        final String _tmp_7;
        // answerMsg here and replyMsg at placeholder 20 both use MessageConverter.convertMsg, so
        // the two columns hold the same string form and are both read back with
        // MessageConverter.revertMsg.
        _tmp_7 = MessageConverter.convertMsg(value.getAnswerMsg());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = SenderContentConverter.convertSender(value.getSender());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = MessageConverter.convertMsg(value.getReplyMsg());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = ExtContentConverter.convertImg(value.getExtContent());
        if (_tmp_10 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = EmojiContentConverter.convertEmoji(value.getEmotionMessage());
        if (_tmp_11 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = GiftContentConverter.convertGift(value.getGiftMessage());
        if (_tmp_12 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_12);
        }
        // status and sendingState are bound as integers with no null test. The read queries filter
        // on sendingState, so the value stored here decides whether a row can be picked by
        // findLastMsg (0) or by getAllSendingMsg (1).
        stmt.bindLong(24, value.getStatus());
        stmt.bindLong(25, value.getSendingState());
      }
    };
    // Only the SQL text is supplied here; the value is bound in deleteMsgByClientId each time the
    // statement is acquired.
    this.__preparedStmtOfDeleteMsgByClientId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM messages WHERE clientMsgId = ?";
      }
    };
    // Deletes every message row whose groupId equals the bound value, with no other column
    // narrowing the match.
    this.__preparedStmtOfDeleteAllBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM messages WHERE groupId = ?";
      }
    };
  }

  // Saves one message and returns the SQLite rowid of the row it ended up in. The value is boxed
  // from a primitive long, so the result is never null. When OR REPLACE overwrites an existing
  // message, the id returned is the rowid of the new row, and no error is raised.
  @Override
  public Long insertOrChangeMessage(MessageInfoEntity msg) {
    // The transaction wraps a single statement. If bind or the insert throws,
    // setTransactionSuccessful is never reached, so endTransaction in finally rolls the insert
    // back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMessageInfoEntity.insertAndReturnId(msg);
      // Marks the work for commit, which happens in endTransaction. Returning from inside try
      // still runs the finally block first, so the commit is done before the caller sees the id.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, committing when the success flag was set and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Removes the message rows whose clientMsgId equals the argument. Removing zero rows is not an
  // error, and the count of deleted rows is discarded.
  @Override
  public void deleteMsgByClientId(String clientMsgId) {
    // The statement is acquired before the transaction starts and released in finally after the
    // transaction ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgByClientId.acquire();
    __db.beginTransaction();
    try {
      // A null id is bound as SQL NULL. Because clientMsgId = NULL is never true in SQL, a null
      // argument deletes nothing.
      if (clientMsgId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, clientMsgId);
      }
      // Runs the DELETE. Its row count is ignored, so callers cannot tell whether any row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back to the shared slot so the next call can reuse it instead of
      // compiling a new one.
      __preparedStmtOfDeleteMsgByClientId.release(_stmt);
    }
  }

  // Deletes every message whose groupId matches, inside one transaction, so either all matching
  // rows go or, if the statement fails, none do. For groupId 7, rows with groupId 7 are removed
  // while rows of group 8 stay.
  @Override
  public void deleteAllBySessionId(long groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBySessionId.acquire();
    __db.beginTransaction();
    try {
      // The long is bound directly; there is no null case because the parameter is a primitive.
      _stmt.bindLong(1, groupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBySessionId.release(_stmt);
    }
  }

  // Looks up one message by clientMsgId and returns a newly built entity, or null when no row
  // matches. If several rows share the id, only the first row the cursor yields is returned, and
  // the SQL sets no order among them.
  @Override
  public MessageInfoEntity findMsgByClientId(String clientMsgId) {
    final String _sql = "SELECT * FROM messages WHERE clientMsgId = ?";
    // Takes a pooled query object sized for one argument. It must be released, which the finally
    // block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding null gives clientMsgId = NULL, which matches no row, so findMsgByClientId(null)
    // returns null.
    if (clientMsgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clientMsgId);
    }
    // The read runs outside any explicit transaction, so it sees whatever is committed at that
    // moment. The cursor must be closed, and the finally block does that.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read, so later steps do not
      // search by name. getColumnIndexOrThrow throws IllegalArgumentException if the table lacks
      // any of these 25 columns, which surfaces a schema mismatch before any entity is built.
      final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfSystemMsgType = _cursor.getColumnIndexOrThrow("systemMsgType");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfImgContent = _cursor.getColumnIndexOrThrow("imgContent");
      final int _cursorIndexOfVideoContent = _cursor.getColumnIndexOrThrow("videoContent");
      final int _cursorIndexOfAudioContent = _cursor.getColumnIndexOrThrow("audioContent");
      final int _cursorIndexOfCcVideoContent = _cursor.getColumnIndexOrThrow("ccVideoContent");
      final int _cursorIndexOfQuestionContent = _cursor.getColumnIndexOrThrow("questionContent");
      final int _cursorIndexOfLiveMessage = _cursor.getColumnIndexOrThrow("liveMessage");
      final int _cursorIndexOfAnswerMsg = _cursor.getColumnIndexOrThrow("answerMsg");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfReplyMsg = _cursor.getColumnIndexOrThrow("replyMsg");
      final int _cursorIndexOfExtContent = _cursor.getColumnIndexOrThrow("extContent");
      final int _cursorIndexOfEmotionMessage = _cursor.getColumnIndexOrThrow("emotionMessage");
      final int _cursorIndexOfGiftMessage = _cursor.getColumnIndexOrThrow("giftMessage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSendingState = _cursor.getColumnIndexOrThrow("sendingState");
      final MessageInfoEntity _result;
      // moveToFirst returns false on an empty cursor, which is how the no-match case reaches the
      // null result below.
      if(_cursor.moveToFirst()) {
        _result = new MessageInfoEntity();
        _result.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
        _result.setClientMsgId(_cursor.getString(_cursorIndexOfClientMsgId));
        _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        // isNull is checked first because a plain getInt cannot tell NULL apart from a stored
        // number, and the entity's ownerId accepts null.
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _result.setOwnerId(null);
        } else {
          // Only the non-null case reads the value; the other numeric columns in this method are
          // read directly with getLong or getInt.
          _result.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        }
        _result.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
        _result.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        _result.setMessageType(_cursor.getString(_cursorIndexOfMessageType));
        _result.setSystemMsgType(_cursor.getString(_cursorIndexOfSystemMsgType));
        _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final String _tmpTextContent;
        // Text columns are read as strings and handed to the converter's revert call, the inverse
        // of the convert call used in bind. A NULL column reaches the converter as a null String.
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _result.setTextContent(TxtContentConverter.revertText(_tmpTextContent));
        final String _tmpImgContent;
        _tmpImgContent = _cursor.getString(_cursorIndexOfImgContent);
        _result.setImgContent(ImgContentConverter.revertImg(_tmpImgContent));
        final String _tmpVideoContent;
        _tmpVideoContent = _cursor.getString(_cursorIndexOfVideoContent);
        _result.setVideoContent(VideoContentConverter.revertVideo(_tmpVideoContent));
        final String _tmpAudioContent;
        _tmpAudioContent = _cursor.getString(_cursorIndexOfAudioContent);
        _result.setAudioContent(AudioContentConverter.revertAudio(_tmpAudioContent));
        final String _tmpCcVideoContent;
        _tmpCcVideoContent = _cursor.getString(_cursorIndexOfCcVideoContent);
        _result.setCcVideoContent(CCVideoContentConverter.revertCCVideo(_tmpCcVideoContent));
        final String _tmpQuestionContent;
        _tmpQuestionContent = _cursor.getString(_cursorIndexOfQuestionContent);
        _result.setQuestionContent(QuestionContentConverter.revertImg(_tmpQuestionContent));
        final String _tmpLiveMessage;
        _tmpLiveMessage = _cursor.getString(_cursorIndexOfLiveMessage);
        _result.setLiveMessage(LiveMessageContentConverter.revertImg(_tmpLiveMessage));
        final String _tmpAnswerMsg;
        _tmpAnswerMsg = _cursor.getString(_cursorIndexOfAnswerMsg);
        // answerMsg and replyMsg both use MessageConverter.revertMsg because both were written
        // with MessageConverter.convertMsg.
        _result.setAnswerMsg(MessageConverter.revertMsg(_tmpAnswerMsg));
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _result.setSender(SenderContentConverter.revertSender(_tmpSender));
        final String _tmpReplyMsg;
        _tmpReplyMsg = _cursor.getString(_cursorIndexOfReplyMsg);
        _result.setReplyMsg(MessageConverter.revertMsg(_tmpReplyMsg));
        final String _tmpExtContent;
        _tmpExtContent = _cursor.getString(_cursorIndexOfExtContent);
        _result.setExtContent(ExtContentConverter.revertImg(_tmpExtContent));
        final String _tmpEmotionMessage;
        _tmpEmotionMessage = _cursor.getString(_cursorIndexOfEmotionMessage);
        _result.setEmotionMessage(EmojiContentConverter.revertEmoji(_tmpEmotionMessage));
        final String _tmpGiftMessage;
        _tmpGiftMessage = _cursor.getString(_cursorIndexOfGiftMessage);
        _result.setGiftMessage(GiftContentConverter.revertGift(_tmpGiftMessage));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setSendingState(_cursor.getInt(_cursorIndexOfSendingState));
      } else {
        // No row matched, so callers receive null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both steps run even
      // when a converter or a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every message row into a new list, whatever its group or sending state. With no rows the
  // list is empty, never null. Rows come in whatever order SQLite scans them, since the query has
  // no ORDER BY.
  @Override
  public List<MessageInfoEntity> findAll() {
    final String _sql = "SELECT * FROM messages";
    // Acquired with zero arguments because the SQL has no placeholder, so nothing is bound before
    // the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfSystemMsgType = _cursor.getColumnIndexOrThrow("systemMsgType");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfImgContent = _cursor.getColumnIndexOrThrow("imgContent");
      final int _cursorIndexOfVideoContent = _cursor.getColumnIndexOrThrow("videoContent");
      final int _cursorIndexOfAudioContent = _cursor.getColumnIndexOrThrow("audioContent");
      final int _cursorIndexOfCcVideoContent = _cursor.getColumnIndexOrThrow("ccVideoContent");
      final int _cursorIndexOfQuestionContent = _cursor.getColumnIndexOrThrow("questionContent");
      final int _cursorIndexOfLiveMessage = _cursor.getColumnIndexOrThrow("liveMessage");
      final int _cursorIndexOfAnswerMsg = _cursor.getColumnIndexOrThrow("answerMsg");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfReplyMsg = _cursor.getColumnIndexOrThrow("replyMsg");
      final int _cursorIndexOfExtContent = _cursor.getColumnIndexOrThrow("extContent");
      final int _cursorIndexOfEmotionMessage = _cursor.getColumnIndexOrThrow("emotionMessage");
      final int _cursorIndexOfGiftMessage = _cursor.getColumnIndexOrThrow("giftMessage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSendingState = _cursor.getColumnIndexOrThrow("sendingState");
      // The list is sized from the cursor's row count up front, so adding rows does not make it
      // grow; for 40 rows it starts with capacity 40.
      final List<MessageInfoEntity> _result = new ArrayList<MessageInfoEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does nothing
      // when the cursor is empty.
      while(_cursor.moveToNext()) {
        final MessageInfoEntity _item;
        _item = new MessageInfoEntity();
        _item.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
        _item.setClientMsgId(_cursor.getString(_cursorIndexOfClientMsgId));
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.setOwnerId(null);
        } else {
          _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        }
        _item.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
        _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        _item.setMessageType(_cursor.getString(_cursorIndexOfMessageType));
        _item.setSystemMsgType(_cursor.getString(_cursorIndexOfSystemMsgType));
        _item.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final String _tmpTextContent;
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.setTextContent(TxtContentConverter.revertText(_tmpTextContent));
        final String _tmpImgContent;
        _tmpImgContent = _cursor.getString(_cursorIndexOfImgContent);
        _item.setImgContent(ImgContentConverter.revertImg(_tmpImgContent));
        final String _tmpVideoContent;
        _tmpVideoContent = _cursor.getString(_cursorIndexOfVideoContent);
        _item.setVideoContent(VideoContentConverter.revertVideo(_tmpVideoContent));
        final String _tmpAudioContent;
        _tmpAudioContent = _cursor.getString(_cursorIndexOfAudioContent);
        _item.setAudioContent(AudioContentConverter.revertAudio(_tmpAudioContent));
        final String _tmpCcVideoContent;
        _tmpCcVideoContent = _cursor.getString(_cursorIndexOfCcVideoContent);
        _item.setCcVideoContent(CCVideoContentConverter.revertCCVideo(_tmpCcVideoContent));
        final String _tmpQuestionContent;
        _tmpQuestionContent = _cursor.getString(_cursorIndexOfQuestionContent);
        _item.setQuestionContent(QuestionContentConverter.revertImg(_tmpQuestionContent));
        final String _tmpLiveMessage;
        _tmpLiveMessage = _cursor.getString(_cursorIndexOfLiveMessage);
        _item.setLiveMessage(LiveMessageContentConverter.revertImg(_tmpLiveMessage));
        final String _tmpAnswerMsg;
        _tmpAnswerMsg = _cursor.getString(_cursorIndexOfAnswerMsg);
        _item.setAnswerMsg(MessageConverter.revertMsg(_tmpAnswerMsg));
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(SenderContentConverter.revertSender(_tmpSender));
        final String _tmpReplyMsg;
        _tmpReplyMsg = _cursor.getString(_cursorIndexOfReplyMsg);
        _item.setReplyMsg(MessageConverter.revertMsg(_tmpReplyMsg));
        final String _tmpExtContent;
        _tmpExtContent = _cursor.getString(_cursorIndexOfExtContent);
        _item.setExtContent(ExtContentConverter.revertImg(_tmpExtContent));
        final String _tmpEmotionMessage;
        _tmpEmotionMessage = _cursor.getString(_cursorIndexOfEmotionMessage);
        _item.setEmotionMessage(EmojiContentConverter.revertEmoji(_tmpEmotionMessage));
        final String _tmpGiftMessage;
        _tmpGiftMessage = _cursor.getString(_cursorIndexOfGiftMessage);
        _item.setGiftMessage(GiftContentConverter.revertGift(_tmpGiftMessage));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setSendingState(_cursor.getInt(_cursorIndexOfSendingState));
        // Each row produces its own new MessageInfoEntity instance, added in cursor order.
        _result.add(_item);
      }
      // The list is returned inside try, so the cursor is closed and the query released before the
      // caller gets the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest message of one group whose sendingState is 0, or null when the group has
  // none.
  @Override
  public MessageInfoEntity findLastMsg(long groupId) {
    // Rows are filtered by group and sendingState, sorted by sendTime from largest to smallest,
    // and cut to one. For group 7 with rows at sendTime 100 and 250 and sendingState 0, plus one
    // at sendTime 300 and sendingState 1, the row at 250 is returned. When two rows tie on the top
    // sendTime, the SQL does not say which comes first.
    final String _sql = "SELECT * FROM messages WHERE groupId = ? AND sendingState = 0 ORDER BY sendTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // There is only one placeholder, so the index stays 1 and is used once.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfSystemMsgType = _cursor.getColumnIndexOrThrow("systemMsgType");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfImgContent = _cursor.getColumnIndexOrThrow("imgContent");
      final int _cursorIndexOfVideoContent = _cursor.getColumnIndexOrThrow("videoContent");
      final int _cursorIndexOfAudioContent = _cursor.getColumnIndexOrThrow("audioContent");
      final int _cursorIndexOfCcVideoContent = _cursor.getColumnIndexOrThrow("ccVideoContent");
      final int _cursorIndexOfQuestionContent = _cursor.getColumnIndexOrThrow("questionContent");
      final int _cursorIndexOfLiveMessage = _cursor.getColumnIndexOrThrow("liveMessage");
      final int _cursorIndexOfAnswerMsg = _cursor.getColumnIndexOrThrow("answerMsg");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfReplyMsg = _cursor.getColumnIndexOrThrow("replyMsg");
      final int _cursorIndexOfExtContent = _cursor.getColumnIndexOrThrow("extContent");
      final int _cursorIndexOfEmotionMessage = _cursor.getColumnIndexOrThrow("emotionMessage");
      final int _cursorIndexOfGiftMessage = _cursor.getColumnIndexOrThrow("giftMessage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSendingState = _cursor.getColumnIndexOrThrow("sendingState");
      final MessageInfoEntity _result;
      // With LIMIT 1 the cursor holds at most one row, so moveToFirst either lands on that row or
      // reports an empty result.
      if(_cursor.moveToFirst()) {
        _result = new MessageInfoEntity();
        _result.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
        _result.setClientMsgId(_cursor.getString(_cursorIndexOfClientMsgId));
        _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _result.setOwnerId(null);
        } else {
          _result.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        }
        _result.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
        _result.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        _result.setMessageType(_cursor.getString(_cursorIndexOfMessageType));
        _result.setSystemMsgType(_cursor.getString(_cursorIndexOfSystemMsgType));
        _result.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final String _tmpTextContent;
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _result.setTextContent(TxtContentConverter.revertText(_tmpTextContent));
        final String _tmpImgContent;
        _tmpImgContent = _cursor.getString(_cursorIndexOfImgContent);
        _result.setImgContent(ImgContentConverter.revertImg(_tmpImgContent));
        final String _tmpVideoContent;
        _tmpVideoContent = _cursor.getString(_cursorIndexOfVideoContent);
        _result.setVideoContent(VideoContentConverter.revertVideo(_tmpVideoContent));
        final String _tmpAudioContent;
        _tmpAudioContent = _cursor.getString(_cursorIndexOfAudioContent);
        _result.setAudioContent(AudioContentConverter.revertAudio(_tmpAudioContent));
        final String _tmpCcVideoContent;
        _tmpCcVideoContent = _cursor.getString(_cursorIndexOfCcVideoContent);
        _result.setCcVideoContent(CCVideoContentConverter.revertCCVideo(_tmpCcVideoContent));
        final String _tmpQuestionContent;
        _tmpQuestionContent = _cursor.getString(_cursorIndexOfQuestionContent);
        _result.setQuestionContent(QuestionContentConverter.revertImg(_tmpQuestionContent));
        final String _tmpLiveMessage;
        _tmpLiveMessage = _cursor.getString(_cursorIndexOfLiveMessage);
        _result.setLiveMessage(LiveMessageContentConverter.revertImg(_tmpLiveMessage));
        final String _tmpAnswerMsg;
        _tmpAnswerMsg = _cursor.getString(_cursorIndexOfAnswerMsg);
        _result.setAnswerMsg(MessageConverter.revertMsg(_tmpAnswerMsg));
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _result.setSender(SenderContentConverter.revertSender(_tmpSender));
        final String _tmpReplyMsg;
        _tmpReplyMsg = _cursor.getString(_cursorIndexOfReplyMsg);
        _result.setReplyMsg(MessageConverter.revertMsg(_tmpReplyMsg));
        final String _tmpExtContent;
        _tmpExtContent = _cursor.getString(_cursorIndexOfExtContent);
        _result.setExtContent(ExtContentConverter.revertImg(_tmpExtContent));
        final String _tmpEmotionMessage;
        _tmpEmotionMessage = _cursor.getString(_cursorIndexOfEmotionMessage);
        _result.setEmotionMessage(EmojiContentConverter.revertEmoji(_tmpEmotionMessage));
        final String _tmpGiftMessage;
        _tmpGiftMessage = _cursor.getString(_cursorIndexOfGiftMessage);
        _result.setGiftMessage(GiftContentConverter.revertGift(_tmpGiftMessage));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setSendingState(_cursor.getInt(_cursorIndexOfSendingState));
      } else {
        // Reached for an empty group, or for a group with no row at sendingState 0; the method
        // then returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every message whose groupId equals sessionId, the same column that
  // deleteAllBySessionId clears. The result is an empty list, not null, when nothing matches, and
  // rows come in no stated order because the SQL has no ORDER BY.
  @Override
  public List<MessageInfoEntity> getAllMessages(long sessionId) {
    final String _sql = "SELECT * FROM messages WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // sessionId is bound to the groupId placeholder; a session with no rows simply gives an empty
    // cursor.
    _statement.bindLong(_argIndex, sessionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfSystemMsgType = _cursor.getColumnIndexOrThrow("systemMsgType");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfImgContent = _cursor.getColumnIndexOrThrow("imgContent");
      final int _cursorIndexOfVideoContent = _cursor.getColumnIndexOrThrow("videoContent");
      final int _cursorIndexOfAudioContent = _cursor.getColumnIndexOrThrow("audioContent");
      final int _cursorIndexOfCcVideoContent = _cursor.getColumnIndexOrThrow("ccVideoContent");
      final int _cursorIndexOfQuestionContent = _cursor.getColumnIndexOrThrow("questionContent");
      final int _cursorIndexOfLiveMessage = _cursor.getColumnIndexOrThrow("liveMessage");
      final int _cursorIndexOfAnswerMsg = _cursor.getColumnIndexOrThrow("answerMsg");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfReplyMsg = _cursor.getColumnIndexOrThrow("replyMsg");
      final int _cursorIndexOfExtContent = _cursor.getColumnIndexOrThrow("extContent");
      final int _cursorIndexOfEmotionMessage = _cursor.getColumnIndexOrThrow("emotionMessage");
      final int _cursorIndexOfGiftMessage = _cursor.getColumnIndexOrThrow("giftMessage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSendingState = _cursor.getColumnIndexOrThrow("sendingState");
      // Presized from the row count, as in findAll; the loop below copies the same 25 columns with
      // the same converters.
      final List<MessageInfoEntity> _result = new ArrayList<MessageInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageInfoEntity _item;
        _item = new MessageInfoEntity();
        _item.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
        _item.setClientMsgId(_cursor.getString(_cursorIndexOfClientMsgId));
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.setOwnerId(null);
        } else {
          _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        }
        _item.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
        _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        _item.setMessageType(_cursor.getString(_cursorIndexOfMessageType));
        _item.setSystemMsgType(_cursor.getString(_cursorIndexOfSystemMsgType));
        _item.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final String _tmpTextContent;
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.setTextContent(TxtContentConverter.revertText(_tmpTextContent));
        final String _tmpImgContent;
        _tmpImgContent = _cursor.getString(_cursorIndexOfImgContent);
        _item.setImgContent(ImgContentConverter.revertImg(_tmpImgContent));
        final String _tmpVideoContent;
        _tmpVideoContent = _cursor.getString(_cursorIndexOfVideoContent);
        _item.setVideoContent(VideoContentConverter.revertVideo(_tmpVideoContent));
        final String _tmpAudioContent;
        _tmpAudioContent = _cursor.getString(_cursorIndexOfAudioContent);
        _item.setAudioContent(AudioContentConverter.revertAudio(_tmpAudioContent));
        final String _tmpCcVideoContent;
        _tmpCcVideoContent = _cursor.getString(_cursorIndexOfCcVideoContent);
        _item.setCcVideoContent(CCVideoContentConverter.revertCCVideo(_tmpCcVideoContent));
        final String _tmpQuestionContent;
        _tmpQuestionContent = _cursor.getString(_cursorIndexOfQuestionContent);
        _item.setQuestionContent(QuestionContentConverter.revertImg(_tmpQuestionContent));
        final String _tmpLiveMessage;
        _tmpLiveMessage = _cursor.getString(_cursorIndexOfLiveMessage);
        _item.setLiveMessage(LiveMessageContentConverter.revertImg(_tmpLiveMessage));
        final String _tmpAnswerMsg;
        _tmpAnswerMsg = _cursor.getString(_cursorIndexOfAnswerMsg);
        _item.setAnswerMsg(MessageConverter.revertMsg(_tmpAnswerMsg));
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(SenderContentConverter.revertSender(_tmpSender));
        final String _tmpReplyMsg;
        _tmpReplyMsg = _cursor.getString(_cursorIndexOfReplyMsg);
        _item.setReplyMsg(MessageConverter.revertMsg(_tmpReplyMsg));
        final String _tmpExtContent;
        _tmpExtContent = _cursor.getString(_cursorIndexOfExtContent);
        _item.setExtContent(ExtContentConverter.revertImg(_tmpExtContent));
        final String _tmpEmotionMessage;
        _tmpEmotionMessage = _cursor.getString(_cursorIndexOfEmotionMessage);
        _item.setEmotionMessage(EmojiContentConverter.revertEmoji(_tmpEmotionMessage));
        final String _tmpGiftMessage;
        _tmpGiftMessage = _cursor.getString(_cursorIndexOfGiftMessage);
        _item.setGiftMessage(GiftContentConverter.revertGift(_tmpGiftMessage));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setSendingState(_cursor.getInt(_cursorIndexOfSendingState));
        // Entities are added in cursor order, so the list keeps whatever order SQLite returned.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Collects every message with sendingState 1 across all groups, while findLastMsg only considers
  // sendingState 0. Returns an empty list when none match.
  @Override
  public List<MessageInfoEntity> getAllSendingMsg() {
    // The 1 is written into the SQL text rather than bound, which is why the query is acquired
    // with zero arguments.
    final String _sql = "SELECT * FROM messages WHERE sendingState = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
      final int _cursorIndexOfClientMsgId = _cursor.getColumnIndexOrThrow("clientMsgId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfSystemMsgType = _cursor.getColumnIndexOrThrow("systemMsgType");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfImgContent = _cursor.getColumnIndexOrThrow("imgContent");
      final int _cursorIndexOfVideoContent = _cursor.getColumnIndexOrThrow("videoContent");
      final int _cursorIndexOfAudioContent = _cursor.getColumnIndexOrThrow("audioContent");
      final int _cursorIndexOfCcVideoContent = _cursor.getColumnIndexOrThrow("ccVideoContent");
      final int _cursorIndexOfQuestionContent = _cursor.getColumnIndexOrThrow("questionContent");
      final int _cursorIndexOfLiveMessage = _cursor.getColumnIndexOrThrow("liveMessage");
      final int _cursorIndexOfAnswerMsg = _cursor.getColumnIndexOrThrow("answerMsg");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfReplyMsg = _cursor.getColumnIndexOrThrow("replyMsg");
      final int _cursorIndexOfExtContent = _cursor.getColumnIndexOrThrow("extContent");
      final int _cursorIndexOfEmotionMessage = _cursor.getColumnIndexOrThrow("emotionMessage");
      final int _cursorIndexOfGiftMessage = _cursor.getColumnIndexOrThrow("giftMessage");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSendingState = _cursor.getColumnIndexOrThrow("sendingState");
      // Presized like the other list readers; each matching row becomes one new entity.
      final List<MessageInfoEntity> _result = new ArrayList<MessageInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageInfoEntity _item;
        _item = new MessageInfoEntity();
        _item.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
        _item.setClientMsgId(_cursor.getString(_cursorIndexOfClientMsgId));
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        // ownerId keeps its NULL here too, so an entity saved without an owner comes back with a
        // null ownerId rather than 0.
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _item.setOwnerId(null);
        } else {
          _item.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
        }
        _item.setMsgId(_cursor.getLong(_cursorIndexOfMsgId));
        _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        _item.setMessageType(_cursor.getString(_cursorIndexOfMessageType));
        _item.setSystemMsgType(_cursor.getString(_cursorIndexOfSystemMsgType));
        _item.setMsgType(_cursor.getString(_cursorIndexOfMsgType));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final String _tmpTextContent;
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.setTextContent(TxtContentConverter.revertText(_tmpTextContent));
        final String _tmpImgContent;
        _tmpImgContent = _cursor.getString(_cursorIndexOfImgContent);
        _item.setImgContent(ImgContentConverter.revertImg(_tmpImgContent));
        final String _tmpVideoContent;
        _tmpVideoContent = _cursor.getString(_cursorIndexOfVideoContent);
        _item.setVideoContent(VideoContentConverter.revertVideo(_tmpVideoContent));
        final String _tmpAudioContent;
        _tmpAudioContent = _cursor.getString(_cursorIndexOfAudioContent);
        _item.setAudioContent(AudioContentConverter.revertAudio(_tmpAudioContent));
        final String _tmpCcVideoContent;
        _tmpCcVideoContent = _cursor.getString(_cursorIndexOfCcVideoContent);
        _item.setCcVideoContent(CCVideoContentConverter.revertCCVideo(_tmpCcVideoContent));
        final String _tmpQuestionContent;
        _tmpQuestionContent = _cursor.getString(_cursorIndexOfQuestionContent);
        _item.setQuestionContent(QuestionContentConverter.revertImg(_tmpQuestionContent));
        final String _tmpLiveMessage;
        _tmpLiveMessage = _cursor.getString(_cursorIndexOfLiveMessage);
        _item.setLiveMessage(LiveMessageContentConverter.revertImg(_tmpLiveMessage));
        final String _tmpAnswerMsg;
        _tmpAnswerMsg = _cursor.getString(_cursorIndexOfAnswerMsg);
        _item.setAnswerMsg(MessageConverter.revertMsg(_tmpAnswerMsg));
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(SenderContentConverter.revertSender(_tmpSender));
        final String _tmpReplyMsg;
        _tmpReplyMsg = _cursor.getString(_cursorIndexOfReplyMsg);
        _item.setReplyMsg(MessageConverter.revertMsg(_tmpReplyMsg));
        final String _tmpExtContent;
        _tmpExtContent = _cursor.getString(_cursorIndexOfExtContent);
        _item.setExtContent(ExtContentConverter.revertImg(_tmpExtContent));
        final String _tmpEmotionMessage;
        _tmpEmotionMessage = _cursor.getString(_cursorIndexOfEmotionMessage);
        _item.setEmotionMessage(EmojiContentConverter.revertEmoji(_tmpEmotionMessage));
        final String _tmpGiftMessage;
        _tmpGiftMessage = _cursor.getString(_cursorIndexOfGiftMessage);
        _item.setGiftMessage(GiftContentConverter.revertGift(_tmpGiftMessage));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        // sendingState is copied like any other column, even though the WHERE clause means every
        // row here holds 1.
        _item.setSendingState(_cursor.getInt(_cursorIndexOfSendingState));
        _result.add(_item);
      }
      // An empty list means no row currently has sendingState 1.
      return _result;
    } finally {
      // Cleanup follows the same order as the other readers: close the cursor, then return the
      // query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
