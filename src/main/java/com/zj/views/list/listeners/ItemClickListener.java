package com.zj.views.list.listeners;

import android.view.View;

import androidx.annotation.Nullable;

public interface ItemClickListener<T> {
    void onItemClick(int position, @Nullable View v, @Nullable T m);
}
