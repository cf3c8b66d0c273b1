/*
 * Shows the user's diamond balance and a two-column grid of diamond packs, and starts a purchase
 * for the pack the user picks. onCreate binds the views and reads the auth info from the
 * arguments, then initData fills the balance, loads the pack list and creates the Google Play
 * helper 1.5 seconds later, and initObserve wires the clicks and bus events. A tap on a pack
 * stores it in mChoiceDiamondInfo and restyles the views. The buy button asks the server for an
 * order and hands its number to the helper. onDestroyed unregisters the bus subscriptions and
 * releases the helper.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.event.RefreshAuthStateEvent
import com.ixrazo.baselibrary.event.RefreshTestPuStateEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.ui.GooglePlayHelper
import com.zj.provider.base.BaseAnalyticTabFragment
import com.zj.provider.common.utils.AssetsChangedUtils
import com.zj.provider.service.wallet.api.WalletAPi
import com.zj.provider.service.wallet.beans.AuthResultInfo
import com.zj.provider.service.wallet.beans.DiamondInfo
import retrofit2.HttpException
import rx.functions.Action1

class DiamondFragment : BaseAnalyticTabFragment() {
    companion object {
        const val fid = "DiamondFragment_FID"
    }

    /**
     * Stays null until the delayed setup in initData runs, so any purchase started before then
     * reaches no helper.
     */
    private var helper: GooglePlayHelper? = null
    private var mDiamondTxt: ScrollingDigitalAnimation? = null
    private var mDiamondRecyclerView: RecyclerView? = null
    private var mBuyBtn: AppCompatTextView? = null
    private var mLoading: TextView? = null
    private val mDiamondListAdapter = DiamondListAdapter(R.layout.bounty_diamond_item,
        emptyList()
    )
    /**
     * Item view currently styled as selected, used to restore the previously chosen item when
     * another is tapped.
     */
    private var mOldView: View? = null
    private var mChoiceDiamondInfo: DiamondInfo? = null

    /**
     * Auth state read from the arguments and changed in place by RefreshAuthStateEvent before it
     * is passed on to the creator auth screen.
     */
    private var mAuthResultInfo: AuthResultInfo? = null

    override val fId: String get() {
        return fid
    }



    override val pageName: String get() = "Me_Wallet_Diamond"

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.bounty_activity_diamond_layout, container, false)
    }

    private fun buildOrderId(id: Int) {
        ViewLoading.show(activity)
        // On success the returned order number (0 if null) is passed with the chosen pack's sku
        // and cents to the helper, and every failure shows the same toast whatever its cause.
        WalletAPi.getOrder(2, id) { isSuccess: Boolean, t: Int?, httpException: HttpException? ->
            ViewLoading.dismiss(activity)
            if(isSuccess){
                if (activity != null) {
                    helper?.initBegin(t ?: 0, mChoiceDiamondInfo?.sku, mChoiceDiamondInfo?.cents?.toString())
                }
            }else {
                activity?.let {
                    ToastUtils.showAccountToast(it, "Orders cannot be generated repeatedly within ten seconds")
                }
            }
        }

    }

    private fun initObserve() {
        // Keeps the balance text in step with changes reported through AssetsChangedUtils.
        AssetsChangedUtils.addDiamondObserver(this) { data: Int? ->
            mDiamondTxt?.setNumberString("$data", "$data")
        }
        rootView?.findViewById<View>(R.id.wallet_recharge_helper)
            ?.setOnClickListener {
                startAct(DiamondFragment@ this, "com.zj.rebuild.auth.activity.RechargeInfoActivity")
            }

        mDiamondListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            mChoiceDiamondInfo = mDiamondListAdapter.data[position]
            changeState(true, view)
            // Tapping the already selected item again leaves it selected instead of toggling it
            // off.
            if (mOldView != null && mOldView != view) {
                // mOldView still holds the old view here, so in changeState v equals mOldView and
                // the buy button stays visible while the selection moves to another item.
                changeState(false, mOldView!!)
            }
            mOldView = view
        }
        Bus.bus.ofType(RefreshAuthStateEvent::class.java)
            .subscribe(Action1{
                mAuthResultInfo?.authing = true
                mAuthResultInfo?.codeConfirmed = false
            }).registerInBus(this)

        Bus.bus.ofType(RefreshTestPuStateEvent::class.java)
            .subscribe(Action1<RefreshTestPuStateEvent?> { event: RefreshTestPuStateEvent? ->
                view?.findViewById<EditText>(R.id.test_pu)?.setText(event?.isRefresh)
            }).registerInBus(this)

        rootView?.findViewById<View>(R.id.become_big_v)?.setOnClickListener {
            // Does nothing when no auth info came in the arguments.
            mAuthResultInfo?.let {
                startAct(DiamondFragment@ this, "com.zj.rebuild.auth.activity.CreatorAuthHomeActivity", ("key_auth_info" to it))
            }
        }

        mBuyBtn?.setOnClickListener{
            // Falls back to id 0 when no pack has been chosen.
            buildOrderId(mChoiceDiamondInfo?.id ?: 0)
        }
    }

    private fun initData() {
        mDiamondTxt?.setNumberString("${LoginUtils.getDiamond()}", "${LoginUtils.getDiamond()}")
        mDiamondRecyclerView?.layoutManager = GridLayoutManager(activity, 2)
        mDiamondRecyclerView?.adapter = mDiamondListAdapter
        mDiamondListAdapter.openLoadAnimation()
        getChargeInfo()
        // hide the creator auth entry once authed or when the entry is closed
        if (mAuthResultInfo?.authed == true || mAuthResultInfo?.entryClosed == true) {
            rootView?.findViewById<View>(R.id.diamond_auth_lay)?.visibility = View.GONE
        }
        // Posting on the balance view delays helper creation by 1500 ms, and the activity check
        // skips it if the fragment has been detached by then.
        mDiamondTxt?.postDelayed({
            if (activity != null) {
                helper = GooglePlayHelper(activity!!)
                helper?.addOrder()
            }
        }, 1500)
    }

    /**
     * Switches a diamond item between its selected and unselected look.
     *
     * @param v the item view
     */
    private fun changeState(isChoice: Boolean, v: View) {
        if (isChoice) {
            v.setBackgroundResource(R.drawable.bounty_diamond_choice_item)
            val tv_item_bottom = v.findViewById<TextView>(R.id.item_diamond_bottom_btn)
            tv_item_bottom.setBackgroundResource(R.drawable.bounty_diamond_bottom_choice_item)
            activity?.let { tv_item_bottom.setTextColor(ContextCompat.getColor(it, R.color.white)) }
            mBuyBtn?.visibility = View.VISIBLE
        } else {
            v.setBackgroundResource(R.drawable.bounty_diamond_item)
            val tv_item_bottom = v.findViewById<TextView>(R.id.item_diamond_bottom_btn)
            tv_item_bottom.setBackgroundResource(R.drawable.bounty_diamond_bottom_item)
            activity?.let { tv_item_bottom.setTextColor(ContextCompat.getColor(it, R.color.color_A6ACBF)) }
            // The buy button is hidden only when the view being cleared is not the current
            // selection.
            if (mOldView != v) {
                mBuyBtn?.visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getChargeInfo() {
        WalletAPi.getChargeDiamondInfo { isSuccess, ts, httpException ->
            if (isSuccess) {
                // A null or empty list shows "no data" and leaves the grid as the layout defines
                // it.
                if(ts.isNullOrEmpty()){
                    mLoading?.visibility = View.VISIBLE
                    mLoading?.text = "no data"
                }else{
                    mLoading?.visibility = View.GONE
                    mDiamondRecyclerView?.visibility = View.VISIBLE
                    mDiamondListAdapter.setNewData(ts)
                }
            }else{
                mLoading?.text = "error"
            }

        }
    }

    override fun onCreate() {
        mDiamondRecyclerView = rootView?.findViewById(R.id.mClapDiamondRecyclerView)
        mDiamondTxt = rootView?.findViewById(R.id.mDiamondNum)
        mBuyBtn = rootView?.findViewById(R.id.mBuyDiamond_btn)

        mLoading = rootView?.findViewById(R.id.loading_txt)

        // Read before initData so that the auth entry visibility check sees it.
        mAuthResultInfo = arguments?.getSerializable("key_auth_info") as? AuthResultInfo

        // initData runs first because initObserve sets listeners on views that onCreate has just
        // bound.
        initData()
        initObserve()
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // Drops the subscriptions added with registerInBus(this) in initObserve.
        Bus.unregister(this)
        helper?.release()
    }

}
