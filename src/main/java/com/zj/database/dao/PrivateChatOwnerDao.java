/*
 * Room DAO for private_owner rows keyed by group: it clears the table, lists all rows, deletes one
 * entity or all rows for a groupId (each returning the deleted row count), inserts with replace on
 * conflict, and fetches one row by groupId.
 */
package com.zj.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zj.database.entity.PrivateOwnerEntity;

import java.util.List;

@Dao
public interface PrivateChatOwnerDao {
  @Query("DELETE FROM private_owner") void deleteAll();

  @Query("SELECT * FROM private_owner") List<PrivateOwnerEntity> findAll();

  @Delete int delete(PrivateOwnerEntity privateOwnerEntity);

  @Query("DELETE FROM private_owner WHERE groupId = :groupId") int deleteByGroupId(Long groupId);

  @Insert(onConflict = OnConflictStrategy.REPLACE) void insertOrUpdate(
      PrivateOwnerEntity privateOwnerEntity);

  @Query("SELECT * FROM PRIVATE_OWNER WHERE groupId = :groupId")
  PrivateOwnerEntity findByGroupId(Long groupId);
}
