/*
 * Builds the report picker inside a popup's content view. It fills a flow-laid list with one
 * unchecked item per entry of the report_items string array and keeps one item checked. It maps
 * the checked item's position to a numeric type. On confirm, it passes the clip's pid, that type
 * and the caller's index to the listener, then dismisses the popup. setCommonMoreUtilsListener
 * must run before confirm is tapped, because the lateinit listener throws if it is read while
 * unset. The chosen type lives in this shared object, so it carries over from one popup to the
 * next.
 */
package com.ixrazo.provider.utils

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.ReportStyleBean
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.adapter.BaseReportingAdapter
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration

object CommonMoreReportUtils {

    /**
     * A single listener is shared by every popup this object builds.
     */
    private lateinit var commonMoreReportListener: CommonMoreReportListener
    //底部举报弹窗逻辑
    fun handleBottomLogic(activity: Context, contentView: View, bean: DailyClipsBeanEntity, pop: CustomPopWindow, index: Int) {
        val mCommonReportRecyclerView = contentView.findViewById<RecyclerView>(R.id.mReportRecyclerView)
        val mCommonReportOk = contentView.findViewById<TextView>(R.id.mReportOk)
        val flowLayoutManager= FlowLayoutManager()
        // This converts 6dp to pixels for the current screen density and uses it as the gap
        // between items.
        val space = SizeUtils.dp2px(activity, 6f)
        mCommonReportRecyclerView.addItemDecoration(SpaceItemDecoration(space))
        mCommonReportRecyclerView.layoutManager = flowLayoutManager
        val mCommonReportAdapter = BaseReportingAdapter()
        mCommonReportRecyclerView.adapter = mCommonReportAdapter
        val reportItemsTitle = activity.resources.getStringArray(R.array.report_items)
        var mCommonReportData= mutableListOf<ReportStyleBean>()
        for (item in reportItemsTitle){
            mCommonReportData.add(ReportStyleBean(item, false))
        }
        mCommonReportAdapter.addData(mCommonReportData)
        mCommonReportOk.setOnClickListener {
            // bean here is the clip passed in. The lambda below declares its own bean, which
            // shadows it only inside that lambda.
            commonMoreReportListener.selectedBadProduct(bean.pid, mReportType,index)
            pop.dissmiss()
        }
        //举报项点击事件
        mCommonReportAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ReportStyleBean
            mReportTitle = bean.title
            // Only clicks on the mCommonReportFlowLayout child change the selection.
            when (view.id) {
                R.id.mCommonReportFlowLayout -> {
                    // The type follows the item's place in report_items, whatever the locale's
                    // text; any other position keeps the previous value, which starts at 0.
                    when (position){
                        0 -> mReportType=3
                        1 -> mReportType=1
                        2 -> mReportType=7
                        3 -> mReportType=12
                    }
                    mCommonReportOk.setVisible(true)
                    // All flags are cleared before the tapped one is set, so exactly one item
                    // stays checked. The full refresh redraws both the old and the new row.
                    for (index in mCommonReportData.indices) {
                        mCommonReportData[index].isCheckFlag = false
                    }
                    mCommonReportData[position].isCheckFlag = true
                    mCommonReportAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * This keeps the last type picked in any popup, not just the current one.
     */
    private var mReportType=0
    private var mReportTitle=""

    //接口回调
    interface CommonMoreReportListener {
        fun selectedBadProduct(pid: Int, type: Int,index:Int)
    }

    fun setCommonMoreUtilsListener(commonMoreReportListener: CommonMoreReportListener) {
        // A later call replaces any earlier listener for all popups.
        CommonMoreReportUtils.commonMoreReportListener = commonMoreReportListener
    }

}
