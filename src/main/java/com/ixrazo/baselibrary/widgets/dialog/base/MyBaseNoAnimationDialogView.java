package com.ixrazo.baselibrary.widgets.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixrazo.baselibrary.R;

/**
 * The dialog base without the in and out animations: subclasses supply a layout, and the hooks
 * run once it is set, views first, then data and window, then listeners.
 */
public abstract class MyBaseNoAnimationDialogView extends CommonDownDialog {
    protected Context context;

    public MyBaseNoAnimationDialogView(@NonNull Context context) {
        this(context, R.style.alert_dialog);
    }

    public MyBaseNoAnimationDialogView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setWindowLayout() {
    }

    protected void bindListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() == 0) {
            throw new NullPointerException("There must be a layout ID");
        }
        setContentView(View.inflate(context, getLayoutId(), null));
        initViews();
        initView();
        initData();
        setWindowLayout();
        bindListeners();
    }
}
