/*
 * Supplies an abstract dialog base over the volume-key dialog, with the alert_no_dissmiss_dialog
 * style as the default theme. The content view and the modal in and out animations are set up in
 * the constructor. onStart plays the in-animation, and cancel plays the out-animation, whose
 * listener hides the content and then performs the real cancel or dismiss. onCreate demands a
 * non-zero layout, inflates it, and runs nine overridable hooks in a fixed order.
 */
package com.ixrazo.baselibrary.widgets.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;

import com.ixrazo.baselibrary.R;

public abstract class MyBaseNoDissmissDialogView extends CommonDownDialog {
    protected Context context;
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private boolean mCloseFromCancel;

    public MyBaseNoDissmissDialogView(@NonNull Context context) {
        this(context, R.style.alert_no_dissmiss_dialog);
        this.context = context;
    }

    public MyBaseNoDissmissDialogView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The animations act on the window's content container, so they move the whole layout that
        // onCreate inflates.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the content and posting the close lets this animation callback finish
                // before the dialog is closed.
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(() -> dismissAfterAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            /**
             * Do the real dismiss action after the dismiss animation end
             */
            private void dismissAfterAnimation() {
                // Outer-class super calls bypass the animated cancel override, so the close does
                // not loop back into another out-animation.
                if (mCloseFromCancel) {
                    MyBaseNoDissmissDialogView.super.cancel();
                } else {
                    MyBaseNoDissmissDialogView.super.dismiss();
                }
            }
        });
    }

    private void dismissWithAnimation(boolean fromCancel) {
        // Stores whether the ending out-animation should lead to cancel or to dismiss.
        mCloseFromCancel = fromCancel;
        if (mModalOutAnim != null) {
            mDialogView.startAnimation(mModalOutAnim);
        }
    }

    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    protected abstract int getLayoutId();

    /**
     * 布局和控件相关的内容，在子类中按需实现
     */

    protected void initViews() {

    }

    /**
     * 数据请求相关和设置监听相关的内容，在子类中按需实现
     */

    protected void initData() {

    }

    protected void initListeners() {

    }

    /** The same three steps under the names that subclasses give them. */
    protected void initView() {
    }

    protected void fillViews() {
    }

    protected void initRecyclerView() {
    }

    protected void bindData() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getLayoutId returns 0, a NullPointerException is thrown before any view is inflated.
        if (getLayoutId() == 0) {
            throw new NullPointerException("There must be a layout ID");
        }
        setContentView(View.inflate(context, getLayoutId(), null));
        // Each hook runs after setContentView, so views in the inflated layout can be looked up. A
        // hook that is not overridden is a no-op.
        initViews();
        initView();
        fillViews();
        initRecyclerView();
        initData();
        bindData();
        initListeners();
        initListener();
        bindListeners();
    }

    @Override
    protected void onStart() {
        // The view is shown again here because the out-animation sets it to GONE.
        mDialogView.setVisibility(View.VISIBLE);
        if (mModalInAnim != null) {
            mDialogView.startAnimation(mModalInAnim);
        }
    }
}
