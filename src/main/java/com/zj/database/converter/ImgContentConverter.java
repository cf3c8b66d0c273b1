/*
 * Room type converters that write an ImgContent column as Gson JSON and turn the stored JSON back
 * into an ImgContent on read.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.ImgContent;

public class ImgContentConverter {
  @TypeConverter public static String convertImg(ImgContent imgContent) {
    return new Gson().toJson(imgContent);
  }

  @TypeConverter public static ImgContent revertImg(String imgContent) {
    return new Gson().fromJson(imgContent, ImgContent.class);
  }
}
