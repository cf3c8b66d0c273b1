/*
 * Shows a bottom popup of report reasons loaded from the server configuration for "live_room" and
 * returns the chosen reason object through a callback. initWithTypeLive stores the callback,
 * inflates the content and starts the config request; the list is bound only when that request
 * succeeds with a non-null bean. show relies on the content inflated by initWithTypeLive and, on a
 * post to the view, dims the host activity and displays the popup. Because loading and showing are
 * independent, the list may still be unbound when the popup appears. dismiss restores the window
 * dimming.
 */
package com.zj.provider.common.widget.share

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration
import com.zj.provider.R
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.common.bean.ReportConfigBean
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * Full-width popup whose height wraps its content; the reason items come from a ReportConfigBean
 * rather than from string resources.
 */
class ReportWithConfigPopWindow : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private var anchorView: SoftReference<View>? = null


    /**
     * Receives the clicked OK view and the Report object the user selected.
     */
    private var onReportOK: ((view: View, reason: ReportConfigBean.Report) -> Unit)? = null

    init {
        animationStyle = R.style.common_more_pop_window_anim_style
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
        isOutsideTouchable = true
    }

    @Suppress("UNCHECKED_CAST")
    private fun initReportData(context: Context, reportBean: ReportConfigBean) {
        val reference = WeakReference(context)
        val rv = contentView.findViewById<EmptyRecyclerView<ReportConfigBean.Report>>(R.id.common_report_rv_content)
        val okView = contentView.findViewById<TextView>(R.id.common_report_v_ok)
        val manager = FlowLayoutManager()
        // Shared by the adapter and the OK listener; it stays null until a row is clicked.
        var selectedReport: ReportConfigBean.Report? = null
        rv.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(reference.get(), 6f)))
        rv.layoutManager = manager
        rv?.setData(R.layout.common_report_item_layout, false, reportBean.items,
            object : BaseAdapterDataSet<ReportConfigBean.Report>() {
                override fun initData(holder: BaseViewHolder<ReportConfigBean.Report>?, position: Int, item: ReportConfigBean.Report?) {
                    val mView = holder?.getView(R.id.common_report_item_tv) as TextView?
                    mView?.text = item?.text
                    // Equality of Report decides the highlight: a match gets the red filled style,
                    // and all other rows get the gray outline.
                    if (item == selectedReport) {
                        mView?.setBackgroundResource(R.drawable.common_color_f52a2a_radius_16_shape)
                        mView?.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        mView?.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_1_radius_16_shape)
                        mView?.setTextColor(Color.parseColor("#666666"))
                    }
                }
                // Reveals OK, stores the clicked Report and rebinds every row so only the new pick
                // is highlighted.
                override fun onItemClick(position: Int, v: View?, m: ReportConfigBean.Report?) {
                    okView.setNotGone(true)
                    selectedReport = m
                    rv?.adapter?.notifyItemRangeChanged(0, rv?.adapter?.itemCount?:0)
                }
            })

        // The callback runs only when a reason was picked; the popup closes in either case.
        okView.setOnClickListener {
            selectedReport?.let{ report ->
                onReportOK?.invoke(it, report)
            }
            dismiss()
        }
    }

    /**
     * Halves the activity window alpha and sets FLAG_DIM_BEHIND on show, then reverses both on
     * hide. It is skipped when the context is not an Activity.
     */
    private fun transformWindow(v: View, isShow: Boolean) {
        val targetActivity = if (v.context is Activity) v.context as Activity else null
        targetActivity?.window?.apply {
            val params = this.attributes
            when(isShow) {
                true -> {
                    //显示的时候作的变更
                    params.alpha = 0.5f
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                else -> {
                    //隐藏的时候作的变更
                    params.alpha = 1.0f
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
            attributes = params
        }
    }

    /**
     * Undoes the dimming through the content view's context before closing; nothing is restored
     * while contentView is null.
     */
    override fun dismiss() {
        contentView?.let {
            transformWindow(it, false)
        }
        super.dismiss()
    }

    /**
     * Must be called before show, because it is the only place contentView is assigned.
     */
    fun initWithTypeLive(context: Context,
             onReportOK: ((view: View, reason: ReportConfigBean.Report) -> Unit)? = null) {
        this.onReportOK = onReportOK
        contentView = LayoutInflater.from(context
        ).inflate(R.layout.common_report_pop_content, null, false)
        // On a failed result or a null bean the list is never bound, so the popup shows no
        // reasons.
        CommonApi.getReportConfig ("live_room"){ result, reportConfigBean ->
            if (result == true && reportConfigBean != null) {
                initReportData(context, reportConfigBean)
            }
        }
    }

    /**
     * Posting defers display to the view's UI queue; a visible instance is first closed so its dim
     * is reset before dimming again.
     */
    fun show(v: View) {
        this.anchorView = SoftReference(v)
        v.post {
            if (isShowing) {
                dismiss()
            }
            transformWindow(v, true)
            val activity = if (v.context is Activity) v.context as Activity else null
            showAtLocation(activity?.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        }
    }
}
