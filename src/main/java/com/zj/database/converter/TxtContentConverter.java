/*
 * Room type converters that store only the text of a TextContent, not JSON; a null TextContent
 * becomes a null column, but reading always returns a new TextContent, whose text is null for a
 * null column.
 */
package com.zj.database.converter;

import androidx.room.TypeConverter;

import com.zj.database.entity.TextContent;

public class TxtContentConverter {
  @TypeConverter public static String convertText(TextContent textContent) {
    return textContent == null ? null : textContent.getText();
  }

  @TypeConverter public static TextContent revertText(String text) {
    TextContent textContent = new TextContent();
    textContent.setText(text);
    return textContent;
  }
}
