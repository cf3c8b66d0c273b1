// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMediaFolder): the media files
// of one folder (the first folder LocalMediaLoader gives holds all of them).
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private String name;
    private boolean isChecked;
    private List<LocalMedia> images = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
    public List<LocalMedia> getImages() { return images; }
}
