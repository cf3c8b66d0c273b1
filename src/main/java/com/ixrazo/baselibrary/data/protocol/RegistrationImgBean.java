/*
 * Image slot for registration. getItemType returns type unchanged to choose the adapter view,
 * IMG_ADD and IMG_SRC are its named values, and type stays 0 until setType is called.
 */
package com.ixrazo.baselibrary.data.protocol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RegistrationImgBean implements MultiItemEntity {
    public static final int IMG_ADD = 1;
    public static final int IMG_SRC = 2;

    private int type;

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
