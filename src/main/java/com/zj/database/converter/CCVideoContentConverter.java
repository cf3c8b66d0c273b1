/*
 * Room type converters that serialize a CCVideoContent into a JSON text column with Gson and parse
 * it back into a new object when read.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.CCVideoContent;

public class CCVideoContentConverter {
  @TypeConverter public static String convertCCVideo(CCVideoContent ccVideoContent) {
    return new Gson().toJson(ccVideoContent);
  }

  @TypeConverter public static CCVideoContent revertCCVideo(String stringParam) {
    return new Gson().fromJson(stringParam, CCVideoContent.class);
  }
}
