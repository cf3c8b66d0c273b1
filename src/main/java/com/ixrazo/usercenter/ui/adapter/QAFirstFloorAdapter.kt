/*
 * Binds each question category to a row that shows its English title, with a nested vertical
 * RecyclerView below it that lists the category's items through a QAProblemAdapter.
 */
package com.ixrazo.usercenter.ui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.Section

/**
 * 功能：提问栏第一层适配器
 */
class QAFirstFloorAdapter : BaseQuickAdapter<Section, BaseViewHolder>(
    R.layout.user_item_expandable_lv1, ArrayList()
) {

    override fun convert(helper: BaseViewHolder, item: Section) {
        val local = RequestHeaderInfoUtils.getSystemLocale(mContext)
        val mQATitleClassification = helper.getView<TextView>(R.id.mQATitleClassification)
        // 目前所有语言均显示英文标题
        when (local) {
            "zh" -> mQATitleClassification.text =
                item.title.en
            "en" -> mQATitleClassification.text = item.title.en
            else -> mQATitleClassification.text = item.title.en
        }


        // 在归类问题下面添加RecyclerView
        val mRecyclerView = helper.getView<RecyclerView>(R.id.mQAProblemRecyclerView)
        // With nested scrolling off, the inner list does not scroll on its own, and the outer list
        // handles the scrolling.
        mRecyclerView.isNestedScrollingEnabled = false

        // 设置RecyclerView的属性
        val problemAdapter = QAProblemAdapter()
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = problemAdapter
        // Replaces the inner adapter's data with this category's items.
        problemAdapter.setNewData(item.items)
    }
}
