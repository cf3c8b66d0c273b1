/*
 * Room DAO for the groupStatus table: it stores or replaces one group's row and looks up a group
 * by its groupId, with both calls meant for worker threads.
 */
package com.zj.database.dao;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zj.database.entity.GroupInfoEntity;

@Dao
public interface GroupInfoDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE) @WorkerThread
  void insertOrUpdateGroupInfo(GroupInfoEntity entity);

  @Query("SELECT * FROM groupStatus WHERE groupId = :groupId") @WorkerThread
  GroupInfoEntity findGroupInfoById(Long groupId);
}
