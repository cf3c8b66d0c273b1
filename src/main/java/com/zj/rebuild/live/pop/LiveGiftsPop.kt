/*
 * Shows a gift-picking popup anchored on a view, loads the gift list for either the live or the
 * non-live context, lays it out as pages of eight, and sends the chosen gift in a chosen quantity.
 * Constructing the class shows the popup at once, and its show callback runs initView,
 * initListener and loadData in that order, because the listeners and the loader use the lateinit
 * views that initView binds. The chosen gift is held in currSelGift and the quantity is the text
 * of mDtvCustomize, and both are also pushed into every page adapter so that all pages draw the
 * same state. When inLive is false the popup checks the balance and sends through IMHelper itself.
 * When it is true it hands the gift and count to onGiftsCallBack, and when it is null the send
 * button does nothing.
 */
package com.zj.rebuild.live.pop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.AssetsChanged
import com.zj.ccIm.core.sender.GiftUnitType
import com.zj.im.chat.modle.RouteInfo
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveGiftBean
import com.zj.provider.service.live.beans.LiveGiftRetObj
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveGiftsAdapter
import com.zj.rebuild.live.view.WrapContentViewPager
import com.zj.rebuild.live.widget.LiveGiftsNumCustomizeView
import com.zj.views.DrawableTextView
import com.zj.views.list.listeners.ItemClickListener
import com.zj.views.pop.CusPop
import com.zj.views.ut.DPUtils

/**
 * 赠送礼物PopWindow
 */
