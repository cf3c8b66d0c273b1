package com.zj.loading;

public interface OnTapListener {
    void onTap();
}
