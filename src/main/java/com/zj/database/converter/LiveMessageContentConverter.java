/*
 * Room type converters that store a LiveMessageEntity as a Gson JSON string; despite the
 * convertImg and revertImg names, both handle only LiveMessageEntity.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.LiveMessageEntity;

public class LiveMessageContentConverter {

  @TypeConverter public static String convertImg(LiveMessageEntity messageEntity) {
    return new Gson().toJson(messageEntity);
  }

  @TypeConverter public static LiveMessageEntity revertImg(String messageEntity) {
    return new Gson().fromJson(messageEntity, LiveMessageEntity.class);
  }
}