class LiveGiftsPop private constructor(
    private val context: Context,
    private val v: View,
    private val userId: String,
    private val inLive: Boolean?,
    private val groupId: Long?,
    private val ownerId: Int?
) {
    /**
     * Only read when inLive is true, where it replaces the popup's own balance check and send; the
     * callback gets the popup so it can dismiss or refresh it.
     */
    var onGiftsCallBack: OnGiftsCallBack? = null

    /**
     * Declared nullable but always assigned in init, so the safe calls on it never skip work once
     * construction finishes.
     */
    private val cusPop: CusPop?

    private var totalPage = 0
    /**
     * Holds one RecyclerView per page in page order; ViewPagerAdapter serves pages straight from
     * this list by position.
     */
    private var viewList: MutableList<View> = ArrayList()

    private lateinit var mIvClose: ImageView
    private lateinit var mVpGifts: WrapContentViewPager
    private lateinit var mVpIndicator: LinearLayout
    /**
     * Gifts are appended on each successful load and sliced by subList into pages, so every page
     * adapter sees a view of this list.
     */
    private var listData: MutableList<LiveGiftBean> = mutableListOf()
    /**
     * One indicator dot per page, index-aligned with viewList and with the pages of the pager.
     */
    private var mIvPoints: MutableList<ImageView> = ArrayList()
    private lateinit var mTvSendGifts: TextView
    private lateinit var mLiveGiftsLoadingView: BaseLoadingView
    private lateinit var mDiamondNumbersBackground: LinearLayout
    private lateinit var mLiveGiftsWallet: FrameLayout
    private lateinit var mBackGroup: ConstraintLayout
    private lateinit var mWalletValue: AppCompatTextView
    /**
     * One adapter per page; selection and count changes loop over all of them so a highlight on
     * another page is cleared or updated too.
     */
    private var liveGiftsAdapterList: MutableList<LiveGiftsAdapter> = mutableListOf()

    private lateinit var mDtvCustomize: DrawableTextView
    private lateinit var mLiveGiftsNumCustomizeView: LiveGiftsNumCustomizeView

    init {
        cusPop = CusPop
            .create(v)
            .animStyleRes(
                R.anim.feed_share_pop_anim_in,
                R.anim.feed_share_pop_anim_out
            )
            .contentId(R.layout.view_live_send_gifts)
            .focusAble(true)
            .outsideTouchDismiss(true)
            .focusAble(true)
            .dimColor("#00000000")
            .instance()
        // The callback runs only once the content view exists, which is why view binding,
        // listeners and loading wait until it fires.
        cusPop.show { view, _ ->

            initView(view)
            initListener(view)
            loadData()
        }
    }

    companion object {
        fun show(
            context: Context,
            v: View,
            userId: String,
            inLive: Boolean?,
            groupId: Long?,
            ownerId: Int?
        ): LiveGiftsPop {
            // The only way to build the popup, since the constructor is private; building it also
            // shows it.
            return LiveGiftsPop(context, v, userId, inLive, groupId, ownerId)
        }
    }

    private fun dismissGiftsNumCustomize() {
        if (mLiveGiftsNumCustomizeView.visibility == View.VISIBLE) {
            mLiveGiftsNumCustomizeView.visibility = View.GONE
        }
    }

    /**
     * Starts null and is set to the first gift when pages are built; it stays null if the loaded
     * list is empty.
     */
    private var currSelGift: LiveGiftBean? = null

    private fun initListener(view: View) {
        mIvClose.setOnClickListener {
            dismiss()
        }
        mVpGifts.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Recolours every dot on each page change: the dot at position gets the focused
                // drawable, the others the unfocused one.
                for (i in 0 until totalPage) {
                    mIvPoints[i].setImageResource(
                        if (i == position)
                            R.drawable.live_page_focuese
                        else
                            R.drawable.live_page_unfocuese
                    )
                }
            }
        })
        mTvSendGifts.setOnClickListener {
            if (DoubleClickUtils.isCanDoubleClick()) {

                //发送礼物
                val text: String = mDtvCustomize.getText().toString()
                // The count comes from the displayed quantity text, which the number panel and the
                // input dialog both write.
                val giftNum: Int = Integer.parseInt(text)
                // Total cost is unit price times count, with a missing gift or price counted as 0;
                // e.g. price 10 and count 5 give 50.
                val changeDiamond: Int = (currSelGift?.price?:0) * (giftNum)
                if (inLive == false) {
                    CAUtl.clickButton("send","claphouse_gift")
                    //余额不足判断
                    val isDiamond = currSelGift?.priceUnit ==0
                    if (if (isDiamond) (LoginUtils.getDiamond() < changeDiamond) else LoginUtils.getCoinBalance() < changeDiamond) {

                            // Both branches show a toast, but only the diamond shortfall also
                            // opens the wallet page on its diamond tab.
                            val content = if (isDiamond) R.string.gift_limit_balance else R.string.INSUFFICIENT_BALANCE
                            if (isDiamond) {
                                mTvSendGifts.context.startAct(
                                    "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                                    ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_DIAMOND
                                )
                            }
                            ToastUtils.showToast(
                                mTvSendGifts.context,
                                mTvSendGifts.context.getString(
                                    content
                                ), Gravity.CENTER
                            )

                    } else {


                        // With no groupId the balance passed the check but nothing is sent and the
                        // popup stays open.
                        if(groupId!=null){
                            if(currSelGift==null){
                                ToastUtils.showToast(
                                    mTvSendGifts.context,
                                    mTvSendGifts.context.getString(
                                        R.string.live_send_gift_pop_title
                                    ), Gravity.CENTER
                                )
                            }else{
                                // The total cost is sent alongside the count, so the receiver gets
                                // both the price sum and the quantity.
                                IMHelper.sender.senGift(
                                    groupId,
                                    currSelGift?.id ?: 0,
                                    changeDiamond,
                                    if(isDiamond) GiftUnitType.DIAMOND else GiftUnitType.COINS,
                                    giftNum
                                )
                                // Coins skip the local update; for diamonds the new balance is the
                                // current one minus the cost, e.g. 100 minus 30 gives 70.
                                if (isDiamond) updateDiamond(LoginUtils.getDiamond() - changeDiamond)

                                dismiss()
                            }


                        }


                    }


                } else if (inLive == true) {
                    // In live mode the popup neither checks balance nor dismisses; both are left
                    // to the callback.
                    currSelGift?.let { gift ->
                        onGiftsCallBack?.sendGifts(this, gift, giftNum)
                    }

                }
            }
        }

        mDtvCustomize.setOnClickListener {
            CAUtl.clickButton("number","claphouse_gift")
            if (DoubleClickUtils.isCanDoubleClick()) {
                showGiftsNumCustomize()
            }
        }

        mLiveGiftsNumCustomizeView.onCustomizeItemClick = (object : LiveGiftsNumCustomizeView.OnCustomizeItemClick {
                override fun onItemClick(integer: Int?) {
                    // Toggling here hides the panel, since an item can only be clicked while it is
                    // visible, so it closes before any choice is applied.
                    showGiftsNumCustomize()
                    integer?:return
                    // -1 stands for the custom-entry item and opens the input dialog instead of
                    // setting a preset count.
                    if (integer == -1) {
                        //自定义
                        show(mLiveGiftsNumCustomizeView)
                    } else {
                        //选中数字
                        mDtvCustomize.setText(integer.toString())
                        for (adapter in liveGiftsAdapterList) {
                            adapter.currentCount =integer
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })

        // Tapping anywhere on the content that doesn't consume the click closes the number panel
        // without closing the popup.
        view.setOnClickListener {
            dismissGiftsNumCustomize()
        }
        // This view acts as the area above the sheet; tapping it closes the whole popup.
        view.findViewById<View>(R.id.live_gifts_v_top).setOnClickListener {
            dismiss()
        }
        mLiveGiftsWallet.setOnClickListener {
            if (DoubleClickUtils.isCanDoubleClick()) {

                context.startAct(
                    "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                    ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_DIAMOND
                )

                // The popup is closed after opening the wallet, so returning from the wallet
                // doesn't land back on it.
                dismiss()
            }
        }

    }

    private fun initView(view: View) {
        mIvClose = view.findViewById(R.id.live_gifts_iv_close)
        mVpGifts = view.findViewById(R.id.live_gifts_vp_gifts)
        mVpIndicator = view.findViewById(R.id.live_gifts_ll_indicator)
        mTvSendGifts = view.findViewById(R.id.live_gifts_tv_send)
        mDtvCustomize = view.findViewById(R.id.live_gifts_dtv_customize)
        mLiveGiftsNumCustomizeView = view.findViewById(R.id.live_gifts_v_customize_pop)
        mWalletValue = view.findViewById(R.id.live_send_gifts_tv_user_price)
        mLiveGiftsLoadingView = view.findViewById(R.id.live_gifts_loading)
        mLiveGiftsWallet = view.findViewById(R.id.live_gifts_wallet)
        mBackGroup = view.findViewById(R.id.live_gifts_cl)
        mDiamondNumbersBackground = view.findViewById(R.id.live_diamond_numbers_bk)

        // Only an explicit false restyles the sheet with the light IM look; true and null keep the
        // layout's own styling.
        if (inLive == false) {
            mBackGroup.background = ContextCompat.getDrawable(v.context, R.drawable.im_gifts_bg)
            view.findViewById<View>(R.id.live_gifts_v_line).visibility = View.GONE
            mDiamondNumbersBackground.background =
                ContextCompat.getDrawable(v.context, R.drawable.live_im_diamonds_number_bg)
            view.findViewById<TextView>(R.id.live_gifts_tv_title).setTextColor(Color.parseColor("#323232"))
            view.findViewById<TextView>(R.id.live_gifts_tv_title).text = view.resources.getString(R.string.im_ui_gift_pop_title)
            mIvClose.setImageResource(R.drawable.im_gift_close)
            mWalletValue.setTextColor(Color.parseColor("#343434"))
            mDtvCustomize.setTextColor(Color.parseColor("#A6ACBF"))
            mDtvCustomize.background = ContextCompat.getDrawable(v.context, R.drawable.live_im_gifts_customize_bg)
            mDtvCustomize.setReplaceDrawable(ContextCompat.getDrawable(v.context, R.drawable.live_im_icon_arrow))
            mTvSendGifts.background = ContextCompat.getDrawable(v.context, R.drawable.live_im_gifts_send_bg)

        }
    }

    /**
     * 初始化礼物页面
     * @param row 行数
     * @param spanCount 列数
     */
    private fun initViewPager(row: Int, spanCount: Int) {
        // With row 2 and spanCount 4 a page holds 8 gifts; 19 gifts give ceil(19 / 8) = 3 pages
        // sliced 0–8, 8–16 and 16–19.
        val pageSize = row * spanCount
        totalPage =
            Math.ceil(listData.size * 1.0 / pageSize).toInt()
        for (i in 0 until totalPage) {
            val recyclerView = RecyclerView(context)
            recyclerView.layoutManager = GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false)
            // The last page's end is clamped to the list size so subList never runs past the end.
            var end = (i + 1) * pageSize
            if (end > listData.size) {
                end = listData.size
            }
            val adapter = LiveGiftsAdapter(context, inLive ?: true)
            liveGiftsAdapterList.add(adapter)
            adapter.add(listData.subList(i * pageSize, end))
            recyclerView.adapter = adapter
            // Each page starts with the first gift selected; this only runs when totalPage is
            // above 0, so listData[0] exists here.
            adapter.selectData = listData[0]
            currSelGift = listData[0]
            adapter.setOnItemClickListener(object : ItemClickListener<LiveGiftBean> {
                override fun onItemClick(position: Int, v: View?, m: LiveGiftBean?) {
                    dismissGiftsNumCustomize()
                    currSelGift = m
                    // Pushing the pick to every adapter keeps exactly one gift highlighted across
                    // all pages.
                    for (adapter in liveGiftsAdapterList) {
                        adapter.selectData = m
                        adapter.notifyDataSetChanged()
                    }

                }
            })
            viewList.add(recyclerView)
        }
        // The pager adapter is set only after viewList is filled, so its count matches the built
        // pages from the start.
        val viewPagerAdapter = ViewPagerAdapter()
        mVpGifts.adapter = viewPagerAdapter
        // The first dot starts focused because the pager opens on page 0.
        for (i in 0 until totalPage) {
            mIvPoints.add(ImageView(context))
            mIvPoints[i].setImageResource(
                if (i == 0)
                    R.drawable.live_page_focuese
                else
                    R.drawable.live_page_unfocuese
            )
            mIvPoints[i].setPadding(DPUtils.dp2px(4f), 0, DPUtils.dp2px(4f), 0)
            mVpIndicator.addView(mIvPoints[i])
        }
    }

    private fun showGiftsNumCustomize() {

        // Acts as a toggle: a visible panel is hidden, otherwise it is refilled via showData
        // before it is made visible.
        if (mLiveGiftsNumCustomizeView.visibility == View.VISIBLE) {
            mLiveGiftsNumCustomizeView.visibility = View.GONE
        } else {
            mLiveGiftsNumCustomizeView.showData()
            mLiveGiftsNumCustomizeView.visibility = View.VISIBLE
        }
    }

    //关闭Pop
    fun dismiss() {
        cusPop?.dismiss()
    }

    //加载礼物列表
    fun loadData() {
        //获取数据 展示加载
        mLiveGiftsLoadingView.setMode(DisplayMode.LOADING)

        // inLive true asks for the "LIVE" list; false and null both ask for "CLAPHOUSE".
        LiveApi.getGiftInfo(
            if (inLive == true) "LIVE" else "CLAPHOUSE"
        ) { isSuccess, response: LiveGiftRetObj? ->
            if (isSuccess){
                // A success with a null response returns before the mode change, leaving the
                // loading view in LOADING.
                response?:return@getGiftInfo
                mWalletValue.text = LoginUtils.getDiamond().toString()
                response.gifts?.let { listData.addAll(it) }
                // Pages are built only after the gifts are added, since the page count and slices
                // are taken from listData.
                initViewPager(2, 4)
                mLiveGiftsLoadingView.setMode(DisplayMode.NORMAL)
            }else{
                // A failed request shows the no-network state and builds no pages.
                mLiveGiftsLoadingView.setMode(DisplayMode.NO_NETWORK)
            }
        }
    }


    //显示pop
    fun show() {
        // Refreshes the balance from LoginUtils, then reshows the existing content with an empty
        // callback, so views and gift pages are not rebuilt.
        mWalletValue.text = LoginUtils.getDiamond().toString()
        cusPop?.show{
            _, _->

        }
    }


    //更新钻石值
    fun updateDiamond( diamond: Int) {

        // The routed change is the new balance minus the current one, read before the label is
        // set; a current 100 and new 70 give -30.
        IMHelper.route(
            RouteInfo(
                AssetsChanged(
                    0,
                    -(LoginUtils.getDiamond() - diamond),
                    null
                )
            ),
            "assets_changed"
        )
        // The label shows the value passed in, not one read back from LoginUtils.
        mWalletValue.text = diamond.toString()

    }




    /**
     * Pages are the prebuilt RecyclerViews, so instantiating only attaches the stored view and
     * destroying only detaches it.
     */
    inner class ViewPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return viewList.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Identity check works because instantiateItem returns the page view itself as the key
            // object.
            return view == any
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])
            return viewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(viewList[position])
        }
    }


    /**
     * Used only in live mode; the popup itself takes no further action once it calls this.
     */
    interface OnGiftsCallBack {
        /**
         * 发送礼物
         * @param gift 发送的礼物
         * @param count 发送的礼物数量
         */
        fun sendGifts(pop: LiveGiftsPop, gift: LiveGiftBean,  count: Int)
    }

    /**
     * Opens a text dialog for a custom count; the count is taken only when the dialog sends text,
     * and typing changes nothing.
     */
    private fun show(v: View) {

        val mLiveInputDialog = LiveInputDialog(context, R.style.Dialog_NoTitle, object : LiveInputDialog.OnInputCallBack {

            override fun textChanged(inputStr: String?) {}
            override fun sendText(inputStr: String) {
                // The typed text becomes the displayed quantity, which the send button later
                // parses as the gift count.
                mDtvCustomize.text = inputStr
                for (adapter in liveGiftsAdapterList) {
                    adapter.currentCount =inputStr.toInt()
                    adapter.notifyDataSetChanged()
                }
            }

        })
        // Limits the custom entry to at most four characters.
        mLiveInputDialog.setMaxLength(4)
        mLiveInputDialog.show()
    }

}
