package com.zj.views.list.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.views.list.holders.BaseViewHolder;

import java.util.List;

/**
 * An adapter that inflates each row from a layout (one for all rows, or one a view type through a
 * LayoutBuilder) and hands the row, its position, its item and the payloads to initData.
 */
public abstract class BaseAdapter<T> extends BaseRecyclerAdapter<BaseViewHolder<T>, T> {

    /**
     * Gives the layout of the rows of one view type.
     */
    public interface LayoutBuilder {
        @LayoutRes
        int onCreateView(@NonNull Context c, int viewType);
    }

    private final LayoutBuilder builder;

    public BaseAdapter(@LayoutRes final int layoutId) {
        this(new LayoutBuilder() {
            @Override
            public int onCreateView(@NonNull Context c, int viewType) {
                return layoutId;
            }
        });
    }

    public BaseAdapter(@NonNull LayoutBuilder builder) {
        this.builder = builder;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = builder.onCreateView(parent.getContext(), viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder<>(this, view);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindData(holder, position, getItem(position), null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position, @Nullable List<Object> payloads) {
        bindData(holder, position, getItem(position), payloads);
    }

    protected void bindData(@Nullable BaseViewHolder<T> holder, int p, @Nullable T d, @Nullable List<Object> pl) {
        initData(holder, p, d, pl);
    }

    /** Binds a row; adapters that bind through their own bindData leave it empty. */
    protected void initData(@Nullable BaseViewHolder<T> holder, int position, @Nullable T module, @Nullable List<Object> payloads) {
    }
}
