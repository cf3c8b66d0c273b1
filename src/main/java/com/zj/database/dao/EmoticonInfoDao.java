/*
 * Room DAO for the emoticonInfo table: it reads every row or the rows of one pack, and writes a
 * list in which conflicting rows replace stored ones. The calls are marked for worker threads, so
 * callers should keep them off the main thread.
 */
package com.zj.database.dao;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zj.database.entity.EmoticonInfo;

import java.util.List;

@Dao
public interface EmoticonInfoDao {
  @Query("SELECT * FROM emoticonInfo") @WorkerThread List<EmoticonInfo> findAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE) @WorkerThread
  void insertOrUpdateEmoticonList(List<EmoticonInfo> emoticonInfo);

  @Query("SELECT * FROM emoticonInfo WHERE packId = :packId") @WorkerThread
  List<EmoticonInfo> findEmoticonListByPackId(Long packId);
}
