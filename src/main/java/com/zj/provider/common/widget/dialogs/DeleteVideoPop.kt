/*
 * Shows a delete-confirmation popup from its own layout and button IDs, following the same flow as
 * the confirm popups. Construction runs initView immediately, and a finishing Activity suppresses
 * the popup. Cancel dismisses, while OK runs listener before dismissing. Only the companion show
 * overloads can construct it.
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
class DeleteVideoPop private constructor(
    v: View,
    val listener: () -> Unit,
    private val okTxt: String,
    private val focusAble: Boolean
) {
    private var cusPop: CusPop? = null
    private lateinit var ok: TextView
    private lateinit var cancel: TextView

    init {
        initView(v)
    }

    fun dismiss() {
        cusPop?.dismiss()
    }


    /**
     * Because this is private and called only from init, the popup is built at most once per
     * instance.
     */
    private fun initView(v: View) {
        val activity = v.context as? Activity
        if (activity != null && activity.isFinishing) {
            // 如果上下文是正在结束的 Activity，则不显示弹窗
            return
        }
        cusPop = CusPop.create(v)
            .contentId(R.layout.common_delete_dialog_content)
            .focusAble(focusAble)
            .instance()
        // ok and cancel are assigned only when this callback runs, and nothing outside it reads
        // them.
        cusPop?.show { view, p ->
            ok = view.findViewById(R.id.common_dialog_delete_tv_ok)
            cancel = view.findViewById(R.id.common_dialog_delete_tv_cancel)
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
        ): DeleteVideoPop {
            // A null focusAble is treated as true.
            return DeleteVideoPop(v, listener, okText, focusAble ?: true)
        }

        fun show(
            v: View,
            okText: Int,
            focusAble: Boolean? = true,
            listener: () -> Unit
        ): DeleteVideoPop {
            // The string resource is resolved through the view's context before delegating to the
            // String overload, so both overloads build identical popups for the same text.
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
