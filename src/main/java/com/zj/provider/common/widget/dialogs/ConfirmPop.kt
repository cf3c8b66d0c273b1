/*
 * Shows a confirm/cancel popup from a fixed layout with a caller-supplied OK label. The
 * constructor is private, so the two companion show overloads are the only entry points.
 * Construction runs initView at once: Cancel just dismisses, and OK runs listener and then
 * dismisses. If the host Activity is finishing, no popup is built and cusPop stays null.
 */
package com.zj.provider.common.widget.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zj.provider.R
import com.zj.views.pop.CusPop

/**
 * 单确定/单确定取消提示框
 */
@SuppressLint("InflateParams")
class ConfirmPop private constructor(
    v: View,
    val listener: () -> Unit,
    private val okTxt: String,
    private val focusAble: Boolean
) {
    /**
     * This is null when no popup was created; dismiss then does nothing and isShowing returns
     * false.
     */
    private var cusPop: CusPop? = null
    private lateinit var ok: TextView
    private lateinit var cancel: TextView

    init {
        initView(v)
    }

    fun dismiss() {
        cusPop?.dismiss()
    }


    fun initView(v: View) {
        val activity = v.context as? Activity
        if (activity != null && activity.isFinishing) {
            // 如果上下文是正在结束的 Activity，则不显示弹窗
            return
        }
        cusPop = CusPop.create(v)
            .contentId(R.layout.common_confirm_dialog_content)
            .focusAble(focusAble)
            .instance()
        cusPop?.show { view, p ->
            ok = view.findViewById(R.id.common_dialog_confirmation_tv_ok)
            cancel = view.findViewById(R.id.common_dialog_confirmation_tv_cancel)
            ok.text = okTxt
            cancel.setOnClickListener {
                p.dismiss()
            }
            ok.setOnClickListener {
                listener.invoke()
                p.dismiss()
            }
        }
    }

    fun isShowing(): Boolean {
        return cusPop?.isShowing() ?: false
    }

    companion object {
        fun show(
            v: View,
            okText: String,
            focusAble: Boolean? = true,
            listener: () -> Unit
        ): ConfirmPop {
            // A null focusAble falls back to true; for example, show(v, "OK", null) {} builds a
            // focusable popup.
            return ConfirmPop(v, listener, okText, focusAble ?: true)
        }

        /**
         * 显示弹窗，并设置确定按钮的文本内容
         *
         * @param v 触发弹窗的View，通常为点击事件的触发View
         * @param okText 确定按钮的文本，通过资源ID获取
         * @param focusAble 是否可获取焦点，默认为true
         * @param listener 点击确定按钮的回调监听器
         * @return 返回一个ConfirmPop实例，用于控制弹窗的显示和隐藏
         */
        fun show(
            v: View,
            okText: Int,
            focusAble: Boolean? = true,
            listener: () -> Unit
        ): ConfirmPop {
            // The resource ID is resolved against the view's context. An unknown ID makes
            // getString throw Resources.NotFoundException before any popup is built.
            val string = v.context.getString(okText)
            return show(
                v = v,
                okText = string,
                focusAble = focusAble,
                listener = listener
            )
        }
    }
}
