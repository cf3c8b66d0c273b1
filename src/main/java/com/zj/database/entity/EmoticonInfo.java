package com.zj.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One emoticon of a pack, a row of the emoticonInfo table.
 */
@Entity(tableName = "emoticonInfo")
public class EmoticonInfo {

  @PrimaryKey private int id;
  private String icon;
  private String url;
  private Integer packId;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public Integer getPackId() {
    return packId;
  }

  public void setPackId(Integer packId) {
    this.packId = packId;
  }
}
