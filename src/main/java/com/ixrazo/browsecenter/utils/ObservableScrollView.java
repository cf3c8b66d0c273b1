/*
 * A ScrollView that reports each scroll offset change to one optional listener. When the offset
 * changes, the base class handles onScrollChanged first, then this class forwards the view and the
 * new and old offsets to the listener set through setScrollViewListener.
 */
package com.ixrazo.browsecenter.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义滚动视图
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Stays null until a listener is set; while it is null, scroll changes are not forwarded.
     */
    private ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept; passing null stops forwarding.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * 滚动监听
     */
    public interface ScrollViewListener {

        /**
         * 滚动监听
         */
        void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                             int oldx, int oldy);

    }
}
