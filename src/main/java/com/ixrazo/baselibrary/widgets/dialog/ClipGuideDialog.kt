/*
 * Full-screen guide dialog that positions a text view according to a scene code and closes itself
 * after five seconds. showDialogByScene stores the scene and coordinates and then calls show().
 * The framework then runs onCreate, which inflates the layout and stretches the window, and
 * onStart, whose setViewData reads the stored fields to set the text's top margin. The fields must
 * therefore be set before show(), which is the order showDialogByScene follows.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.dialog.ClipGuideDialogManger.PopUpScene

class ClipGuideDialog(context: Context) : Dialog(context, R.style.cc_guide_dialog_style) {

    private var mLeft = 0
    private var mTop = 0
    private var mScene = PopUpScene.FIRST_MENTION_AND_EXCHANGE
    private var mExtra = ""

    /** 首次进行邀请或充值时文字区域距顶部宽度 */
    private val MENTIONANDEXCHANGETEXT_WIDTH = 97f

    /** 距顶部真实高度与所给高度间差值 */
    private val DIF_MENTIONANDEXCHANGETEXT_HEIGHT: Int = SizeUtils.dp2px(context, 20F)


    private fun setViewData() {
        //TODO 场景对应布局
        if (mScene == PopUpScene.FIRST_MENTION_AND_EXCHANGE) {
            // The text sits above the given top by 97dp plus a 20dp correction; with mTop 600px at
            // density 2 this gives 600 - 194 - 40 = 366px.
            val top: Int = mTop - SizeUtils.dp2px(context, MENTIONANDEXCHANGETEXT_WIDTH) - DIF_MENTIONANDEXCHANGETEXT_HEIGHT
            val mentionAndExchangeText = findViewById<TextView>(R.id.mMentionAndExchangeText) as View
            viewSceneOnlyTopPut(top, mentionAndExchangeText)
        }
    }

    private fun viewSceneOnlyTopPut(topMargin: Int, view: View) {
        // New params replace those from the layout, so the position rests only on this top margin
        // and horizontal centering.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = topMargin
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        view.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_clip_guide_dialog)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onStart() {
        super.onStart()
        setViewData()
    }

    fun showDialogByScene(scene: Int, left: Int, top: Int, extra: String) {
        mScene = scene
        mLeft = left
        mTop = top
        mExtra = extra
        show()
        // The Handler binds to the calling thread's Looper, and dismiss runs 5000 ms after show.
        Handler().postDelayed({ dismiss() }, 5000)
    }
}
