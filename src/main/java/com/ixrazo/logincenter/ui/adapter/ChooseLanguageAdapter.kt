/*
 * Fills each row of a language picker list from a UserChooseLanguageBean: the native and English
 * names, a flag icon picked by the locale code, and a background that marks whether the item is
 * selected. BaseQuickAdapter calls convert for every bound row. Taps on the row layout are not
 * handled here; they reach the host through the adapter's item-child-click listener.
 */
package com.ixrazo.logincenter.ui.adapter

import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.data.protocol.UserChooseLanguageBean

class ChooseLanguageAdapter :
    BaseQuickAdapter<UserChooseLanguageBean, BaseViewHolder>(R.layout.login_choose_language_item_layout, ArrayList()) {

    /**
     * Looks up the icon by the MultilingualUtils locale constants; any code outside the nine
     * listed ones falls back to the English icon rather than leaving the image empty.
     */
    private fun getLanguageLogoByName(local: String): Int {
        return when (local) {
            MultilingualUtils.en -> R.mipmap.ic_choose_anguage_en
            MultilingualUtils.zh -> R.mipmap.ic_choose_anguage_zh
            MultilingualUtils.th -> R.mipmap.ic_choose_anguage_th
            MultilingualUtils.vi -> R.mipmap.ic_choose_anguage_vi
            MultilingualUtils.id -> R.mipmap.ic_choose_anguage_id
            MultilingualUtils.es -> R.mipmap.ic_choose_anguage_es
            MultilingualUtils.pt -> R.mipmap.ic_choose_anguage_pt
            MultilingualUtils.ru -> R.mipmap.ic_choose_anguage_ru
            MultilingualUtils.tl -> R.mipmap.ic_choose_anguage_tl
            else -> R.mipmap.ic_choose_anguage_en
        }
    }

    /**
     * Rows are recycled, so the background and icon are set on every call; otherwise a reused row
     * could keep the selected look of an earlier item.
     */
    override fun convert(helper: BaseViewHolder, item: UserChooseLanguageBean) {
        helper.setText(R.id.mLocalLanguageName, item.title1)
            .setText(R.id.mEnglishLanguageName, item.title2)
        val mLocalLanguageLogo = helper.getView<AppCompatImageView>(R.id.mLocalLanguageLogo)

        val mLocalLanguageClickLayout =
            helper.getView<LinearLayout>(R.id.mLocalLanguageClickLayout)

        //如果是选中状态
        mLocalLanguageClickLayout.setBackgroundResource(
            if (item.isChoose) R.drawable.login_language_selected_shape else R.drawable.login_language_no_selected_shape
        )

        mLocalLanguageLogo.setImageResource(getLanguageLogoByName(item.local))

        // Registered on each bind so the click layout reports through the child-click callback,
        // which gives the caller the position of the tapped language.
        helper.addOnClickListener(R.id.mLocalLanguageClickLayout)
    }

}
