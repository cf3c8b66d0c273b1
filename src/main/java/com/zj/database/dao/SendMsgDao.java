package com.zj.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zj.database.entity.SendMessageReqEn;

import java.util.List;

@Dao
public interface SendMsgDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE) Long insertOrChange(SendMessageReqEn req);

  @Delete int delete(SendMessageReqEn en);

  @Query("DELETE FROM sendingMsg WHERE groupId = :sessionId") void deleteAllBySessionId(long sessionId);

  @Query("DELETE FROM sendingMsg WHERE clientMsgId = :callId") void deleteByCallId(String callId);

  @Query("SELECT * FROM sendingMsg WHERE `key` = :key") List<SendMessageReqEn> findAllByKey(String key);

  @Query("SELECT * FROM sendingMsg") List<SendMessageReqEn> findAll();

  @Query("SELECT * FROM sendingMsg WHERE clientMsgId = :callId") SendMessageReqEn findByCallId(String callId);
}
