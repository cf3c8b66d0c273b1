/*
 * Room type converters that serialize a VideoContent to Gson JSON text for its column and
 * deserialize that text into a VideoContent on read.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.VideoContent;

public class VideoContentConverter {
  @TypeConverter public static String convertVideo(VideoContent emotionMessage) {
    return new Gson().toJson(emotionMessage);
  }

  @TypeConverter public static VideoContent revertVideo(String stringParam) {
    return new Gson().fromJson(stringParam, VideoContent.class);
  }
}
