/*
 * Shows a sectioned area-code list where item type 1 is a section header and type 2 is an entry.
 * `from` picks how entries are labelled. The header type is passed to FullSpanUtil both when the
 * adapter attaches and when each row attaches, so headers can take the full row width in
 * grid-style layouts. Taps come back through the child-click listener.
 */
package com.ixrazo.logincenter.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.data.protocol.SelectAreaCodeBean

/**
 * Entries are labelled differently only when from equals SELECT_AREA_CODE_FORM_LOGIN.
 */
class SelectAreaCodeAdapter(val from: String) :
    BaseMultiItemQuickAdapter<SelectAreaCodeBean, BaseViewHolder>(ArrayList()) {

    init {
        // These numbers must match the item type each SelectAreaCodeBean reports, and the literal
        // 1 used below must stay equal to the header type.
        addItemType(1, R.layout.login_select_area_code_header)
        addItemType(2, R.layout.login_select_area_code_data)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1)
    }

    override fun convert(helper: BaseViewHolder, item: SelectAreaCodeBean) {
        when (helper.itemViewType) {
            1 -> {
                // For headers, the bean's date field supplies the section title.
                helper.setText(R.id.mSelectAreaCodeTitle, item.date)
            }

            2 -> {
                // In the login flow an areaCode of "86" is shown as "+86" beside the English name;
                // any other source shows the local name and the code as stored.
                if (from == ElvaRixConstant.SELECT_AREA_CODE_FORM_LOGIN) {
                    helper.setText(R.id.mEnglishNameText, item.englishName)
                        .setText(R.id.mAreaCodeText, "+${item.areaCode}")
                } else {
                    helper.setText(R.id.mEnglishNameText, item.name)
                        .setText(R.id.mAreaCodeText, item.areaCode)
                }

                val mLine = helper.getView<View>(R.id.mLine)
                // isEnd decides the flag passed to setNotGone for the mLine view, so the last
                // entry can look different from the others.
                if (item.isEnd) {
                    mLine.setNotGone(false)
                } else {
                    mLine.setNotGone(true)
                }
            }
        }
        // Runs for both header and entry rows.
        helper.addOnClickListener(R.id.mAreaCodeClickLayout)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1)
    }
}
