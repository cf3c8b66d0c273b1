package com.zj.database.entity;

/**
 * The text of a message.
 */
public class TextContent {

  private String text;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
