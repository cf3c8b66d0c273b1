/*
 * Shows a full-screen guide dialog over the review feed. While it is open, a tips image slides
 * upward in an endless loop. onCreate must run first: it builds the lateinit animator in initView
 * and then starts it in initData. Tapping anywhere on the root layout posts a
 * CcReViewGuideNextEvent on the bus and then closes the dialog, and closing cancels the loop.
 */
package com.ixrazo.browsecenter.widgets.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.browsecenter.R
import com.ixrazo.provider.event.CcReViewGuideNextEvent

class CcReViewGuideDialogView(context: Context): Dialog(context, R.style.cc_guide_dialog_style), View.OnClickListener {

    /**
     * Assigned only in initTranslationYAnim, so any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTranslationYAnim: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browse_cc_review_guide_dialog_layout)
        applyCompat()
        initView()
        initData()
        setListener()
    }

    private fun applyCompat() {
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }


    private fun initView() {
        initTranslationYAnim()
    }

    private fun initData() {
        mTranslationYAnim.start()
    }

    private fun setListener() {
        findViewById<RelativeLayout>(R.id.mCcReViewGuideDialogLayout).setOnClickListener(this)
    }

    /**
     * The looping animation has no end of its own, so it must be cancelled here or it keeps
     * running after the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        mTranslationYAnim.cancel()
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mCcReViewGuideDialogLayout-> {
                // The event is posted before dismiss, so subscribers hear about the tap even
                // though the dialog then closes.
                Bus.send(CcReViewGuideNextEvent())
                dismiss()
            }

            else->{
            }

        }
    }

    /**
     * 创建属性动画
     */
    private fun initTranslationYAnim(){
        // Moves the image from its resting place to 150dp above it. At a density of 2, the end
        // value is -300px.
        mTranslationYAnim =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.mCcReViewGuideTipsPic),
                "translationY", 0.0f, -SizeUtils.dp2px(context, 150.0f).toFloat())
        mTranslationYAnim.duration = 1000 //设置动画时长
        mTranslationYAnim.startDelay = 100 // 设置动画延迟播放时间
        mTranslationYAnim.repeatCount = ValueAnimator.INFINITE // 设置动画循环播放
    }
}
