package com.zj.views.list.refresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.elvarix.R;
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn;
import com.zj.views.list.refresh.layout.listener.OnLoadMoreListener;
import com.zj.views.list.refresh.layout.listener.OnRefreshListener;
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (the first child from the layout). Pulling down at the top of the content
 * past the trigger distance starts a refresh, pulling up at its end (or a list scrolled to its end)
 * starts a load-more; each runs until the caller finishes it. While one runs the other does not
 * start, and no load-more starts once no-more-data is set.
 */
public class RefreshLayout extends FrameLayout implements RefreshLayoutIn {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int triggerDistance;
    private final int touchSlop;
    private View content;
    private int state = IDLE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData = false;
    private float downY;
    private float offset;
    private boolean dragging;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (state == REFRESHING) settle();
        }
    };
    private final Runnable finishLoadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (state == LOADING) settle();
        }
    };

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = Math.round(56 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
    }

    private TextView indicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(INVISIBLE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, gravity);
        lp.height = Math.round(56 * context.getResources().getDisplayMetrics().density);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * The first child added (from the layout or by code) is the content; the indicators go above it.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && child != footer && content == null) attachContent(child);
    }

    private void attachContent(View child) {
        content = child;
        addView(header);
        addView(footer);
        if (content instanceof RecyclerView) {
            // A list flung to its end asks for more by itself, as a pull-up would.
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    // ---- what callers ask for ----

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(@Nullable OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    public boolean getNoMoreData() {
        return noMoreData;
    }

    /**
     * True ends a running load-more and keeps further ones from starting; the footer says so.
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData && state == LOADING) settle();
        footer.setText(noMoreData ? R.string.zj_views_no_more_data : R.string.zj_views_loading_more);
    }

    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    /**
     * Shows the refresh header and reports a refresh, as a full pull would.
     */
    public void autoRefresh() {
        startRefresh();
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        handler.removeCallbacks(finishRefreshTask);
        if (delayed > 0) handler.postDelayed(finishRefreshTask, delayed);
        else finishRefreshTask.run();
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        handler.removeCallbacks(finishLoadMoreTask);
        if (delayed > 0) handler.postDelayed(finishLoadMoreTask, delayed);
        else finishLoadMoreTask.run();
    }

    // ---- the two jobs ----

    private void startRefresh() {
        if (!enableRefresh || state != IDLE) {
            if (state == IDLE) settle();
            return;
        }
        state = REFRESHING;
        // A new first page makes an earlier "no more data" stale.
        setNoMoreData(false);
        header.setText(R.string.zj_views_refreshing);
        header.setVisibility(VISIBLE);
        moveTo(triggerDistance);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || state != IDLE) {
            if (state == IDLE) settle();
            return;
        }
        state = LOADING;
        footer.setText(R.string.zj_views_loading_more);
        footer.setVisibility(VISIBLE);
        moveTo(-triggerDistance);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void settle() {
        state = IDLE;
        header.setVisibility(INVISIBLE);
        footer.setVisibility(noMoreData && offset < 0 ? VISIBLE : INVISIBLE);
        moveTo(0);
    }

    private void moveTo(float y) {
        offset = y;
        if (content != null) content.setTranslationY(y);
        header.setTranslationY(y - header.getLayoutParams().height);
        footer.setTranslationY(y + footer.getLayoutParams().height);
    }

    // ---- the pull gesture ----

    private boolean canPullDown() {
        return enableRefresh && state == IDLE && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && state == IDLE && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                float dy = (ev.getY() - downY) / 2f;
                if (dy > 0 && canPullDown()) {
                    header.setText(dy >= triggerDistance ? R.string.zj_views_release_to_refresh : R.string.zj_views_pull_to_refresh);
                    header.setVisibility(VISIBLE);
                    moveTo(dy);
                } else if (dy < 0 && canPullUp()) {
                    footer.setText(R.string.zj_views_loading_more);
                    footer.setVisibility(VISIBLE);
                    moveTo(dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state != IDLE) return true;
                if (offset >= triggerDistance) startRefresh();
                else if (offset <= -triggerDistance) startLoadMore();
                else settle();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
