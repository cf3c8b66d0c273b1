package com.ixrazo.elvarix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.elvarix.R

/**
 * The lines of what is new in an update, one row each, in the update dialog.
 */
class SettingVersionTipsAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.main_setting_version_tips_item, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mSettingVersionTipsText, item)
    }
}
