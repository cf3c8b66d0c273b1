/*
 * Room type converters that persist a GiftMessage as Gson JSON text and deserialize that text back
 * into a GiftMessage on query.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.GiftMessage;

public class GiftContentConverter {
  @TypeConverter public static String convertGift(GiftMessage giftMessage) {
    return new Gson().toJson(giftMessage);
  }

  @TypeConverter public static GiftMessage revertGift(String stringParam) {
    return new Gson().fromJson(stringParam, GiftMessage.class);
  }
}
