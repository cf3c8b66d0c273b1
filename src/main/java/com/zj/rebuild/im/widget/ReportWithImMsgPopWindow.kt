/*
 * Bottom popup that lets the user pick one report reason for an IM message. initWithTypeIM must
 * run before show: it stores the callback, inflates the content view and asynchronously fetches
 * the report config for "im_message". On success, initReportData fills a flow-layout list and
 * wires up the commit button. On failure, a toast appears and the popup is dismissed. show dims
 * the host activity window and shows the popup at the bottom of the activity content, and dismiss
 * undoes the dimming. The chosen reason is a local variable shared by the adapter and the commit
 * click handler.
 */
package com.zj.rebuild.im.widget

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
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.common.bean.ReportConfigBean
import com.zj.rebuild.R
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView
import java.lang.ref.SoftReference

/**
 * @desc : 举报插件
 */
class ReportWithImMsgPopWindow : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    private var anchorView: SoftReference<View>? = null
    /**
     * Set by initWithTypeIM and called with the clicked commit view and the chosen report.
     */
    private var onReportOK: ((View, ReportConfigBean.Report) -> Unit)? = null

    init {
        animationStyle = R.style.common_more_pop_window_anim_style
        // A transparent background drawable together with focusable and outside-touchable lets a
        // touch outside the popup dismiss it.
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
        isOutsideTouchable = true
    }

    internal fun initReportData(context: Context, reportBean: ReportConfigBean) {
        contentView.findViewById<EmptyRecyclerView<ReportConfigBean.Report>>(R.id.im_act_msg_report_pop_rv_content).also {
            val recyclerView = it
            val commitTextView: TextView = contentView.findViewById(R.id.im_act_msg_report_pop_commit_tv)
            // This single selection is captured by both initData and onItemClick, and stays null
            // until the user taps an item.
            var selectedReport: ReportConfigBean.Report? = null
            val reportLayoutManager = FlowLayoutManager()
            recyclerView.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(context, 6f)))
            recyclerView.layoutManager = reportLayoutManager
            recyclerView?.setData(R.layout.im_report_item_layout,
                false,
                reportBean.items,
                object : BaseAdapterDataSet<ReportConfigBean.Report>() {

                    override fun initData(
                        holder: BaseViewHolder<ReportConfigBean.Report>?,
                        position: Int,
                        item: ReportConfigBean.Report?
                    ) {
                        val itemText: TextView? = holder?.getView(R.id.common_report_item_tv) as TextView?

                        itemText?.text = item?.text

                        // Reports are compared with ==, so Report's equals decides which item is
                        // highlighted.
                        if (item == selectedReport) {
                            itemText?.setBackgroundResource(R.drawable.im_pop_report_item_select_bg)
                            itemText?.setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            itemText?.setBackgroundResource(R.drawable.im_pop_report_item_unselect_bg)
                            itemText?.setTextColor(Color.parseColor("#666666"))
                        }
                    }

                    override fun onItemClick(
                        position: Int, v: View?, m: ReportConfigBean.Report?
                    ) {
                        // Tapping any item makes the commit button visible.
                        commitTextView.setVisible(true)
                        selectedReport = m
                        // Every item is rebound so the old choice loses the selected style and the
                        // new one gains it.
                        recyclerView.adapter?.let { adapter ->
                            adapter.notifyItemRangeChanged(0, adapter.itemCount)
                        }
                    }
                })
            commitTextView.setOnClickListener { v ->
                imAvoidDoubleClick {
                    // The loading indicator is shown before the callback runs, and dismiss runs
                    // whether or not a report was selected.
                    ViewLoading.show(context, "", true)

                    selectedReport?.let {
                        onReportOK?.invoke(v, it)
                    }
                    dismiss()
                }
            }
        }
    }

    private fun transformWindow(v: View, isShow: Boolean) {
        // Only an Activity context has a window to dim, so for any other context nothing changes.
        val activity = v.context as? Activity ?: return
        val window = activity.window ?: return
        val lp: WindowManager.LayoutParams = window.attributes
        // While shown, the window is set to 0.5 alpha with FLAG_DIM_BEHIND. Hiding sets 1f and
        // clears the flag.
        lp.alpha = if (isShow) 0.5f else 1f
        if (isShow) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Assigning the attributes back is what applies the changed alpha.
        window.attributes = lp
    }

    override fun dismiss() {
        // contentView is null until initWithTypeIM inflates it, so the window is only restored
        // when there is content.
        contentView?.let {
            transformWindow(it, false)
        }
        super.dismiss()
    }

    /**
     * 初始化消息举报页面
     */
    fun initWithTypeIM(
        context: Context,
        onReportOK: ((View, ReportConfigBean.Report) -> Unit)? = null
    ) {
        this.onReportOK = onReportOK
        contentView =
            LayoutInflater.from(context).inflate(R.layout.im_act_msg_report_pop_content, null, false)

        // The result arrives asynchronously. A success with a null bean leaves the list unfilled,
        // and a failure shows a toast and closes the popup.
        CommonApi.getReportConfig("im_message") { b, bean ->
            if (b == true) {
                if (bean != null) {
                    initReportData(context, bean)
                }
            } else {
                ToastUtils.showAccountToast(
                    context,
                    context.getString(R.string.im_chat_tips_network_error)
                )
                dismiss()
            }
        }
    }

    fun show(v: View) {
        anchorView = SoftReference(v)
        // The show is posted to the anchor's queue. A popup that is already showing is dismissed
        // first, which restores the window before it is dimmed again.
        v.post {
            if (isShowing) {
                dismiss()
            }

            transformWindow(v, true)

            // The parent is the activity's content view, and bottom gravity with zero offsets pins
            // the popup to the bottom edge.
            showAtLocation(
                (v.context as? Activity)?.findViewById<View>(android.R.id.content),
                Gravity.BOTTOM,
                0,
                0
            )
        }
    }

}
