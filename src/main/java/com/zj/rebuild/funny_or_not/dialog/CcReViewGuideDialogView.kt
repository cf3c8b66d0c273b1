/*
 * Shows a full-screen guide dialog whose tip image slides upward again and again until the dialog
 * closes. onCreate sets the content, stretches the window, builds and starts the animator, then
 * attaches the click listener. A tap on the root layout sends CcReViewGuideNextEvent on the bus
 * and dismisses the dialog, which also cancels the animation.
 */
package com.zj.rebuild.funny_or_not.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.CcReViewGuideNextEvent
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.rebuild.R

/**
 * @Description: cc评论审核引导Dialog View
 */
class CcReViewGuideDialogView constructor(context: Context) : Dialog(context, R.style.cc_guide_dialog_style), View.OnClickListener{
    /**
     * Assigned in initView from onCreate; initData and dismiss both read it, so it must be built
     * before either of them runs.
     */
    private lateinit var mTranslationYAnim : ObjectAnimator

    /**
     * 设置全部窗口
     */
    private fun applyCompat() {
        // Both width and height are set to MATCH_PARENT, so the tappable root layout covers the
        // whole screen rather than wrapping its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initData(){
        mTranslationYAnim.start()
    }

    private fun initTranslationYAnim(){
        mTranslationYAnim = ObjectAnimator
            .ofFloat(findViewById<AppCompatImageView>(R.id.mCcReViewGuideTipsPic), "translationY", 0F, -SizeUtils.dp2px(context, 150F).toFloat()).also {
                it.duration = 1000L
                it.startDelay = 100L
                // Each cycle lasts one second after a 100 ms delay and repeats until dismiss
                // cancels it; with the default restart mode the image jumps back to 0 at each
                // repeat.
                it.repeatCount = ObjectAnimator.INFINITE
            }
    }

    private fun initView(){
        initTranslationYAnim()
    }

    private fun setListener(){
        findViewById<RelativeLayout>(R.id.mCcReViewGuideDialogLayout).setOnClickListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        mTranslationYAnim.cancel()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mCcReViewGuideDialogLayout ->{
                //发送继续执行广播
                Bus.send(CcReViewGuideNextEvent())
                dismiss()
            }
        }
    }

    /**
     * The view lookups in initView and setListener need the content set first, and initData starts
     * the animator that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browse_cc_review_guide_dialog_layout)
        applyCompat()
        initView()
        initData()
        setListener()
    }
}
