package com.zj.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zj.database.entity.SessionInfoEntity;

import java.util.List;

@Dao
public interface SessionDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE) Long insertOrChangeSession(SessionInfoEntity sessionInfo);

  @Delete int deleteSession(SessionInfoEntity sessionInfo);

  @Query("DELETE FROM sessions WHERE groupId = :groupId") void deleteSessionById(long groupId);

  @Query("DELETE FROM sessions") void deleteAll();

  @Query("SELECT * FROM sessions WHERE groupId = :groupId") SessionInfoEntity findSessionById(long groupId);

  @Query("SELECT * FROM sessions WHERE ownerId = :ownerId") SessionInfoEntity findSessionByOwnerId(long ownerId);

  @Query("SELECT * FROM sessions") List<SessionInfoEntity> getAllSessions();

  @Query("SELECT * FROM sessions") List<SessionInfoEntity> findAll();
}
