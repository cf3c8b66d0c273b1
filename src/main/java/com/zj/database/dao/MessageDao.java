package com.zj.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zj.database.entity.MessageInfoEntity;

import java.util.List;

@Dao
public interface MessageDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE) Long insertOrChangeMessage(MessageInfoEntity msg);

  @Query("DELETE FROM messages WHERE clientMsgId = :clientMsgId") void deleteMsgByClientId(String clientMsgId);

  @Query("DELETE FROM messages WHERE groupId = :groupId") void deleteAllBySessionId(long groupId);

  @Query("SELECT * FROM messages WHERE clientMsgId = :clientMsgId") MessageInfoEntity findMsgByClientId(String clientMsgId);

  @Query("SELECT * FROM messages") List<MessageInfoEntity> findAll();

  /**
   * The newest message of a group that is no longer being sent, or null.
   */
  @Query("SELECT * FROM messages WHERE groupId = :groupId AND sendingState = 0 ORDER BY sendTime DESC LIMIT 1")
  MessageInfoEntity findLastMsg(long groupId);

  @Query("SELECT * FROM messages WHERE groupId = :sessionId") List<MessageInfoEntity> getAllMessages(long sessionId);

  @Query("SELECT * FROM messages WHERE sendingState = 1") List<MessageInfoEntity> getAllSendingMsg();
}
