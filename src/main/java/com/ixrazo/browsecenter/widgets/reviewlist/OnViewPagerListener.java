package com.ixrazo.browsecenter.widgets.reviewlist;

/**
 * Callbacks for a paged list: initialization done, one page released, another page selected.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放当前
     * @param isNext 是否是下一页
     * @param position 位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中当前
     * @param position 位置
     * @param isBottom 是否到达底部
     */
    void onPageSelected(int position, boolean isBottom);
}
