package com.zj.views.list.adapters;

import android.view.View;

import androidx.annotation.Nullable;

import com.zj.views.list.holders.BaseViewHolder;

/**
 * Binds and answers the rows of an EmptyRecyclerView.
 */
public abstract class BaseAdapterDataSet<T> {

    public abstract void initData(@Nullable BaseViewHolder<T> holder, int position, @Nullable T item);

    public void onItemClick(int position, @Nullable View v, @Nullable T m) {
    }
}
