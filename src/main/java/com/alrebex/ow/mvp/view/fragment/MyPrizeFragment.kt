/*
 * Shows the user's RXP balance and two prize grids, in-app prizes and phone prizes, and acts as
 * the PrizeView that a PrizePresenter drives. onViewCreated reads the OWConfig argument first,
 * then wires the views and their click and exposure listeners, then asks the presenter to load the
 * lists. The presenter answers through the override methods: it fills or hides the grids, spins or
 * stops the balance refresh icon, and opens or closes the exchange dialogs. Several dialogs are
 * kept in fields so the presenter can close them later, and canRefreshUserGold is shared between
 * the balance click handler and the refresh callbacks.
 */
package com.alrebex.ow.mvp.view.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.alrebex.open.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.alrebex.ow.mvp.model.entity.PhonePrizeRecord
import com.alrebex.ow.mvp.model.entity.MyPrizeRecordBean
import com.alrebex.ow.mvp.presenter.PhoneBeanPresenter
import com.alrebex.ow.mvp.presenter.impl.PrizePresenter
import com.alrebex.ow.mvp.view.PrizeView
import com.alrebex.ow.mvp.view.dialog.InAppPrizeExchangeDialog
import com.alrebex.ow.mvp.view.dialog.InAppPrizeSubmittedDialog
import com.alrebex.ow.mvp.view.dialog.MyPrizeRewardRecordDialog
import com.alrebex.ow.mvp.view.dialog.PhonePrizeExchangeDialog
import com.alrebex.ow.mvp.view.dialog.PhonePrizeNumberConfirmDialog
import com.alrebex.ow.mvp.view.dialog.PhonePrizeNumberSecConfirmDialog
import com.alrebex.ow.mvp.view.dialog.PhonePrizeSubmittedDialog
import com.alrebex.ow.mvp.view.fragment.adapter.InAppPrizeRecyclerViewAdapter
import com.alrebex.ow.mvp.view.fragment.adapter.PhonePrizeRecyclerViewAdapter
import com.alrebex.ow.widget.CustomGridItemSpaceDecoration
import com.alrebex.ow.widget.LoadingDialog
import com.alrebex.ow.widget.theme.OWThemeImageView
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.DensityUtils
import com.alrebex.rcommonlib.utils.RXLogUtil

import java.util.concurrent.atomic.AtomicBoolean

class MyPrizeFragment : RXBusFragment(), PrizeView {

    private lateinit var mRXPLayout: View
    private lateinit var mRXPBalance: TextView
    private lateinit var mRXPRefresh: OWThemeImageView
    /**
     * Pixel size of 13sp, used only for the "RXP" suffix; it is lazy because requireContext()
     * works only once the fragment is attached, and it is first computed inside
     * refreshRXPFinished.
     */
    private val userGoldUnitPx by lazy {
        DensityUtils.sp2px(requireContext(), 13f)
    }
    private var mLoadingView: LoadingDialog? = null
    private var mOWConfig: OWConfig? = null

    private lateinit var mAPPPrizeRecyclerView: RecyclerView
    private lateinit var mPhoneRecyclerView: RecyclerView
    private var mInAppPrizeAdapter: InAppPrizeRecyclerViewAdapter? = null
    private var mPhonePrizeAdapter: PhonePrizeRecyclerViewAdapter? = null

    /**
     * These dialogs are stored so the matching close* callbacks can dismiss them; each close sets
     * its field back to null, so a repeated close does nothing.
     */
    private var mInAppPrizeExchangeDialog: InAppPrizeExchangeDialog? = null
    private var mPhonePrizeNumberConfirmDialog: PhonePrizeNumberConfirmDialog? = null
    private var mPhonePrizeNumberSecConfirmDialog: PhonePrizeNumberSecConfirmDialog? = null

    private lateinit var mInAppPrizeTitle: TextView
    private lateinit var mPhonePrizeEmptyView: View

    /**
     * Built on first use with mOWConfig!!, so it must not be touched before onViewCreated assigns
     * mOWConfig; earlier access throws a NullPointerException.
     */
    private val mMyPrizePresenter: PhoneBeanPresenter<PrizeView> by lazy {
        PrizePresenter(this, mOWConfig!!)
    }

