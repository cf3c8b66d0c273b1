package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Room stores the extra fields of a message as one JSON object of strings.
 */
public class ExtContentConverter {
  @TypeConverter public static String convertImg(Map<String, String> extContent) {
    return new Gson().toJson(extContent);
  }
  @TypeConverter public static Map<String, String> revertImg(String extContent) {
    return new Gson().fromJson(extContent, new TypeToken<Map<String, String>>() {}.getType());
  }
}
