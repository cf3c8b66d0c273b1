/*
 * Room type converters that store SenderInfo as a Gson JSON string and recreate the SenderInfo
 * from that string when rows are read.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.SenderInfo;

public class SenderContentConverter {
  @TypeConverter public static String convertSender(SenderInfo senderInfo) {
    return new Gson().toJson(senderInfo);
  }

  @TypeConverter public static SenderInfo revertSender(String stringParam) {
    return new Gson().fromJson(stringParam, SenderInfo.class);
  }
}
