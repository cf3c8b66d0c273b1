package com.zj.views.list.adapters;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.views.list.holders.BaseViewHolder;

/**
 * Plays getAnimators on each row as it comes on screen; with firstOnly, only the first time a
 * position shows.
 */
public abstract class AnimationAdapter<T> extends BaseAdapter<T> {

    protected boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public AnimationAdapter(@NonNull LayoutBuilder builder) {
        super(builder);
    }

    @NonNull
    protected abstract Animator[] getAnimators(@Nullable View view);

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        int p = holder.getLayoutPosition();
        if (!firstOnly || p > lastAnimatedPosition) {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.start();
            }
            lastAnimatedPosition = Math.max(lastAnimatedPosition, p);
        }
    }

    @Override
    public void clear() {
        lastAnimatedPosition = -1;
        super.clear();
    }
}
