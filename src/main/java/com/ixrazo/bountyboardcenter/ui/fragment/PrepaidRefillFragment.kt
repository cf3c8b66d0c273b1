/*
 * Drives a prepaid phone refill withdrawal screen: the user picks a country, picks an operator
 * from a bottom sheet, types a number, then picks a refill amount and confirms. Two state machines
 * shape the screen. setConfirmStatusLayout drives the confirm button and tracks it in
 * mLayoutStatus, and setTipsInfoLayout drives the tips panel, the operator name and the amount
 * grid. onClick and onPrepaidRefillByPhoneResult move between those states. The final withdrawal
 * waits for the SMS verification web page to call orcCallback, then opens a second confirm dialog,
 * whose listener hands the request to the presenter.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.PrepaidOperatorInfo
import com.ixrazo.baselibrary.event.PrePaidRefillSelectAreaEvent
import com.ixrazo.baselibrary.event.RefreshWalletUsMoneyEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.common.CashOutSmsOrcWebView
import com.ixrazo.bountyboardcenter.data.protocol.PrepaidRefillChooseBean
import com.ixrazo.bountyboardcenter.data.protocol.PrepaidRefillInfoBean
import com.ixrazo.bountyboardcenter.data.protocol.PrepaidRefillOperatorsBean
import com.ixrazo.bountyboardcenter.injection.component.DaggerPrepaidRefillComponent
import com.ixrazo.bountyboardcenter.injection.module.PrepaidRefillModule
import com.ixrazo.bountyboardcenter.presenter.PrepaidRefillPresenter
import com.ixrazo.bountyboardcenter.presenter.view.PrepaidRefillView
import com.ixrazo.bountyboardcenter.ui.adapter.PrepaidRefillChooseMoneyAdapter
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.ixrazo.bountyboardcenter.widgets.dialog.PrepaidRefillSecondConfirmDialogView
import com.zj.provider.service.common.CommonApi
import kotlinx.android.synthetic.main.bounty_prepaid_refill_fragment_layout.*

class PrepaidRefillFragment : BaseMvpFragment<PrepaidRefillPresenter>(), PrepaidRefillView,
    View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, TextWatcher,
    PrepaidRefillSecondConfirmDialogView.PrepaidRefillSecondConfirmListener,
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    // Layout statuses apply to the confirm button and are stored in mLayoutStatus. Tips statuses
    // only choose which panel views are visible and are not stored.
    companion object {
        const val LAYOUT_NON_CLICKABLE_STATUS = 1 //初始状态 || 输入框为空 、切换国家编码：confirm 按钮不可点 0.3
        const val LAYOUT_CLICKABLE_STATUS = 2 //confirm 按钮可点
        const val LAYOUT_LOADING_STATUS = 3 // confirm 中 loading...
        const val LAYOUT_CHOOSE_TIPS_STATUS = 4 // Confirm 按钮显示选择提示 confirm 按钮可点 1.0
        const val LAYOUT_SELECT_COMPLETE_WITHDRAWAL_STATUS = 5 //选择完金额 显示 withdrawal 按钮文本 可点

        const val TIPS_CONTENT_NORMAL_STATUS = 1 //初始默认内容
        const val TIPS_CONTENT_OPERATOR_STATUS = 2 //确认 Confirm 成功显示内容
        const val TIPS_CONTENT_ERROR_NO_OPERATOR_STATUS = 3 //确认 Confirm 无运营商显示内容
        const val TIPS_CONTENT_ERROR_OPERATOR_STATUS = 4 //确认 Confirm 有运营商暂无金额显示内容

    }

    // Two-column grid of amounts built from mList. Only onPrepaidRefillByPhoneResult fills it.
    private val mAdapter: PrepaidRefillChooseMoneyAdapter by lazy {
        PrepaidRefillChooseMoneyAdapter()
    }
    private lateinit var mList: MutableList<PrepaidRefillChooseBean>
    private val mGridLayoutManager by lazy {
        GridLayoutManager(requireActivity(), 2)
    }

    // Index into mList of the selected amount. onClick reads it only in
    // LAYOUT_SELECT_COMPLETE_WITHDRAWAL_STATUS, which only chooseMoneyItem sets, so by then it has
    // been written.
    private var mPosition = 0
    // Operators for the current country, as returned by CommonApi.operatorByCountry. It is null
    // after a failed lookup.
    private var mChoiceCategory: List<PrepaidOperatorInfo>? = null

    // Operator picked in the bottom sheet. Changing the country resets it to null, and confirm
    // refuses to proceed while it is null.
    private var mOperatorData: PrepaidOperatorInfo? = null
    // Maps an amount key to its goods value. The keys match PrepaidRefillChooseBean.amountsMoney,
    // so the withdrawal step can look values up by the selected amount.
    private lateinit var mAmountsMap: Map<String, String>
    private var mUnit = ""
    private var mIsoName = ""
    private var mArea = ""
    private var mOperatorId = ""
    // Service charge per amount key, keyed the same way as mAmountsMap.
    private lateinit var mServiceChargeMap: Map<String, String>

    // onClick reads this to decide between the withdrawal flow and the operator check.
    private var mLayoutStatus = LAYOUT_NON_CLICKABLE_STATUS // confirm 当前按钮默认状态

    private var cateGoryBottomPop: BottomSheetDialog? = null //分类筛选
    // Built while mChoiceCategory is still null. modifyAreaCode later swaps in real data with
    // setNewData.
    private val mDataAdapter = PrepaidRefillOperatorAdapter(R.layout.bounty_item_operator, mChoiceCategory)

    override fun getLayoutId(): Int = R.layout.bounty_prepaid_refill_fragment_layout

    // The presenter's view is set only after injection, because mPresenter does not exist before
    // inject(this).
    override fun injectComponent() {
        DaggerPrepaidRefillComponent.builder()
            .activityComponent(activityComponent)
            .prepaidRefillModule(PrepaidRefillModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    // Called back by the second confirm dialog with the values shown to it. The result comes back
    // through onUserWithdrawResult.
    override fun prepaidRefillSecondConfirm(
        cents: Int,
        operatorId: String,
        callingCode: String,
        mobileNumber: String,
        countryCode: String
    ) {
        mPresenter.userWithdraw(cents, operatorId, callingCode, mobileNumber, countryCode)
    }

    // The maps start empty so the lookups in onClick return "" rather than failing before any
    // operator data arrives.
    override fun initData() {
        mList = mutableListOf()
        mAmountsMap = mutableMapOf()
        mServiceChargeMap = mutableMapOf()
        // Restores the country saved by the last modifyAreaCode call, which also starts the
        // operator lookup.
        modifyAreaCode(LoginUtils.getPrepaidRefillArea(), LoginUtils.getPrepaidRefillIsoName())
        /**
         * 页面初始化数据状态
         */
        setInitLayoutState()
        // Asks for the user's refill history. onUserPrepaidRefillInfoResult may then replace the
        // country and the number.
        mPresenter.userPrepaidRefillInfo()
        // Exposes this fragment to the verification page's JavaScript under this name, so the page
        // can call orcCallback.
        cash_out_refill_orc_webview
            ?.addJavascriptInterface(this, "smsOrcVerification")

    }


    override fun initObserve() {
        // The area picker started from onClick reports its choice through this event, which reruns
        // the country setup.
        Bus.observe<PrePaidRefillSelectAreaEvent>()
            .subscribe {
                modifyAreaCode(it.area, it.isoName)
            }.registerInBus(this)

    }

    // Observers and listeners are attached before initData. That way a number restored from
    // history fires the text watcher and updates the confirm state.
    override fun initView() {

        mallPrepaidRefillChooseRecyclerView.isNestedScrollingEnabled = false

        mallPrepaidRefillChooseRecyclerView.layoutManager = mGridLayoutManager

        mallPrepaidRefillChooseRecyclerView.adapter = mAdapter

        mPayPalTitle.text = String.format(resources.getString(R.string.pay_withdraw_type), resources.getString(R.string.Prepaid_Refill))

        val tipsText = getString(R.string.Actual_refilled_amount_Reset_copy_reminder)

        val sb = StringBuffer()

        // Rebuilds the reminder as one bullet line per "*" segment, and drops empty pieces. For
        // example, "*a*b" becomes "\n*a\n*b".
        tipsText.split("*").forEach {

            if (it.isNotEmpty()) {

                sb.append("\n*$it")
            }

        }

        mSelectAmountTipsInfo.text = TextStyleUtils.textBoldColorTo333333(
            sb.toString(),
            mutableListOf("*", "*", "*", getString(R.string.Actual_refilled_amount_Reset_copy_reminder_replace))
        )

        initObserve()

        setListener()

        initData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the area picker by class name. Its result returns through
            // PrePaidRefillSelectAreaEvent in initObserve.
            R.id.mallPrepaidRefillAreaLayout -> {

                startAct("com.ixrazo.logincenter.ui.activity.SelectAreaCodeActivity",
                    ElvaRixConstant.SELECT_AREA_CODE_FORM
                            to ElvaRixConstant.SELECT_AREA_CODE_FORM_PREPAID_REFILL)
            }


            R.id.mallPrepaidRefillConfirmLayout -> {
                NewVersionStatisticsUtils.wallet_cashout_input_confirm()
                // With no operator chosen, confirm only shows a toast and stops, whatever the
                // layout status.
                mOperatorData ?: let {
                    activity?.let {
                        ToastUtils.showAccountToast(it, "选择运营商")
                    }
                    return
                }

                // Once an amount is selected, confirm runs SMS verification first. The dialog
                // opens only from the success callback.
                if (mLayoutStatus == LAYOUT_SELECT_COMPLETE_WITHDRAWAL_STATUS) {
                    isShowSmsOrcWebView(true) {
                        val amountsMoney = mList[mPosition].amountsMoney
                        // A missing key yields "" for the goods value and the cost.
                        val goods_value = mAmountsMap[amountsMoney] ?: ""
                        val goods_cost = mServiceChargeMap[amountsMoney] ?: ""

                        SensorUtils.addElementClickEvent(
                            "phone_amount_confirm",
                            "page_title" to ("wallet"), "phone_amount" to amountsMoney
                        )
                        BountyDialogShowUtils.showPrepaidRefillSecondConfirmDialog(requireActivity(),
                            amountsMoney, goods_value, mallPrepaidRefillPhoneEditText.text?.trim().toString(),
                            mUnit, mOperatorId, mArea, mIsoName,
                            goods_cost,
                            this)
                    }
                } else {
                    // Any other clickable state treats confirm as the operator check. The loading
                    // state disables both the button and the input until the result handler sets a
                    // new status.
                    setConfirmStatusLayout(LAYOUT_LOADING_STATUS)
                    // Built only for the analytics event, for example area "63" and number
                    // "9171234567" give "+639171234567".
                    val inputText = "+${mArea}${mallPrepaidRefillPhoneEditText.text.toString().trim()}"

                    SensorUtils.addElementClickEvent("phone_confirm",
                        "page_title" to ("wallet"), "phone_amount" to inputText)

                    //模拟请求
                    onPrepaidRefillByPhoneResult("")
                }
            }


        }
    }


    @SuppressLint("SetTextI18n")
    private fun modifyAreaCode(area: String, iso: String) {
        mIsoName = iso
        // Stores the calling code without its plus sign, so "+63" becomes "63". The display below
        // adds the sign back.
        mArea = if (area.contains("+")) {
            area.replace("+", "")
        } else {
            area

        }

        // Saved so that initData restores this country next time.
        LoginUtils.setPrepaidRefillArea(mArea)
        LoginUtils.setPrepaidRefillIsoName(mIsoName)

        ViewLoading.show(activity)
        // Reloads operators for the new country. In both outcomes the previous operator choice and
        // its logo are cleared, and the loading indicator is dismissed.
        CommonApi.operatorByCountry(mIsoName) { r, t, error ->
            if (r != null && r) {
                // Creates the bottom sheet once. Its item listener reads mChoiceCategory only when
                // clicked, so setting the list on the next line is early enough.
                fillOperatorData()
                mChoiceCategory = t
                mDataAdapter.setNewData(mChoiceCategory)
                mOperatorData = null
                mallPrepaidRefillIsoOperatorText?.text = ""
                mallPrepaidOperatorIm.visibility = View.GONE
                ViewLoading.dismiss(activity)

            } else {
                mChoiceCategory = null
                mDataAdapter.setNewData(mChoiceCategory)
                mOperatorData = null
                mallPrepaidRefillIsoOperatorText?.text = ""
                mallPrepaidOperatorIm?.visibility = View.GONE
                ViewLoading.dismiss(activity)
            }

        }

        // Tests the raw argument: an empty area shows the placeholder text and hides the ISO
        // label.
        if (area.isEmpty()) {
            mallPrepaidRefillIsoNameText.setNotGone(false)
            mallPrepaidRefillAreaText.text = getString(R.string.Choose_the_country)
            mallPrepaidRefillAreaText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_c5c5c7))
        } else {
            mallPrepaidRefillIsoNameText.setNotGone(true)
            mallPrepaidRefillIsoNameText.text = iso
            mallPrepaidRefillAreaText.text = "+${mArea}"
            mallPrepaidRefillAreaText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_333333))
        }

        // Recomputes the button from the new country and the current number, and resets the tips
        // panel, which hides any amount grid shown earlier.
        if (isBtnEnable()) {
            setConfirmStatusLayout(LAYOUT_CLICKABLE_STATUS)
            setTipsInfoLayout(TIPS_CONTENT_NORMAL_STATUS)
        } else {
            setConfirmStatusLayout(LAYOUT_NON_CLICKABLE_STATUS)
            setTipsInfoLayout(TIPS_CONTENT_NORMAL_STATUS)
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes the clicked adapter is the amount grid adapter, whose items are
        // PrepaidRefillChooseBean.
        val chooseBean = adapter.data[position] as PrepaidRefillChooseBean
        when (view.id) {
            R.id.mPrepaidRefillChooseMoneyLayout -> {

                // amountsMoney came from a key that already parsed as a Double when mList was
                // built, so toFloat does not fail here.
                val costBalance = MoneyFormatUtils.getCentsByUSD(chooseBean.amountsMoney.toFloat())

                // An amount above the stored cent balance opens the insufficient funds dialog
                // instead of selecting.
                if (LoginUtils.getCentBalance() >= costBalance) {

                    SensorUtils.addElementClickEvent("phone_amount",
                        "page_title" to ("wallet"), "phone_amount" to chooseBean.amountsMoney)

                    chooseMoneyItem(position)
                } else {

                    SensorUtils.addElementClickEvent("phone_amount_fail",
                        "page_title" to ("wallet"), "phone_amount" to chooseBean.amountsMoney)
                    BountyDialogShowUtils.showInsufficientDollarTipsDialog(requireActivity())
                }

            }
        }
    }


    // Keeps exactly one checked item, at position, and redraws the whole grid.
    private fun chooseMoneyItem(position: Int) {
        mPosition = position
        mList.forEachIndexed { index, it -> it.isCheckFlag = index == position }
        mAdapter.notifyDataSetChanged()

        // Switches the button to the withdrawal state only on the first pick. Later picks just
        // move the check mark.
        if (mLayoutStatus != LAYOUT_SELECT_COMPLETE_WITHDRAWAL_STATUS) {
            setConfirmStatusLayout(LAYOUT_SELECT_COMPLETE_WITHDRAWAL_STATUS)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Every edit to the number drops any operator result or amount selection. The button returns
    // to clickable or non-clickable and the tips panel returns to normal, which hides the grid.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if (isBtnEnable()) {
            setConfirmStatusLayout(LAYOUT_CLICKABLE_STATUS)
            setTipsInfoLayout(TIPS_CONTENT_NORMAL_STATUS)
        } else {
            setConfirmStatusLayout(LAYOUT_NON_CLICKABLE_STATUS)
            setTipsInfoLayout(TIPS_CONTENT_NORMAL_STATUS)
        }
    }

    // Needs a country code, an ISO name and a number that is non-empty after trimming. For
    // example, "   " trims to "" and gives false.
    private fun isBtnEnable(): Boolean {
        if (mIsoName.isNotEmpty() && mArea.isNotEmpty()) {
            val phoneInputText = mallPrepaidRefillPhoneEditText.text?.trim().toString()
            if (phoneInputText.isNotEmpty()) {
                return true
            }
        }
        return false
    }


    // The cursor shows only while the soft keyboard is up.
    override fun keyBoardShow(height: Int) {
        setEditTextCursorVisible(true)
    }

    override fun keyBoardHide() {
        setEditTextCursorVisible(false)
    }


    /**
     * 初始化 提现当前sku
     * 显示非结果提示
     */
    private fun setInitLayoutState() {
        //设置初始状态
        setConfirmStatusLayout(LAYOUT_NON_CLICKABLE_STATUS)
        setTipsInfoLayout(TIPS_CONTENT_NORMAL_STATUS)
        //设置光标隐藏
        setEditTextCursorVisible(false)
    }

    /**
     *  Confirm 按钮显示
     */
    private fun setConfirmStatusLayout(status: Int) {
        // Every status change goes through here, so mLayoutStatus always matches what the button
        // shows.
        mLayoutStatus = status
        when (status) {
            LAYOUT_NON_CLICKABLE_STATUS -> { //初始状态 || SelectArea || 输入框为空
                setConfirmLayoutResource(R.drawable.common_color_dddddd_radius_8_shape)
                childViewIsVisibility(true, false, false)
                showChoosesTipsText(true)
                layoutIsClickable(false, true)
            }

            LAYOUT_CLICKABLE_STATUS -> {
                setConfirmLayoutResource(R.drawable.common_color_40b544_radius_8_shape)
                childViewIsVisibility(true, false, false)
                showChoosesTipsText(true)
                layoutIsClickable(true, true)
            }
            // Shows the spinner instead of the label and disables the input as well as the button.
            LAYOUT_LOADING_STATUS -> {
                setConfirmLayoutResource(R.drawable.common_color_40b544_radius_8_shape)
                childViewIsVisibility(false, true, false)
                showChoosesTipsText(true)
                layoutIsClickable(false, false)
            }
            // Transparent button showing the choose tip, not clickable. A later chooseMoneyItem
            // call moves it to the withdrawal state.
            LAYOUT_CHOOSE_TIPS_STATUS -> {
                setConfirmLayoutResource(R.drawable.common_color_00000000_radius_8_shape)
                childViewIsVisibility(false, false, true)
                showChoosesTipsText(false)
                layoutIsClickable(false, true)

            }
            // Same look as clickable, but the reminder text is shown and onClick takes the
            // withdrawal branch.
            LAYOUT_SELECT_COMPLETE_WITHDRAWAL_STATUS -> {
                setConfirmLayoutResource(R.drawable.common_color_40b544_radius_8_shape)
                childViewIsVisibility(true, false, false)
                showChoosesTipsText(false)
                layoutIsClickable(true, true)
            }
        }

    }

    /**
     * 点击状态控制
     */
    private fun layoutIsClickable(clickable: Boolean, editClickable: Boolean) {
        // A disabled input greys the number and the ISO text. The area text is also grey whenever
        // no ISO name is shown, which means no country is chosen.
        mallPrepaidRefillConfirmLayout.isEnabled = clickable //点击
        mallPrepaidRefillPhoneEditText.isEnabled = editClickable //点击

        if (editClickable) {
            mallPrepaidRefillPhoneEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_333333))
            mallPrepaidRefillIsoNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_333333))
            if (mallPrepaidRefillIsoNameText.text.isEmpty()) {
                mallPrepaidRefillAreaText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_c5c5c7))
            } else {
                mallPrepaidRefillAreaText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_333333))
            }

        } else {
            mallPrepaidRefillPhoneEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_c5c5c7))
            mallPrepaidRefillIsoNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_c5c5c7))
            mallPrepaidRefillAreaText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_c5c5c7))

        }

    }

    /**
     * 设置按钮状态
     */
    private fun childViewIsVisibility(confirmB: Boolean, loadingB: Boolean, tipsB: Boolean) {
        mallPrepaidRefillConfirmText.setNotGone(confirmB)
        mallPrepaidRefillConfirmLoading.setNotGone(loadingB)
        mallPrepaidRefillConfirmTipsText.setNotGone(tipsB)

        // The spinner image loads only when it becomes visible.
        if (loadingB) {
            Glide.with(requireActivity())
                .load(R.drawable.ic_placeholder_loading)
                .into(mallPrepaidRefillConfirmLoading)
        }
    }

    /**
     * 按钮背景状态
     */
    private fun setConfirmLayoutResource(resID: Int) {
        mallPrepaidRefillConfirmLayout.setBackgroundResource(resID)
    }

    /**
     * 光标显示隐藏
     */
    private fun setEditTextCursorVisible(b: Boolean) {
        mallPrepaidRefillPhoneEditText.isCursorVisible = b
    }


    /**
     *  选择金额提示
     */
    private fun showChoosesTipsText(b: Boolean) {
        // Inverted flag: the reminder shows only when b is false, that is in the choose-tips and
        // withdrawal states.
        mSelectAmountTipsInfo.setNotGone(!b)
        mSelectAmountTipsView.setNotGone(!b)


    }

    /**
     * 设置提示内容部分可视
     */
    private fun setTipsInfoLayout(contentState: Int) {

        // false : 默认状态，反之为有其他状态
        setPrepaidRefillBgLayoutStyle(contentState != TIPS_CONTENT_NORMAL_STATUS)
        // The normal state shows the default tips. The other states hide them and show the
        // operator name, the amount grid or a failure text, depending on the result.
        when (contentState) {

            TIPS_CONTENT_NORMAL_STATUS -> {
                mallPrepaidRefillTipsLayout.setNotGone(true)
                //默认状态
                mallPrepaidRefillOperatorName.setNotGone(false)
                mallPrepaidRefillChooseRecyclerView.setNotGone(false)
                mallPrepaidRefillGetFailureTips.setNotGone(false)

            }
            TIPS_CONTENT_OPERATOR_STATUS -> {
                mallPrepaidRefillTipsLayout.setNotGone(false)
                mallPrepaidRefillOperatorName.setNotGone(true)
                mallPrepaidRefillChooseRecyclerView.setNotGone(true)
                mallPrepaidRefillGetFailureTips.setNotGone(false)
            }
            TIPS_CONTENT_ERROR_NO_OPERATOR_STATUS -> {
                mallPrepaidRefillTipsLayout.setNotGone(false)
                mallPrepaidRefillOperatorName.setNotGone(false)
                mallPrepaidRefillChooseRecyclerView.setNotGone(false)
                mallPrepaidRefillGetFailureTips.setNotGone(true)
                NewVersionStatisticsUtils.wallet_cashout_checknumber_wrong1()
                mallPrepaidRefillGetFailureTips.text = getString(R.string.Your_number_belongs_to_an_unsupported_mobile_service_provider_please_choose_PayPal_withdrawal_instead)
            }
            TIPS_CONTENT_ERROR_OPERATOR_STATUS -> {
                mallPrepaidRefillTipsLayout.setNotGone(false)
                mallPrepaidRefillOperatorName.setNotGone(true)
                mallPrepaidRefillChooseRecyclerView.setNotGone(false)
                mallPrepaidRefillGetFailureTips.setNotGone(true)
                NewVersionStatisticsUtils.wallet_cashout_checknumber_wrong2()
                mallPrepaidRefillGetFailureTips.text = getString(R.string.Your_mobile_service_provider_stock_refill_packages_are_outside_our_accepted_withdrawal_range_please_choose_PayPal_withdrawals_instead)

            }


        }
    }

    /**
     * 背景颜色
     */
    private fun setPrepaidRefillBgLayoutStyle(b: Boolean) {
        mallPrepaidRefillBgLayout.setBackgroundResource(if (b) R.drawable.common_color_f9f9f9_radius_8_shape
        else R.drawable.common_color_ffffff_radius_8_shape)

    }

    // Has three outcomes. With no operator name, it shows the unsupported-operator error. With an
    // operator but empty amounts, it shows the out-of-range error. Otherwise it fills the grid and
    // waits for an amount choice. The button stays clickable in the error cases so the user can
    // retry.
    override fun onPrepaidRefillByPhoneResult(t: String) {

        var operatorBean: PrepaidRefillOperatorsBean? = null
        mOperatorData?.let {

            mUnit = it.unit ?: ""

            // Only this copy is used to test the name and the amounts. The grid itself is built
            // from mOperatorData.amountsMap below.
            operatorBean = PrepaidRefillOperatorsBean(it.amounts, it.denominationType, it.id, it.logoUrls, it.name, it.unit)
        }


        if (operatorBean?.name.isNullOrEmpty()) {
            setTipsInfoLayout(TIPS_CONTENT_ERROR_NO_OPERATOR_STATUS)//不显示运营商
            setConfirmStatusLayout(LAYOUT_CLICKABLE_STATUS)//Confirm显示可点击

        } else {
            //请求成功
            mallPrepaidRefillOperatorName.text = operatorBean?.name

            if (operatorBean?.amounts.isNullOrEmpty()) {
                //请求成功，没有金额
                setConfirmStatusLayout(LAYOUT_CLICKABLE_STATUS)//confirm按钮可点击
                setTipsInfoLayout(TIPS_CONTENT_ERROR_OPERATOR_STATUS)//Your mobile service provider 输出文案
            } else {
                //请求成功，有金额
                mOperatorData?.let {
                    it.amountsMap?.let {
                        mAmountsMap = it
                        // Cleared first, so repeated checks do not stack duplicate amounts.
                        mList.clear()
                        for ((k, v) in mAmountsMap.entries) {
                            try {
                                // Keys that do not parse as a number are skipped silently and
                                // never appear in the grid.
                                mList.add(PrepaidRefillChooseBean(k.toDouble(), v, k, mUnit, false))
                            } catch (e: Exception) {

                            }
                        }
                        if (mList.size > 1) {
                            // Sorts numerically through the parsed value, so "5" comes before "10"
                            // even though string order would put "10" first.
                            mList.sortBy { it.sortMoney }
                        }

                        mAdapter.setNewData(mList)

                    }
                }

                mOperatorData?.let {
                    mOperatorId = operatorBean?.id.toString()
                    it.serviceCharge?.let {
                        // If the operator has no service charge map, the previous map is kept.
                        mServiceChargeMap = it
                    }
                }

                //请求成功，显示金额
                setConfirmStatusLayout(LAYOUT_CHOOSE_TIPS_STATUS)//提示文字效果
                setTipsInfoLayout(TIPS_CONTENT_OPERATOR_STATUS)//运营商 输出文案

            }

        }

    }

    // Failure path from the presenter. It shows the same unsupported-operator state as a nameless
    // operator result.
    override fun onPrepaidRefillByPhoneErrorResult(phone: String, code: String) {
        SensorUtils.addElementClickEvent("phone_fail",
            "page_title" to ("wallet"), "phone_amount" to "$phone,$code")

        setTipsInfoLayout(TIPS_CONTENT_ERROR_NO_OPERATOR_STATUS)//不显示运营商
        setConfirmStatusLayout(LAYOUT_CLICKABLE_STATUS)//Confirm显示可点击
    }

    override fun setListener() {
        mallPrepaidRefillAreaLayout.setOnClickListener(this)
        mallPrepaidRefillConfirmLayout.setOnClickListener(this)
        SoftKeyBoardListener.setListener(requireActivity(), this)
        mallPrepaidRefillPhoneEditText.addTextChangedListener(this)
        mAdapter.onItemChildClickListener = this

        // The sheet exists only after a successful operator lookup, so without operators the user
        // is asked to choose a country first.
        mallPrepaidRefillOperatorLayout?.setOnClickListener {
            if (mChoiceCategory.isNullOrEmpty()) {
                activity?.let {
                    ToastUtils.showAccountToast(it, it.getString(R.string.please_choose_country_first))
                }
            } else {
                cateGoryBottomPop?.show()
            }
        }


    }

    override fun onUserPrepaidRefillInfoResult(bean: PrepaidRefillInfoBean) {
        // Only the first history entry is used. Its calling code becomes the area and its country
        // code becomes the ISO name.
        bean.historyPhones?.takeIf {
            it.isNotEmpty()
        }?.let {
            val list = it.first()
            modifyAreaCode(list.callingCode, list.countryCode)
            mOperatorId = list.operatorId
            // Setting the number fires onTextChanged, which recomputes the button for the restored
            // country.
            mallPrepaidRefillPhoneEditText.setText(list.number)
        }
    }

    // Sends the spent cents as a negative change for the wallet, resets the screen to the
    // clickable state and opens the cash-out history.
    override fun onUserWithdrawResult(cents: Int) {

        Bus.send(RefreshWalletUsMoneyEvent(true, -cents))

        setConfirmStatusLayout(LAYOUT_CLICKABLE_STATUS)

        setTipsInfoLayout(TIPS_CONTENT_NORMAL_STATUS)

        startAct("com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity")

    }


    override fun onUserInVisible() {
        super.onUserInVisible()
        KeyboardUtils.hideSoftInput(mallPrepaidRefillNestedScrollView, requireActivity())
    }


    override fun onResume() {
        super.onResume()
        // Refreshes the balance on every resume, because a withdrawal changes it.
        user_withdrawal_number_text.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance())
    }

    private var orcCall: (() -> Unit)? = null

    // Keeps the callback that orcCallback runs on success. Each show reloads the verification page
    // from assets.
    fun isShowSmsOrcWebView(isShow: Boolean, orcCall: (() -> Unit)?) {
        this.orcCall = orcCall
        cash_out_refill_orc_lay?.setNotGone(isShow)
        if (isShow) {
            loadSmsOrcVerificationUrl()
        }
    }

    /**
     * 加载短信验证页面
     */
    private fun loadSmsOrcVerificationUrl() {
        cash_out_refill_orc_webview?.loadUrl("file:///android_asset/sms_orc_verification/sms_orc_verification_index.html")
    }

    /**
     * js调用app方法，需要添加注解JavascriptInterface
     */
    @JavascriptInterface
    fun orcCallback(code: Int) {
        activity?.let {
            it.runOnUiThread {
                if (code == 0) {
                    //成功
                    orcCall?.invoke()
                } else {
                    //失败
                    ToastUtils.showAccountToast(it, resources.getString(R.string.Fail))
                }
                // Hiding also replaces the stored callback with an empty one, so a later page
                // callback cannot repeat the withdrawal step.
                isShowSmsOrcWebView(false){}
            }
        }

    }

    private fun fillOperatorData() {

        // Built at most once and reused. Later country changes only swap the adapter data.
        if (cateGoryBottomPop == null) {
            cateGoryBottomPop = categoryPop()
        }

    }

    // Returns null when the fragment has no activity, and in that case the operator sheet never
    // opens.
    private fun categoryPop(): BottomSheetDialog? {

        activity?.let {

            val cateGoryPopView = BottomSheetDialog(it)
            cateGoryPopView.setDismissWithAnimation(true)
            cateGoryPopView.setContentView(R.layout.bounty_pop_operator)
            val popOperatorList = cateGoryPopView.findViewById<RecyclerView>(R.id.pop_operator_list)
            val hintTxt = cateGoryPopView.findViewById<AppCompatTextView>(R.id.hint_operator_txt)
            cateGoryPopView.findViewById<ImageView>(R.id.pop_operator_close)?.apply {
                setOnClickListener {
                    cateGoryPopView.cancel()
                }
            }
            mDataAdapter.openLoadAnimation()
            popOperatorList?.layoutManager = LinearLayoutManager(it)

            popOperatorList?.adapter = mDataAdapter

            mDataAdapter.setOnItemClickListener { adapter, view, position ->

                mOperatorData = mChoiceCategory?.get(position)

                requireView().findViewById<TextView>(R.id.mallPrepaidRefillIsoOperatorText)?.text = mOperatorData?.name
                // A null or empty logo list loads "" instead of a URL.
                val logoUrl = mOperatorData?.logoUrls?.firstOrNull() ?: ""
                requireView().findViewById<ImageView>(R.id.mallPrepaidOperatorIm).visibility = View.VISIBLE
                Glide.with(requireView().findViewById<ImageView>(R.id.mallPrepaidOperatorIm))
                    .load(logoUrl)
                    .into(requireView().findViewById<ImageView>(R.id.mallPrepaidOperatorIm))

                val inputText = mallPrepaidRefillPhoneEditText.text?.trim().toString()

                // If a number is already entered, picking an operator runs the operator check at
                // once, without the loading state or analytics.
                if (inputText != "") {
                    onPrepaidRefillByPhoneResult("")
                }
                cateGoryBottomPop?.cancel()
            }

            return cateGoryPopView
        }
        return null
    }

}
