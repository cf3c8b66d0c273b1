// Stand-in for EasyRefreshLayout 1.x (com.ajguan.library.EasyRefreshLayout), which no registry here
// serves: a pull-to-refresh frame around one content view. Pulling the content down past the
// header's height and letting go calls EasyEvent.onRefreshing until refreshComplete(). Every caller sets
// the load-more model NONE (its list's adapter loads more), so the layout itself never loads more.
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefreshing();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface EasyEvent extends OnRefreshListener, OnLoadMoreListener {
        /** A listener that answers false stops the pull to refresh. */
        default boolean isSwipeEnabled() {
            return true;
        }
    }

    private final List<EasyEvent> events = new ArrayList<>();
    private View refreshHeader;
    private LoadModel loadMoreModel = LoadModel.COMMON_MODEL;
    private boolean enablePullToRefresh = true;
    private boolean refreshing;
    private State state = State.RESET;

    private final int touchSlop;
    private float downY;
    private float lastOffset;
    private boolean dragging;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addEasyEvent(EasyEvent event) {
        if (event != null && !events.contains(event)) events.add(event);
    }

    public View getRefreshHeadView() {
        return refreshHeader;
    }

    public void setRefreshHeadView(View headerView) {
        if (refreshHeader != null) removeView(refreshHeader);
        refreshHeader = headerView;
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setVisibility(INVISIBLE);
    }

    public LoadModel getLoadMoreModel() {
        return loadMoreModel;
    }

    public void setLoadMoreModel(LoadModel model) {
        loadMoreModel = model;
    }

    public boolean isEnablePullToRefresh() {
        return enablePullToRefresh;
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void refreshComplete() {
        refreshing = false;
        setState(State.COMPLETE);
        moveTo(0f, false);
        setState(State.RESET);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshHeader) return child;
        }
        return null;
    }

    private int refreshDistance() {
        int h = refreshHeader != null ? refreshHeader.getHeight() : 0;
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setState(State newState) {
        state = newState;
        if (!(refreshHeader instanceof IRefreshHeader)) return;
        IRefreshHeader header = (IRefreshHeader) refreshHeader;
        switch (newState) {
            case RESET: header.reset(); break;
            case PULL: header.pull(); break;
            case REFRESHING: header.refreshing(); break;
            case COMPLETE: header.complete(); break;
        }
    }

    private void moveTo(float offset, boolean isTouch) {
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (refreshHeader != null) {
            refreshHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            refreshHeader.setTranslationY(offset - refreshHeader.getHeight());
            if (refreshHeader instanceof IRefreshHeader) {
                ((IRefreshHeader) refreshHeader).onPositionChange(offset, lastOffset, refreshDistance(), isTouch, state);
            }
        }
        lastOffset = offset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enablePullToRefresh && swipeEnabled() && !content.canScrollVertically(-1)) {
                    dragging = true;
                    setState(State.PULL);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0f, (ev.getY() - downY) / 2f), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (lastOffset >= refreshDistance()) {
                    refreshing = true;
                    moveTo(refreshDistance(), false);
                    setState(State.REFRESHING);
                    for (EasyEvent event : new ArrayList<>(events)) event.onRefreshing();
                } else {
                    moveTo(0f, false);
                    setState(State.RESET);
                }
                return true;
        }
        return true;
    }

    private boolean swipeEnabled() {
        for (EasyEvent event : events) if (!event.isSwipeEnabled()) return false;
        return true;
    }
}
