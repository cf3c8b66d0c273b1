/*
 * Room type converters that store an AudioContent field as a Gson JSON string column and rebuild
 * it from that string on read.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.AudioContent;

public class AudioContentConverter {

  @TypeConverter public static String convertAudio(AudioContent audioContent) {
    return new Gson().toJson(audioContent);
  }

  @TypeConverter public static AudioContent revertAudio(String stringParam) {
    return new Gson().fromJson(stringParam, AudioContent.class);
  }
}
