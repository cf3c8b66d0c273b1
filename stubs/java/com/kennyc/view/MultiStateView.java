// Stand-in for MultiStateView 1.x (com.kennyc.view.MultiStateView), which no registry here serves:
// a frame that shows one of its content, loading, empty and error views. The three state views come
// from the layouts named by app:msv_loadingView / msv_emptyView / msv_errorView
// (stubs/res/values/attrs_multistateview.xml); the child written in the layout is the content.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kennyc.multistateview.R;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private int mViewState = VIEW_STATE_UNKNOWN;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        mLoadingView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        mEmptyView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        mErrorView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        int state = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        setViewState(state);
    }

    private View inflateState(LayoutInflater inflater, int layout) {
        if (layout == 0) return null;
        View view = inflater.inflate(layout, this, false);
        super.addView(view, -1, view.getLayoutParams());
        return view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != mLoadingView && child != mEmptyView && child != mErrorView) {
            mContentView = child;
        }
        super.addView(child, index, params);
        setView();
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_LOADING: return mLoadingView;
            case VIEW_STATE_CONTENT: return mContentView;
            case VIEW_STATE_EMPTY: return mEmptyView;
            case VIEW_STATE_ERROR: return mErrorView;
            default: return null;
        }
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        if (state == mViewState) return;
        mViewState = state;
        setView();
    }

    private void setView() {
        show(mContentView, VIEW_STATE_CONTENT);
        show(mLoadingView, VIEW_STATE_LOADING);
        show(mEmptyView, VIEW_STATE_EMPTY);
        show(mErrorView, VIEW_STATE_ERROR);
    }

    private void show(View view, int state) {
        if (view != null) view.setVisibility(mViewState == state ? View.VISIBLE : View.GONE);
    }
}