    /**
     * False while the refresh icon spins, so balance clicks are ignored; refreshRXPFinished or the
     * delayed task in refreshRXPIdling sets it back to true.
     */
    private val canRefreshUserGold = AtomicBoolean(true)
    /**
     * Turns the refresh icon from 0 to -360 degrees in 700 ms and repeats until cancel(); it reads
     * mRXPRefresh, so it may only be created after initView has assigned that view.
     */
    private val mRXPRefreshRotateAnimation: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mRXPRefresh, "rotation", 0f, -360f).apply {
            duration = 700 // 设置动画时长
            interpolator = LinearInterpolator() // 设置插值器
            repeatCount = ValueAnimator.INFINITE // 设置循环次数，-1表示无限循环
        }
    }

    /**
     * Asks the presenter to release its resources and both adapters to recalculate item exposure;
     * the adapters are null before initView, so the safe calls skip them then.
     */
    fun onNavToThisFragment() {
        mMyPrizePresenter.releaseResources()
        mInAppPrizeAdapter?.calculateItemExposure()
        mPhonePrizeAdapter?.calculateItemExposure()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.roulax_wall_fragment_myprize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "ow_config" argument makes the !! throw, and any exception from initView or
        // initContent lands in the same catch; dismissLoading is a no-op if the loading dialog was
        // never created.
        try {
            mOWConfig = arguments?.getParcelable<OWConfig>("ow_config")!!
            initView(view)
            initContent()
        } catch (ex: Exception) {
            RXLogUtil.e("OWConfig must not be null!!!")
            ex.printStackTrace()

            dismissLoading()
        }
    }

    private fun initContent() {
        mMyPrizePresenter.loadPrizeLists()
    }

    /**
     * Finds the views and attaches the listeners that turn user actions into presenter calls; the
     * order matters where later steps read fields set by earlier ones.
     */
    private fun initView(parentView: View) {
        parentView.findViewById<View>(R.id.roulax_myprize_balance_layout).apply {
            setOnClickListener {
                // 刷新动画进行中时忽略点击
                if (canRefreshUserGold.get()) {
                    refreshRXP()
                }
            }
            mRXPLayout = this
        }
        mRXPBalance = parentView.findViewById<TextView>(R.id.roulax_myprize_balance_text)
        mRXPRefresh = parentView.findViewById(R.id.roulax_myprize_balance_refresh)

        // Shows "0 RXP" as the starting text, resets the refresh flag, and first creates the lazy
        // animator now that mRXPRefresh exists.
        refreshRXPFinished(0)

        parentView.findViewById<TextView>(R.id.roulax_myprize_record_go)
            .setOnClickListener {
            mMyPrizePresenter.loadMyPrizeRecords()
        }

        mInAppPrizeTitle = parentView.findViewById(R.id.roulax_myprize_inappprize_title)

        mAPPPrizeRecyclerView = parentView.findViewById<RecyclerView>(R.id.roulax_myprize_inappprize_list)
            .apply {
                addItemDecoration(
                    CustomGridItemSpaceDecoration(
                        2,
                        DensityUtils.dp2px(requireContext(), 22f),
                        DensityUtils.dp2px(requireContext(), 15f)
                    )
                )
                // Clicking an in-app item resets the presenter's prize state before the exchange
                // dialog opens; an item's exposure is forwarded to exchangeInAppPrize.
                mInAppPrizeAdapter = InAppPrizeRecyclerViewAdapter().apply {
                    // 点击事件
                    setOnItemClickListener { _, cfg ->
                        mMyPrizePresenter.resetPrizeState()
                        showInAppPrizeExchangeDialog(cfg)
                    }
                    setOnItemExposureListener { _, cfg ->
                        mMyPrizePresenter.exchangeInAppPrize(cfg)
                    }
                }
                // bind adapter
                adapter = mInAppPrizeAdapter
            }

        // Created here, so showLoading and dismissLoading do nothing before initView reaches this
        // line.
        mLoadingView = LoadingDialog(requireContext())

        // load app logo
        parentView.findViewById<ImageView>(R.id.roulax_myprize_banner).also { v ->
            mOWConfig?.settingValue?.appImage?.also { logo ->
                Glide.with(v).load(logo).into(v)
            }
        }

        mPhoneRecyclerView = parentView.findViewById<RecyclerView>(R.id.roulax_myprize_phone_list)
            .apply {
                addItemDecoration(
                    CustomGridItemSpaceDecoration(
                        2,
                        DensityUtils.dp2px(requireContext(), 22f),
                        DensityUtils.dp2px(requireContext(), 15f)
                    )
                )
                // Clicking a phone prize calls redeemPhonePrize, and an item's exposure calls
                // requestPhoneCode.
                mPhonePrizeAdapter = PhonePrizeRecyclerViewAdapter().also { adapter ->
                    // 点击事件
                    adapter.setOnItemClickListener { position, cfg ->
                        mMyPrizePresenter.redeemPhonePrize(cfg)
                    }
                    adapter.setOnItemExposureListener { position, cfg ->
                        mMyPrizePresenter.requestPhoneCode(cfg)
                    }
                }
                // bind adapter
                adapter = mPhonePrizeAdapter
            }
        mPhonePrizeEmptyView = parentView.findViewById(R.id.roulax_myprize_phone_empty_layout)
    }

    /**
     * Hides the in-app grid and its title; setInAppDataList makes both visible again.
     */
    override fun goneInAppList() {
        mAPPPrizeRecyclerView.visibility = View.GONE
        mInAppPrizeTitle.visibility = View.GONE
    }

    /**
     * Swaps the phone grid for the empty placeholder; setPhonePrizeDataList reverses this.
     */
    override fun phonePrizeEmpty() {
        mPhoneRecyclerView.visibility = View.GONE
        mPhonePrizeEmptyView.visibility = View.VISIBLE
    }

    override fun closeInAppPrizeExchangeDialog() {
        mInAppPrizeExchangeDialog?.dismiss()
        mInAppPrizeExchangeDialog = null
    }

    override fun closePhonePrizeNumberConfirmDialog() {
        mPhonePrizeNumberConfirmDialog?.dismiss()
        mPhonePrizeNumberConfirmDialog = null
    }

    override fun closePhonePrizeNumberSecConfirmDialog() {
        mPhonePrizeNumberSecConfirmDialog?.dismiss()
        mPhonePrizeNumberSecConfirmDialog = null
    }

    /**
     * The flag is cleared before the animation starts, so repeated taps are dropped until the
     * presenter reports back through refreshRXPFinished or refreshRXPIdling.
     */
    override fun refreshRXP() {
        canRefreshUserGold.set(false)
        mRXPRefreshRotateAnimation.start()

        mMyPrizePresenter.refreshRxpData()
    }

    override fun refreshRXPFinished(rxp: Int) {
        canRefreshUserGold.set(true)
        mRXPRefreshRotateAnimation.cancel()
        // A negative value stops the spinner but keeps the balance text already shown.
        if (rxp < 0) {
            return
        }
        "$rxp RXP".let { value ->
            SpannableString(value).also { ss ->
                val ix = value.indexOf("RXP")
                // For rxp 1250 the text is "1250 RXP" and ix is 5, so the span covers indexes 5 to
                // 8; only "RXP" is drawn at 13sp and the digits keep the TextView's size.
                ss.setSpan(
                    AbsoluteSizeSpan(userGoldUnitPx),
                    ix, ix + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                mRXPBalance.text = ss
            }
        }
    }

    /**
     * Spins the icon for 1500 ms with clicks blocked, then restores the flag and stops it from a
     * task posted on mRXPLayout; if refreshRXPFinished arrives first, the task just repeats the
     * reset.
     */
    override fun refreshRXPIdling() {
        canRefreshUserGold.set(false)
        mRXPRefreshRotateAnimation.start()
        mRXPLayout.postDelayed({
            canRefreshUserGold.set(true)
            mRXPRefreshRotateAnimation.cancel()
        }, 1500)
    }

    /**
     * Undoes goneInAppList before handing the list to the adapter; views that are already visible
     * are left alone.
     */
    override fun setInAppDataList(data: List<InAppPrizeBean>) {
        if (mAPPPrizeRecyclerView.visibility != View.VISIBLE) {
            mAPPPrizeRecyclerView.visibility = View.VISIBLE
        }
        if (mInAppPrizeTitle.visibility != View.VISIBLE) {
            mInAppPrizeTitle.visibility = View.VISIBLE
        }
        mInAppPrizeAdapter?.setDataList(data)
    }

    /**
     * Undoes phonePrizeEmpty by hiding the placeholder and showing the grid before the adapter
     * gets the data.
     */
    override fun setPhonePrizeDataList(data: List<PhonePrize>) {
        if (mPhonePrizeEmptyView.visibility == View.VISIBLE) {
            mPhonePrizeEmptyView.visibility = View.GONE
        }
        if (mPhoneRecyclerView.visibility != View.VISIBLE) {
            mPhoneRecyclerView.visibility = View.VISIBLE
        }
        mPhonePrizeAdapter?.setDataList(data)
    }

    override fun showMyPrizeRecordDialog(
        data: List<MyPrizeRecordBean>,
        phonePrizeRecordData: List<PhonePrizeRecord>
    ) {
        // The dialog gets mutable copies of both record lists, phone records first; its callback
        // asks the presenter to reload the prize config.
        MyPrizeRewardRecordDialog(
            requireActivity(),
            phonePrizeRecordData.toMutableList(),
            data.toMutableList()
        ) {
            mMyPrizePresenter.loadPrizeConfig()
        }.show()
    }

    override fun showInAppPrizeExchangeDialog(bean: InAppPrizeBean) {
        // Kept in a field so closeInAppPrizeExchangeDialog can dismiss it; the exchange button
        // submits this bean, and closing the dialog resumes prize updates.
        mInAppPrizeExchangeDialog = InAppPrizeExchangeDialog(
            requireActivity(),
            bean,
            onExchangeClickListener = {
                mMyPrizePresenter.submitInAppPrize(bean)
            },
            onCloseListener = {
                mMyPrizePresenter.resumePrizeUpdates()
            }
        )
        mInAppPrizeExchangeDialog?.show()
    }

    override fun showPhonePrizeExchangeDialog(bean: PhonePrize) {
        // Not stored; its exchange button dismisses this dialog and then asks the presenter for
        // the confirmation step for the same bean.
        PhonePrizeExchangeDialog(
            requireActivity(),
            bean,
            onExchangeClickListener = {
                it.dismiss()
                mMyPrizePresenter.showPhonePrizeConfirm(bean)
            },
        ) { }.show()
    }

    override fun showPhonePrizeSubmittedDialog(bean: PhonePrize) {
        // Its check button only dismisses the dialog; the bean argument is not passed to it.
        PhonePrizeSubmittedDialog(
            requireActivity(),
            onCheckPrizeClickListener = {
                it.dismiss()
            }
        ) { }.show()
    }

    override fun showPhonePrizeNumberConfirmDialog(bean: PhonePrize) {
        // The entered phone number goes to submitPhoneNumber together with the bean; the dialog
        // stays open until the presenter calls closePhonePrizeNumberConfirmDialog.
        mPhonePrizeNumberConfirmDialog = PhonePrizeNumberConfirmDialog(
            requireActivity(),
            bean,
        ) { _, phoneNumber ->
            mMyPrizePresenter.submitPhoneNumber(bean, phoneNumber)
        }
        mPhonePrizeNumberConfirmDialog?.show()
    }

    override fun showPhonePrizeNumberSecConfirmDialog(bean: PhonePrize) {
        // Confirming submits the phone prize; the field lets closePhonePrizeNumberSecConfirmDialog
        // dismiss it afterwards.
        mPhonePrizeNumberSecConfirmDialog = PhonePrizeNumberSecConfirmDialog(
            requireActivity(),
            bean,
            onConfirmClickListener = {
                mMyPrizePresenter.submitPhonePrize(bean)
            },
        ) { }
        mPhonePrizeNumberSecConfirmDialog?.show()
    }

    override fun showPhonePrizeVerifyError(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showInAppPrizeSubmittedDialog(bean: InAppPrizeBean) {
        // The check button dismisses the dialog and starts prize updates, while closing it pauses
        // them.
        InAppPrizeSubmittedDialog(
            requireActivity(),
            onCheckPrizeClickListener = {
                it.dismiss()
                mMyPrizePresenter.startPrizeUpdates()
            },
            onCloseListener = {
                mMyPrizePresenter.pausePrizeUpdates()
            }
        ).show()
    }

    override fun showLoading() {
        mLoadingView?.show()
    }

    override fun dismissLoading() {
        mLoadingView?.dismiss()
    }

    /**
     * Shows the presenter's failure message as a short toast, the same way
     * showPhonePrizeVerifyError does.
     */
    override fun toastExchangeFailed(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
