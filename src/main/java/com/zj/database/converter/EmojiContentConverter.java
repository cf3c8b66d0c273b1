/*
 * Room type converters that map an EmotionMessage to a Gson JSON string for storage and back to an
 * EmotionMessage when a row is loaded.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.EmotionMessage;

public class EmojiContentConverter {
  @TypeConverter public static String convertEmoji(EmotionMessage emotionMessage) {
    return new Gson().toJson(emotionMessage);
  }

  @TypeConverter public static EmotionMessage revertEmoji(String stringParam) {
    return new Gson().fromJson(stringParam, EmotionMessage.class);
  }
}
