/*
 * Room type converters that keep a whole MessageInfoEntity in one column as Gson JSON and rebuild
 * a MessageInfoEntity from that JSON on read.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.MessageInfoEntity;

public class MessageConverter {

  @TypeConverter public static String convertMsg(MessageInfoEntity messageInfoEntity) {
    return new Gson().toJson(messageInfoEntity);
  }

  @TypeConverter public static MessageInfoEntity revertMsg(String stringParam) {
    return new Gson().fromJson(stringParam, MessageInfoEntity.class);
  }
}
