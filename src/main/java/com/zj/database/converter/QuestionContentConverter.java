/*
 * Room type converters for QuestionContent: Gson writes it as a JSON string column and reads that
 * string back into a QuestionContent.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.zj.database.entity.QuestionContent;

public class QuestionContentConverter {

  @TypeConverter public static String convertImg(QuestionContent questionContent) {
    return new Gson().toJson(questionContent);
  }

  @TypeConverter public static QuestionContent revertImg(String imgContent) {
    return new Gson().fromJson(imgContent, QuestionContent.class);
  }
}
