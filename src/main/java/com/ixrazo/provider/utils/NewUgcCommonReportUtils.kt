/*
 * Builds the content of a report popup for one work. It fills a flow-layout list with the reasons
 * from a string array, keeps at most one reason checked, and remembers the title of the last
 * reason tapped. Confirming runs a callback that passes sourceId, that title and the caller's
 * index to the registered listener, and then closes the popup. The listener must be set before
 * confirm is tapped.
 */
package com.ixrazo.provider.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.data.protocol.ReportStyleBean
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.adapter.BaseReportingAdapter
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration

/**
 * 作品举报弹窗
 */
class NewUgcCommonReportUtils {

    /**
     * This is lateinit, so confirming before setNewUgcCommonReportListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: NewUgcCommonReportListener
    /**
     * Starts empty and is overwritten on each item tap. If confirm is tapped before any tap, an
     * empty memo is sent.
     */
    private var mReportTitle = ""

    /**
     * 举报内容：底部逻辑
     */
    private fun setBottomLogicContent(activity: Context, contentView: View,pop: CustomPopWindow, next: ()->Unit) {
        val mReportRecyclerView = contentView.findViewById<RecyclerView>(R.id.mReportRecyclerView)
        val mReportOk = contentView.findViewById<TextView>(R.id.mReportOk)

        //流式布局管理
        val manager = FlowLayoutManager()
        //给RecyclerView设置LayoutManger
        val spacing = SizeUtils.dp2px(activity, 6f)
        // Each call adds another decoration, so call this only once per contentView.
        mReportRecyclerView.addItemDecoration(SpaceItemDecoration(spacing))
        mReportRecyclerView.layoutManager = manager

        var reportingAdapter = BaseReportingAdapter()
        mReportRecyclerView.adapter = reportingAdapter

        // Every entry starts unchecked, in the order the array resource lists them.
        val titles = activity.resources.getStringArray(R.array.report_list_items)
        val datas = ArrayList<ReportStyleBean>()
        titles.forEach {
            val bean = ReportStyleBean(it, false)
            datas.add(bean)
        }

        reportingAdapter.addData(datas)


        // The report is sent through next before the popup closes.
        mReportOk.setOnClickListener {
            next.invoke()
            pop.dissmiss()
        }

        // Implements single choice. For example, tapping position 2 of 5 sets index 2 to true and
        // indexes 0, 1, 3 and 4 to false, then redraws the whole list.
        reportingAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ReportStyleBean
            // The title is saved for any child view tapped, even one that falls outside the when
            // branch below.
            mReportTitle = bean.title
            when (view.id) {
                R.id.mCommonReportFlowLayout -> {
                    setVisible(mReportOk, true)
                    for (index in 0 until datas.size) {
                        //判断选择哪一个
                        if (index == position) {
                            datas[index].isCheckFlag = true
                        } else {
                            datas[index].isCheckFlag = false
                        }
                    }
                    reportingAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 逻辑拆解
     */
    fun handleBottomLogic(
        activity: Context,
        contentView: View,
        sourceId: String,
        pop: CustomPopWindow,
        index: Int
    ) {

        // With no sourceId there is nothing to report, so the popup closes without building the
        // list.
        if (sourceId.isEmpty()) {
            pop.dissmiss()
            return
        }

        // The lambda reads mReportTitle only when confirm is tapped, so it sends the most recent
        // choice.
        setBottomLogicContent(activity, contentView, pop) {
            mListener.selectedBadProductBySourceId(sourceId, mReportTitle, index)
        }
    }

    interface NewUgcCommonReportListener {
        fun selectedBadProductBySourceId(sourceId: String, memo: String, index: Int)
    }

    /**
     * 接口回调
     */
    fun setNewUgcCommonReportListener(newUgcCommonReportListener: NewUgcCommonReportListener) {
        // Replaces any earlier listener; only the latest one is notified.
        mListener = newUgcCommonReportListener
    }

}
