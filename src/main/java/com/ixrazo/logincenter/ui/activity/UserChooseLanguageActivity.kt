/*
 * Lets the user pick an app language from a two-column grid built from the language.json asset,
 * then either applies it at once or returns it to the caller. initData marks the row whose locale
 * equals the stored app language, while initView separately seeds the selected type from
 * getSelectLanguage. Tapping a row updates the pending type and title and leaves one row marked.
 * The confirm button then acts on the origin extra read in initData.
 */
package com.ixrazo.logincenter.ui.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.logincenter.utils.GetJsonDataUtil
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.data.protocol.UserChooseLanguageBean
import com.ixrazo.logincenter.ui.adapter.ChooseLanguageAdapter
import kotlinx.android.synthetic.main.login_activity_choose_language.*

/**
 * @description:选择语言
 */
class UserChooseLanguageActivity : BaseActivity(), BaseQuickAdapter.OnItemChildClickListener,
    View.OnClickListener {
    private val mLayoutManager by lazy { GridLayoutManager(this, 2) }
    private val mAdapter by lazy { ChooseLanguageAdapter() }
    private lateinit var mLanguageList: MutableList<UserChooseLanguageBean>
    // Holds the type from getSelectLanguage until a row is tapped, so confirming without a tap
    // uses this starting value.
    private var mSelectLanguage = 0
    private var mSelectLanguageTitle = ""

    //  页面来源
    private var mFrom = 0

    override fun setContent(): Any? = R.layout.login_activity_choose_language

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar(getString(R.string.Choose_the_language), true)
        mChooseLanguageRecyclerView.layoutManager = mLayoutManager
        mChooseLanguageRecyclerView.adapter = mAdapter
        mSelectLanguage = getSelectLanguage()
    }

    override fun initData() {
        mLanguageList = mutableListOf()
        mLanguageList.addAll(
            Gson().fromJson(GetJsonDataUtil().getJson(this, "language.json"),
                object : TypeToken<MutableList<UserChooseLanguageBean>>() {}.type))

        //设置默认选择项
        mLanguageList.forEach {
            // Each item is compared against the stored app language, and more than one match would
            // leave several rows marked until a tap resets them.
            it.isChoose = it.local == MultilingualUtils.getAppLocalLanguageBySp(this)
        }
        mAdapter.setNewData(mLanguageList)

        //标识从哪里来
        mFrom = intent.getIntExtra(
            ElvaRixConstant.SELECT_AREA_CHOOSE_LANGUAGE_FORM_PER,
            0
        )
    }

    override fun setListener() {
        mAdapter.setOnItemChildClickListener(this)
        mChooseLanguageConfirm.setOnClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as UserChooseLanguageBean
        if (view.id == R.id.mLocalLanguageClickLayout) {
            //设置选择的语言
            mSelectLanguage = bean.type
            mSelectLanguageTitle = bean.title1
            chooseMoneyItem(position)
        }
    }

    /**
     * 设置选择项
     * @param position Int
     */
    private fun chooseMoneyItem(position: Int) {
        // Clears every other row's flag so only the tapped position stays chosen, then redraws the
        // whole grid.
        for ((index, value) in mLanguageList.withIndex()){
            value.isChoose = index == position
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mChooseLanguageConfirm -> {
                // 选择语言后点击确认设置成 true
                ElvaRixConstant.setChoiceLanguageOrExitLogin(true)
                // An origin of 0, which is also the default when the extra is absent, applies the
                // language here, and any other value returns the choice to the caller.
                if (mFrom == 0) {
                    MultilingualUtils.toSetLanguage(this, mSelectLanguage, mChooseLanguageConfirm)
                } else {
                    //回调值
                    val intent = Intent()
                    intent.putExtra("choose_language", mSelectLanguageTitle)
                    intent.putExtra("choose_language_type", mSelectLanguage)
                    // The result code is BIND_LOGIN_CHOOSE_LANGUAGE, and the type and title extras
                    // hold the pending selection from the last tap.
                    setResult(ElvaRixConstant.BIND_LOGIN_CHOOSE_LANGUAGE, intent)
                    finish()
                }
            }
        }
    }

    private fun getSelectLanguage(): Int {
        val localeLanguage = LoginUtils.getLocaleLanguage()
        // Only when LoginUtils reports def_local_type does the device support check choose between
        // getLocalDefType and def_type, and any other value is returned as is.
        return if (localeLanguage == MultilingualUtils.def_local_type) {
            if (MultilingualUtils.isSupported(this)) MultilingualUtils.getLocalDefType() else MultilingualUtils.def_type
        } else LoginUtils.getLocaleLanguage()

    }

}
