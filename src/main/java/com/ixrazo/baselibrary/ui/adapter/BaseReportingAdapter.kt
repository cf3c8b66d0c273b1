/*
 * Binds each report option into a pill-shaped text view: the title is set, then the background and
 * text color switch between a filled red style when isCheckFlag is true and a grey outlined style
 * when it is false, and a child click is registered on the item layout so the host list handles
 * selection.
 */
package com.ixrazo.baselibrary.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.data.protocol.ReportStyleBean

import java.util.ArrayList

class BaseReportingAdapter : BaseQuickAdapter<ReportStyleBean, BaseViewHolder>(R.layout.common_report_flow_item_layout, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: ReportStyleBean) {
        helper.setText(R.id.mCommonReportFlowText,item.title)
        val report = helper.getView<TextView>(R.id.mCommonReportFlowText)
        if (item.isCheckFlag) {
            report.setBackgroundResource(R.drawable.common_color_f52a2a_radius_16_shape)
            report.setTextColor(Color.parseColor("#ffffff"))
        } else if (!item.isCheckFlag) {
            report.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_1_radius_16_shape)
            report.setTextColor(Color.parseColor("#666666"))
        }
        // Registering the layout as a clickable child routes taps to the adapter's child-click
        // listener instead of the plain item click.
        helper.addOnClickListener(R.id.mCommonReportFlowLayout)
    }
}
