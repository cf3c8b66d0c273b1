/*
 * Builds and shows a titled confirm/cancel popup through CusPop as soon as it is constructed,
 * filling in the OK label, title and content text. A finishing host Activity stops the build and
 * leaves cusPop null. Otherwise the buttons are wired inside the show callback: Cancel only
 * dismisses, and OK runs listener and then dismisses.
 */
package com.zj.provider.common.widget.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zj.provider.R
import com.zj.views.pop.CusPop

/**
 * 单确定/确定取消 带标题的提示框
 *
 * 这是一个用于显示带标题的确认/取消提示框的类。该类通过PopupWindow实现，支持自定义确认按钮文本、提示标题和内容。
 * 用户可以选择确认或取消操作，并在确认时执行自定义的回调逻辑。
 *
 * @param v 提示框显示时的父视图
 * @param okTxt 确认按钮显示的文本
 * @param title 提示框显示的标题
 * @param content 提示框显示的内容
 * @param focusAble 提示框是否可以获得焦点，默认为可获得焦点
 * @param listener 用户点击确认按钮后执行的回调函数
 */
@SuppressLint("InflateParams")
class ConfirmHaveTitlePop(
    v: View,
    private val okTxt: String,
    private val title: String,
    private val content: String,
    private val focusAble: Boolean = true,
    val listener: () -> Unit
) {
    /**
     * This stays null when initView returned early, which is why dismiss and isShowing use safe
     * calls and report false or do nothing.
     */
    private var cusPop: CusPop? = null

    /** 确认按钮的TextView */

    private lateinit var ok: TextView

    /** 取消按钮的TextView */

    private lateinit var cancel: TextView


    // 初始化View的方法，负责设置弹出窗口的视图和事件处理
    init {
        initView(v)
    }

    // 提供一个公开方法，用于关闭弹出窗口
    fun dismiss() {
        cusPop?.dismiss()
    }

    // 初始化弹出窗口的视图
    fun initView(v: View) {
        // A context that is not an Activity gives null here, so the finishing check is skipped and
        // the popup is still shown.
        val activity = v.context as? Activity
        if (activity != null && activity.isFinishing) {
            // 如果上下文是正在结束的 Activity，则不显示弹窗
            return
        }
        cusPop = CusPop.create(v)
            .contentId(R.layout.common_confirm_have_title_dialog_content)
            .focusAble(focusAble)
            .instance()
        // ok and cancel are assigned only when this callback runs, so they stay uninitialised
        // until then; p is the handle the buttons use to close the popup.
        cusPop?.show { view, p ->
            ok = view.findViewById(R.id.common_dialog_confirmation_tv_ok)
            cancel = view.findViewById(R.id.common_dialog_confirmation_tv_cancel)
            ok.text = okTxt
            view.findViewById<AppCompatTextView>(R.id.common_dialog_confirmation_tv_title).text =
                title
            view.findViewById<AppCompatTextView>(R.id.common_dialog_confirmation_tv_content).text =
                content
            // 设置取消按钮点击事件，关闭弹出窗口
            cancel.setOnClickListener {
                p.dismiss()
            }
            // 设置确认按钮点击事件，执行用户自定义的listener，并关闭弹出窗口
            ok.setOnClickListener {
                // listener runs before dismissal, so an exception thrown from it leaves the popup
                // open.
                listener.invoke()
                p.dismiss()
            }
        }
    }

    // 提供一个公开方法，用于检查弹出窗口是否正在显示
    fun isShowing(): Boolean {
        return cusPop?.isShowing() ?: false
    }
}
