/*
 * Lets the user pick one interest group from a list the presenter loads, and returns the choice to
 * the caller. initData reads the currently chosen group id and requests data.
 * onVideoReadGroupResult marks the matching group, keeps only items passing visibleInUpLoad and
 * hands them to the adapter, while errors and empty results switch the multi-state view. Tapping a
 * row's select button restyles it, makes it the only selection and shows a detail dialog whose
 * dismissal sets the result and finishes. Pull-to-refresh and both error-state buttons reload
 * through getVideoReadGroupData.
 */
package com.ixrazo.usercenter.ui.activity

import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.injection.component.DaggerSelectInterestGroupComponent
import com.ixrazo.usercenter.injection.module.SelectInterestGroupModule
import com.ixrazo.usercenter.presenter.SelectInterestGroupPresenter
import com.ixrazo.usercenter.presenter.view.SelectInterestGroupView
import com.ixrazo.usercenter.ui.adapter.SelectInterestGroupAdapter
import com.ixrazo.usercenter.widgets.dialog.InsGroupDetailDialog
import kotlinx.android.synthetic.main.user_activity_select_interest_group_layout.*

/**
 *  选择兴趣群组
 */
class SelectInterestGroupActivity : BaseMvpActivity<SelectInterestGroupPresenter>(), SelectInterestGroupView,
    View.OnClickListener, EasyRefreshLayout.EasyEvent, BaseQuickAdapter.OnItemChildClickListener {

    companion object {

        /**
         * Passed to setResult as the result code, so the caller sees this value as resultCode
         * rather than as a request code.
         */
        val INTEREST_GROUP_REQUEST_CODE: Int = 10122

        /**
         * Extra key for the chosen GroupInfo; putExtra only accepts it because GroupInfo is a
         * Parcelable or Serializable type.
         */
        val INTEREST_GROUP_BEAN = "interest_group_bean"
    }

    // Created on the first selection and reused for later ones; finish dismisses it if it is still
    // showing.
    private var detailDialog: InsGroupDetailDialog? = null
    private val mAdapter: SelectInterestGroupAdapter by lazy { SelectInterestGroupAdapter() }
    // Falls back to an empty string when the launching intent has no videoGroupInfoId extra.
    private var mVideoGroupInfoId: String = ""

    private fun getVideoReadGroupData() {
        mPresenter.videoReadGroup()
    }


    override fun setContent(): Int = R.layout.user_activity_select_interest_group_layout

    private val mLayoutManager: LinearLayoutManager by lazy {

        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     *  列表设置选中
     */
    private fun setAdapterSelect(position: Int) {

        // Every item is rewritten, so only the tapped position ends up selected; for example,
        // position 2 in a four-item list gives false, false, true, false.
        mAdapter.data.forEachIndexed { index, any ->

            (any as GroupInfo).isSelect = index == position
        }

        // A full refresh is needed because the previous selection may be on any row.
        mAdapter.notifyDataSetChanged()
    }

    private fun setInterestGroupTextStyle(position: Int) {
        // getViewByPosition finds the row's child view only while that row is laid out; the
        // non-null cast depends on the tapped row being on screen.
        val childView = mAdapter.getViewByPosition(
            mSelectInterestGroupRecyclerView,
            position,
            R.id.mSelectInterestGroupSelect
        ) as AppCompatTextView
        childView.setBackgroundResource(R.drawable.user_no_select_interest_group_shape)
        childView.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        childView.text = getString(R.string.Selected)
    }

    private fun setResultInfoData(bean: GroupInfo) {

        val intent = Intent()

        intent.putExtra(INTEREST_GROUP_BEAN, bean)

        setResult(INTEREST_GROUP_REQUEST_CODE, intent)

        finish()
    }

    // Dismissing first keeps the detail dialog from staying attached to the window of a finishing
    // activity.
    override fun finish() {

        if (detailDialog?.isShowing == true) {

            detailDialog?.dismiss()
        }

        super.finish()
    }

    override fun initData() {

        mVideoGroupInfoId = intent.getStringExtra("videoGroupInfoId") ?: ""

        getVideoReadGroupData()
    }

    override fun initView() {

        setToolbar(getString(R.string.Select_Interest_Group), true)

        mSelectInterestGroupRecyclerView.layoutManager = mLayoutManager

        mSelectInterestGroupRecyclerView.adapter = mAdapter

        //刷新头部
        mSelectInterestGroupRefresh.setRefreshHeadView(RefreshHeaderView(this))

        //关闭加载更多功能
        mSelectInterestGroupRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun injectComponent() {

        DaggerSelectInterestGroupComponent.builder().activityComponent(activityComponent)
            .selectInterestGroupModule(SelectInterestGroupModule()).build().inject(this)

        // The presenter reports back through mView, so this must be set before any videoReadGroup
        // request.
        mPresenter.mView = this
    }


    override fun onClick(v: View) {

        when (v.id) {

            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getVideoReadGroupData() //重新加载群组数据
            }

            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getVideoReadGroupData() //重新加载群组数据
            }
        }
    }

    /**
     *  选择群组
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The cast relies on the adapter holding only GroupInfo items, which
        // onVideoReadGroupResult supplies.
        val item = adapter.data[position] as GroupInfo

        when (view.id) {

            R.id.mSelectInterestGroupSelect -> {

                // Records the click for analytics with the tapped group's name.
                SensorUtils.addElementClickEvent(
					"choose_interest",
					"upload_detail",
					item.groupName
				)

                setInterestGroupTextStyle(position)

                setAdapterSelect(position)

                //销毁当前弹窗
                detailDialog?.dismiss()

                //防止dialog泄露
                if (detailDialog == null) {

                    // Built only when none exists, using the item tapped at that moment; later
                    // taps reuse this instance and replace only its dismiss listener.
                    detailDialog = InsGroupDetailDialog(this, item)
                }

                // Because the result is set on dismiss, any way the dialog closes returns this
                // item and ends the activity.
                detailDialog?.setOnDismissListener {

                    //结果回执
                    setResultInfoData(item)
                }

                //展示详情弹窗
                detailDialog?.show()
            }
        }
    }

    override fun onRefreshing() {
        getVideoReadGroupData()
    }

    // Load-more is turned off in initView, so this callback has nothing to do.
    override fun onLoadMore() {

    }

    // The spinner is stopped before switching to an error view; the retry buttons on those views
    // are wired in setListener.
    override fun onVideoReadGroupError(isNetWorkErr: Boolean) {

        mSelectInterestGroupRefresh?.refreshComplete()

        mSelectInterestGroupStateView.viewState = if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR
        else CcMultiStateView.ViewState.ERROR
    }

    override fun onVideoReadGroupResult(list: List<GroupInfo>) {

        mSelectInterestGroupRefresh?.refreshComplete()

        // An empty result shows the empty state and leaves the adapter's previous rows in place.
        if (list.isEmpty()) {

            mSelectInterestGroupStateView.viewState = CcMultiStateView.ViewState.EMPTY
            return
        }

        if (mSelectInterestGroupStateView.viewState != CcMultiStateView.ViewState.CONTENT)
            mSelectInterestGroupStateView.viewState = CcMultiStateView.ViewState.CONTENT

        list.forEach {

            // Preselects the group whose id matches the one passed in; with ids A, B, C and
            // mVideoGroupInfoId B, only B is marked.
            it.isSelect = (it.videoGroupInfoId == mVideoGroupInfoId)
        }

        //过滤不展示的项
        val newGroupList = mutableListOf<GroupInfo>()

        list.forEach {

            // Marks are set before filtering, so if the preselected group fails visibleInUpLoad,
            // no visible row appears selected.
            if (it.visibleInUpLoad()) {

                newGroupList.add(it)
            }
        }

        mAdapter.setNewData(newGroupList)
    }

    override fun setListener() {

        // getView can return null for a state whose view does not exist, and the ?. chain then
        // skips wiring that button.
        mSelectInterestGroupStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
            ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)

        mSelectInterestGroupStateView.getView(CcMultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)

        //正在刷新
        mSelectInterestGroupRefresh.addEasyEvent(this)

        // Sends child-view clicks, such as the select button, to onItemChildClick.
        mAdapter.onItemChildClickListener = this
    }

    override fun hasToolbar(): Boolean = true
}
