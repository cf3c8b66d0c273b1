/*
 * Shows a grouped list of countries with dialing codes and hands the tapped code back to the
 * screen that opened it. The origin extra read in initView decides three things: which asset JSON
 * initJsonData parses, which fields each row carries, and how a click is reported. Parsed groups
 * are flattened into one list of type-1 section titles, each followed by its type-2 rows. A login
 * origin gets an activity result and a prepaid-refill origin gets a bus event; both then close the
 * screen.
 */
package com.ixrazo.logincenter.ui.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.SELECT_AREA_CODE_FORM
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.SELECT_AREA_CODE_FORM_LOGIN
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.SELECT_AREA_CODE_FORM_PREPAID_REFILL
import com.ixrazo.baselibrary.event.PrePaidRefillSelectAreaEvent
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.data.protocol.SelectAreaCodeBean
import com.ixrazo.logincenter.data.protocol.SelectAreaCodeJsonBean
import com.ixrazo.logincenter.ui.adapter.SelectAreaCodeAdapter
import com.ixrazo.logincenter.utils.GetJsonDataUtil
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.login_activity_select_area_code_layout.*

/**
 * @description:选择国际区号
 */
@PageName("SelectAreaCodeActivity")
class SelectAreaCodeActivity : BaseActivity(), BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 当前页面从哪里打开的
     */
    private var mSelectForm: String = ""

    private val mLayoutManager by lazy { LinearLayoutManager(this) }
    // Stays null until initView runs, and initJsonData and setListener use safe calls, so before
    // that point their work is skipped without an error.
    private var mAdapter: SelectAreaCodeAdapter? = null
    private lateinit var mList: MutableList<SelectAreaCodeBean>

    override fun setContent(): Any {
        return R.layout.login_activity_select_area_code_layout
    }

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar(getString(R.string.Choose_the_country), true)

        val stringExtra = intent.getStringExtra(SELECT_AREA_CODE_FORM)
        // This value is also passed to the adapter and later picks the JSON file and the click
        // behaviour, so it must be set before initData runs.
        mSelectForm = stringExtra ?: ""

        mLayoutManager.orientation = OrientationHelper.VERTICAL
        mSelectAreaCodeRecyclerView.layoutManager = mLayoutManager
        mAdapter = SelectAreaCodeAdapter(mSelectForm)
        mSelectAreaCodeRecyclerView.adapter = mAdapter

        //设置悬停索引标题
        mSelectAreaCodeRecyclerView.addItemDecoration(
            PinnedHeaderItemDecoration.Builder(1).create()
        )
    }

    override fun initData() {
        mList = mutableListOf()
        initJsonData()
    }

    override fun setListener() {
        mAdapter?.setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on every adapter item being a SelectAreaCodeBean, which holds because
        // initJsonData adds only that type.
        val bean = adapter.data[position] as SelectAreaCodeBean
        if (view.id == R.id.mAreaCodeClickLayout) {
            if (mSelectForm == SELECT_AREA_CODE_FORM_LOGIN) {
                //回传选择的区号
                val intent = Intent().apply {
                    putExtra(LoginRegistrationPageActivity.AREA_CODE, bean.areaCode)
                }
                // BIND_LOGIN_REQUEST_CODE is passed as the result code, so the caller must match
                // on that value rather than on RESULT_OK.
                setResult(ElvaRixConstant.BIND_LOGIN_REQUEST_CODE, intent)

                finish()
            } else if (mSelectForm == SELECT_AREA_CODE_FORM_PREPAID_REFILL) {
                // Every plus sign is removed, so a code such as +86 is sent as 86, and codes
                // without one pass through unchanged.
                val code = if (bean.areaCode.contains("+")) {
                    bean.areaCode.replace("+", "")
                } else {
                    bean.areaCode
                }
                Bus.send(
                    PrePaidRefillSelectAreaEvent(code, bean.isoName)
                )
                finish()
            }
        }
    }


    /**
     * 通过GetJsonDataUtil 工具类 从 Assets 目录下的 json 文件中获取json数据
     * 通过Gson 解析数据到 实体中
     * 保存到本地列表中,将标题类型设置为1
     * 遍历 item 保存到本地列表中，将类型设置为2
     */
    private fun initJsonData() {
        val gson = Gson()
        val jsonStr = if (mSelectForm == SELECT_AREA_CODE_FORM_LOGIN) {
            GetJsonDataUtil().getJson(this, "area_code.json")
        } else {
            GetJsonDataUtil().getJson(this, "recharge_withdrawal_area_code.json")
        }

        val jsonBean = gson.fromJson<List<SelectAreaCodeJsonBean>>(jsonStr,
            object : TypeToken<List<SelectAreaCodeJsonBean>>() {}.type)
        for (areaCodeJsonBean in jsonBean) {
            // Groups with no entries are skipped, so no section title appears without rows beneath
            // it.
            if (areaCodeJsonBean.logs.isNotEmpty()) {
                // Type 1 marks a section title, matching the header type given to
                // PinnedHeaderItemDecoration, and the group's date field is its text.
                mList.add(SelectAreaCodeBean(1, areaCodeJsonBean.date))
                for ((childIndex, areaCodeChildJsonBean) in areaCodeJsonBean.logs.withIndex()) {
                    if (mSelectForm == SELECT_AREA_CODE_FORM_LOGIN) {
                        // The last flag is true only for the final entry of a group: with three
                        // entries, only childIndex 2 gets true.
                        mList.add(
                            SelectAreaCodeBean(
                                2,
                                areaCodeChildJsonBean.englishName,
                                areaCodeChildJsonBean.areaCode,
                                areaCodeJsonBean.logs.lastIndex == childIndex
                            )
                        )
                    } else {
                        // Non-login rows also carry the ISO name and flag, and the prepaid-refill
                        // click sends the ISO name in its event.
                        mList.add(
                            SelectAreaCodeBean(
                                2,
                                areaCodeChildJsonBean.name,
                                areaCodeChildJsonBean.isoName,
                                areaCodeChildJsonBean.areaCode,
                                areaCodeChildJsonBean.flag,
                                areaCodeJsonBean.logs.lastIndex == childIndex
                            )
                        )
                    }

                }
            }
        }
        mAdapter?.addData(mList)
    }
}
