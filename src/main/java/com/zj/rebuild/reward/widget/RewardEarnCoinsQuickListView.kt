/*
 * Builds a horizontal strip of reward and offerwall tiles and fills it from a RewardListBean. The
 * constructor inflates the layout and finds every tile, starts the delayed Roulax icon request,
 * and shows the Roulax and AdFly tiles. setData then configures each tile from its ActivityData or
 * a LoginUtils flag, sizes each one with showItem and records it in activitys by name. On the
 * first setData call only, the GridLayout is rebuilt in the order of bean.activity. Clicks go out
 * through OnSpecialActivityClickListener, and request, load and click timings go to CCNewAnalyze.
 */
package com.zj.rebuild.reward.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.adfly.sdk.core.AdError
import com.adfly.sdk.interactive.InteractiveAdView
import com.bumptech.glide.Glide
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.nativeicon.RXNativeIconAd
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon
import com.alrebex.ow.api.RXWallApi
import com.ixrazo.baselibrary.data.protocol.ActivityData
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.event.ShowRewardArrowEvent
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.browse.config.RealizationAnalyticConfig
import com.zj.rebuild.R
import com.zj.rebuild.reward.util.RewardManager
import com.zj.views.ut.DPUtils
import java.util.Calendar

/**
 * 特殊活动页面
 */
class RewardEarnCoinsQuickListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * These four item views are the only tiles that startAnim and pauseAnim drive.
     */
    private val bountyTaskView: RewardEarnCoinsItemView
    private val luckyRollView: RewardEarnCoinsItemView
    private val spinView: RewardEarnCoinsItemView
    private val freeGiftView: RewardEarnCoinsItemView

    private val roulaxView: RelativeLayout  //Roulax图标广告的区域
    private val roulaxOferwallView:RelativeLayout  //聚分墙
    private var rulaxImOferwall:ImageView  //聚分墙里面的图片
    private var rulaxIm: ImageView? = null  //Roulax的icon

    private val adflyView: RelativeLayout
    private val bitLabs: RelativeLayout

    private val ironSourceView: RewardEarnCoinsItemView
    private var raffleView: RewardRaffleItemView
    private val tabResearch: RelativeLayout
    private val contentView: View

    private val luckyManView: RelativeLayout

    private var mCount: Int = 0
    private var spinNum = 0
    /**
     * Holds -1 when nothing is pending. initSpinState sets it to the spin count outside the
     * first-gift case, and a value of 0 makes setData write the next-day notice through
     * updateNoticeVal and reset it to -1.
     */
    private var isShowNotice: Int = -1

    var isClickTo = false //是否点击tab特殊活动
    private val showRewardArrowEvent = ShowRewardArrowEvent(4)

    lateinit var mDataBean: RewardListBean   //数据的实体类
    /**
     * Keys are the ActivityData.name values, such as "Spin" or "Bitlab", so the reorder step in
     * setData can find each tile by the name the server sends.
     */
    private val activitys = mutableMapOf<String, View>()             //容器
    private var isSort = false   //是否已经排序过

    private var adflyIm: InteractiveAdView? = null
    private var roulax: RXNativeIconAd? = null

    /**
     * Holds the width of the last showItem call. Every tile gets the same width, and setData
     * passes it to the AdFly ad.
     */
    private var mSize: Int = 0      //最终计算获取的宽度

    init {
        contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.main_frg_reward_earn_coins_content, this, true)

        spinView =
            contentView.findViewById(R.id.main_frg_reward_earn_coins_spin)
        luckyRollView =
            contentView.findViewById(R.id.main_frg_reward_earn_coins_chess)
        bountyTaskView =
            contentView.findViewById(R.id.main_frg_reward_earn_coins_bounty_task)
        freeGiftView =
            contentView.findViewById(R.id.main_frg_reward_earn_coins_free_gift)
        raffleView =
            contentView.findViewById(R.id.main_frg_reward_raffle_card)
        tabResearch =
            contentView.findViewById(R.id.main_frg_reward_tab_research)

        luckyManView = contentView.findViewById(R.id.main_frg_reward_lucky_man)
        // initRoulax posts its request on roulaxView, so this lookup has to come before that call.
        roulaxView = contentView.findViewById(R.id.main_frg_reward_roulax)
        roulaxOferwallView = contentView.findViewById(R.id.rd_roulax_jifenqiang)
        rulaxImOferwall = contentView.findViewById(R.id.roulax_jifengqiang_im)
        adflyView = contentView.findViewById(R.id.main_frg_reward_adfly)
        bitLabs = contentView.findViewById(R.id.main_frg_reward_bit_labs)
        ironSourceView = contentView.findViewById(R.id.main_frg_reward_iron_source)

        initRoulax()
        orientation = HORIZONTAL


        ironSourceView.isActive
        ironSourceView.setBadgeText(null)
        ironSourceView.setTextColor()


        rulaxIm=roulaxView.findViewById(R.id.main_frg_reward_roulax_im)
        rulaxIm?.let {
            Glide.with(this).load(R.drawable.ic_roualx).into(it)
        }
        // This registers the Roulax tile under the name the reorder loop matches. That loop also
        // appends the offerwall tile right after it.
        activitys["Roulax"]=roulaxView
        showItem(roulaxView)
        showItem(roulaxOferwallView)


        // The icon ad loads asynchronously 1.5 s after initRoulax, so a tap before success leaves
        // roulax null. In that case the tap restarts the request and shows a preparing toast
        // instead of clicking.
        roulaxView.setOnClickListener{


            if(roulax==null){
                initRoulax()
                ToastUtils.showAccountToast(context, R.string.preparing_ad)
                return@setOnClickListener
            }



            val params = mapOf("placement" to "roulax")
            CCNewAnalyze.event("offerwall_click", params)
            roulax?.click()

        }

        showItem(adflyView)
        adflyIm = adflyView.findViewById(R.id.main_frg_reward_adfly_im)
        activitys["AdFly"]=adflyView

        Log.e("xwb","是否进来了")

    }

    fun getBountyTaskView(): View {
        return bountyTaskView
    }

    fun getRaffleView(): View {
        return raffleView
    }

    /**
     * setData calls this on every non-empty call, no matter which activities the bean lists.
     */
    private fun initBountyTaskState() {
        // showItem makes the tile visible first, and the setNotGone call below can then hide it
        // again unless both free-coin flags are true. The order of these two calls therefore
        // matters.
        showItem(bountyTaskView)
        activitys["BountyTask"]=bountyTaskView
        mCount++
        bountyTaskView.setNotGone(LoginUtils.showFreeCoins && LoginUtils.showFreeCoinsPrivilege)
        bountyTaskView.setActiveState(true)
        bountyTaskView.showHotTag(true)
        bountyTaskView.setBadgeText("")
        bountyTaskView.setOnClickListener {
            val params = mapOf("placement" to "free_coins_icon")
            CCNewAnalyze.event("offerwall_click", params)
            listener?.onBountyTaskClick()
        }
    }

    //初始化精美礼物的显示、点击事件
    private fun initFreeGiftState(dataData: ActivityData) {
        // Each init*State method receives every ActivityData and acts only on the entry whose name
        // matches its own tile.
        if (dataData.name == "FreeGift") {
            showItem(freeGiftView)
            activitys["FreeGift"]=freeGiftView
            mCount++
            freeGiftView.setActiveState(dataData.active)
            freeGiftView.setNotGone(dataData.active)
            freeGiftView.setBadgeText("")
            freeGiftView.setOnClickListener {
                listener?.onFreeGiftClick(dataData.active)
            }
        }
    }

    //初始化LuckyMan的显示、点击事件
    private fun initLuckyManState(dataData: ActivityData){
        if (dataData.name == "LuckyMan") {
            showItem(luckyManView)
            activitys["LuckyMan"]=luckyManView
            mCount++
            luckyManView.setOnClickListener {
                listener?.onLuckyMan()
            }
        }
    }

    private fun initLuckyRollState(dataData: ActivityData) {
        if (dataData.name == "LuckyRoll") {
            showItem(luckyRollView)
            activitys["LuckyRoll"]=luckyRollView
            mCount++
            if (dataData.isFirstGift) {
                luckyRollView.setBadgeText("!")
                luckyRollView.setActiveState(true)
            } else {
                luckyRollView.setBadgeText(
                    if (isActive(
                            dataData.total
                        )
                    ) StringUtils.numOver99FormatString(dataData.total) else ""
                )
                luckyRollView.setActiveState(isActive(dataData.total))
            }
            luckyRollView.setOnClickListener {
                listener?.onLuckyRollClick(dataData.active, dataData.isFirstGift)
            }
        }
    }

    //初始化TapReaseach
    private fun initTabResearch() {
        // This stores the request start so the load time can be measured against it later.
        RewardManager.timeSpent_tapResearch = System.currentTimeMillis()
        val params = mapOf("placement" to "TapResearch")
        CCNewAnalyze.event("offerwall_ads_request", params)
        RewardManager.initTapResearch(context)
    }

    private fun showItem(view: View) {
        val params = view.layoutParams
        // Three 9dp margins are taken off the screen width and the rest is split four ways. At
        // 1080px wide and density 3, that is 1080 - 81 = 999, and 999 / 4 = 249px per tile under
        // integer division.
        val mSizes = DPUtils.dp2px(9f + 9f + 9f)
        params.width = (resources.displayMetrics.widthPixels - mSizes) / 4
        mSize=params.width
        view.layoutParams = params
        view.setNotGone(true)
    }

    private fun startAnimIfNeed(view: RewardEarnCoinsItemView) {
        if (view.isActive) {
            view.startAnim()
        }

    }

    //更新LastTicketNotice
    private fun updateNoticeVal() {
        try {
            // The stored value has the form "<day>cc1", where day is tomorrow's day of the month.
            // On the 14th it stores "15cc1", and on the last day of a month "1cc1".
            val day = Calendar.getInstance().apply { add(Calendar.DATE, 1) }.get(Calendar.DAY_OF_MONTH)
            // Any exception from the calendar or the stored setting is swallowed, so the notice
            // may stay unchanged.
            LoginUtils.isShowLastTicketNotice = "${day}cc1"

        } catch (e: Exception) {
        }
    }

    //初始化聚分墙
    fun loadRoulaxOfferwall(){
        if(!RXSDK.isInitialized()){
            return
        }
        RXWallApi.setUserId("${LoginUtils.userId}")
        RewardManager.timeSpent_roulaxOfferwall= System.currentTimeMillis()
        val params = mapOf("placement" to "roulax-Offerwall")
        CCNewAnalyze.event("offerwall_ads_request", params)
        RXSDK.createRXSdkAd()
            .loadOWNativeIcon("541", object : RXSdkAd.RXOWNativeIconAdListener {
                override fun success(adInfo: RXAdInfo, nativeIconAd: RXOWNativeIcon) {
                    (context as Activity).runOnUiThread {
                        rulaxImOferwall.run {
                            val time = System.currentTimeMillis()-RewardManager.timeSpent_roulaxOfferwall
                            CCNewAnalyze.event("offerwall_ads_loaded", mapOf("placement" to "roulax-Offerwall",
                                "time_spent" to time))
                            // The offerwall tile gets its image and its click handler only on
                            // success, so after a failure it keeps its layout defaults.
                            Glide.with(this).load(nativeIconAd.getIconResource())
                                .into(this)
                            setOnClickListener {
                                CCNewAnalyze.event("offerwall_click", mapOf("placement" to "roulax-Offerwall"))
                                nativeIconAd.click()
                            }
                        }
                    }
                }
                override fun failure(adInfo: RXAdInfo, error: RXError) {
                }
            })
    }

    fun pauseAnim() {
        freeGiftView.pauseAnim()
        luckyRollView.pauseAnim()
        bountyTaskView.pauseAnim()
        spinView.pauseAnim()
    }

    /**
     * This does nothing while the RX SDK is uninitialized. On success it stores the ad in roulax,
     * which the Roulax click handler needs before it can click.
     */
    private fun initRoulax() {
        if (RXSDK.isInitialized()) {
            RewardManager.timeSpent_roulax = System.currentTimeMillis()
            val params = mapOf("placement" to "roulax")
            CCNewAnalyze.event("offerwall_ads_request", params)
            // The load runs 1500 ms later on roulaxView's message queue, and the request time is
            // already recorded.
            roulaxView.postDelayed({
                RXSDK.createRXSdkAd()
                    .loadNativeIcon("36", object : RXSdkAd.RXNativeIconAdListener {
                        override fun success(adInfo: RXAdInfo, nativeIconAd: RXNativeIconAd) {
                            roulax = nativeIconAd

                            val time = System.currentTimeMillis()-RewardManager.timeSpent_roulax
                            CCNewAnalyze.event("offerwall_ads_loaded", mapOf("placement" to "roulax",
                                "time_spent" to time))
                        }
                        override fun failure(adInfo: RXAdInfo, error: RXError) {
                        }
                    })
            }, 1500)
        }
    }

    private var listener: OnSpecialActivityClickListener? = null

    fun setSpecialActivityClickListener(onSpecialActivityClickListener: OnSpecialActivityClickListener) {
        this.listener = onSpecialActivityClickListener
    }

    /**
     * Each call resets mCount and recounts it from this bean. A null or empty activity list
     * returns at once, so that bean also skips the bounty, raffle, BitLabs and AdFly setup.
     */
    fun setData(bean: RewardListBean) {
        mDataBean =bean
        mCount = 0
        if (bean.activity.isNullOrEmpty()) {
            return
        }


        if (LoginUtils.interactAdvert){
            mCount++
        }
        // Each entry goes to all four init methods, and only the one whose name matches does
        // anything. A repeated name configures the same tile again.
        bean.activity.forEach {

            initSpinState(it)
            initLuckyRollState(it)
            initFreeGiftState(it)
            initLuckyManState(it)

        }

        if (LoginUtils.showTabResearch) {
            showItem(tabResearch)
            activitys["TapResearch"]=tabResearch
            // TapResearch setup is delayed 700 ms after the tile is shown, and the request time is
            // recorded when it runs.
            postDelayed({
                initTabResearch()
            }, 700)
            tabResearch?.setOnClickListener {
                RealizationAnalyticConfig.startRealizationRecord("EarnMoney_Reward_BountyResearch","TapResearch")
                RewardManager.toTapResearchShow()
            }
        }
        //Ironsource
        if(LoginUtils.showIronSourceEnable){
            showItem(ironSourceView)
            activitys["IronSource"]=ironSourceView
            ironSourceView.setOnClickListener {
                RealizationAnalyticConfig.startRealizationRecord("EarnMoney_Reward_ironsource","ironsource")
                RewardManager.toIronSourceWall(context)
            }
        }

        // This equals 0 only when the Spin entry was present with a zero total and no first gift.
        if (isShowNotice == 0) {
            isShowNotice = -1
            updateNoticeVal()
        }
        initBountyTaskState()

        raffleView.setData(bean)
        showItem(raffleView)
        activitys["Raffle"]=raffleView

        // Visibility follows the flag even when it is false, and showItem later makes the tile
        // visible again only when the flag is set.
        bitLabs.visibility =if(LoginUtils.bitLabEnable)    {View.VISIBLE} else {View.GONE}
        if(LoginUtils.bitLabEnable){
            RewardManager.timeSpent_bitlabs = System.currentTimeMillis()
            CCNewAnalyze.event("offerwall_ads_request", mapOf("placement" to "Bitlabs"))
            showItem(bitLabs)
            activitys["Bitlab"]=bitLabs
            bitLabs.setOnClickListener {
                val params = mapOf("placement" to "Bitlabs")
                CCNewAnalyze.event("offerwall_click", params)
                RealizationAnalyticConfig.startRealizationRecord("EarnMoney_Reward_BitLabs","BitLabs")
                RewardManager.showBitLabs()
            }
        }

        // This runs on the first successful setData only, after every tile's visibility has been
        // set. Only tiles whose names appear in bean.activity and that are visible now are
        // re-added, in list order. A tile such as AdFly that the list does not name stays out of
        // the grid after removeAllViews.
        if(!isSort){
            val  acRoot =contentView.findViewById<GridLayout>(R.id.reward_ac_root)
            acRoot?.removeAllViews()
            bean.activity.forEach{ data ->
                val view = activitys[data.name]
                if(view?.visibility== View.VISIBLE){
                    acRoot?.addView(view)   //恢复显示
                    if(data.name=="Roulax"){
                        // The offerwall tile always goes right after Roulax, and its ad is
                        // requested only at this point.
                        acRoot?.addView(roulaxOferwallView)
                        loadRoulaxOfferwall()
                    }
                    if(data.name=="Bitlab"){
                        // BitLabs has no load callback here, so the time from its request to this
                        // reorder is logged as its load time.
                        val time = System.currentTimeMillis()-RewardManager.timeSpent_bitlabs
                        CCNewAnalyze.event("offerwall_ads_loaded", mapOf("placement" to "Bitlabs",
                            "time_spent" to time))
                    }
                }
            }
            isSort=true
        }

        RewardManager.timeSpent_adfly = System.currentTimeMillis()
        val params = mapOf("placement" to "AdFly")
        CCNewAnalyze.event("offerwall_ads_request", params)
        // The width comes from the last showItem call, and the height is fixed at 60dp.
        adflyIm?.showAd(mSize,DPUtils.dp2px(60f), false, "3625")
        // Setting the listener records load time against timeSpent_adfly and logs clicks. Load
        // errors are only written to the log.
        adflyIm?.setAdListener(object : com.adfly.sdk.interactive.InteractiveAdListener {
            override fun onAdLoaded(ad: com.adfly.sdk.core.AdflyAd?) {
                Log.e("xwb","onAdLoaded adfly")
                val time = System.currentTimeMillis()-RewardManager.timeSpent_adfly
                CCNewAnalyze.event("offerwall_ads_loaded", mapOf("placement" to "AdFly",
                    "time_spent" to time))
            }

            override fun onAdImpression(ad: com.adfly.sdk.core.AdflyAd?) {
            }

            override fun onAdClicked(ad: com.adfly.sdk.core.AdflyAd?) {
                val params = mapOf("placement" to "AdFly")
                CCNewAnalyze.event("offerwall_click", params)
            }

            override fun onAdClosed(ad: com.adfly.sdk.core.AdflyAd?) {
            }

            override fun onError(ad: com.adfly.sdk.core.AdflyAd?, error: AdError?) {
                    Log.e("xwb", "adfly "+ error)

            }

            override fun onAdLoadFailure(ad: com.adfly.sdk.core.AdflyAd?, error: AdError?) {
                    Log.e("xwb", "onAdLoadFailure adfly "+ error)


            }

        })

    }

    //初始化spin
    private fun initSpinState(dataData: ActivityData) {
        if (dataData.name == "Spin") {
            showItem(spinView)
            activitys["Spin"]=spinView
            mCount++
            dataData.spins?.let { spins ->
                spinNum =
                    spins.mega.amount.value + spins.mega.freeAmount.value + spins.lucky.amount.value + spins.lucky.freeAmount.value
                if (dataData.isFirstGift) {
                    spinView.setBadgeText("!")
                    spinView.setActiveState(true)
                } else {
                    val text =
                        if (isActive(spinNum)) StringUtils.numOver99FormatString(spinNum) else ""
                    if (!dataData.isFirstGift) {
                        isShowNotice = spinNum
                    }
                    spinView.setBadgeText(text)
                    spinView.setActiveState(isActive(spinNum))
                }
            }
            spinView.setOnClickListener {
                listener?.onSpinClick(dataData.active, dataData.isFirstGift)
            }
        }
    }


    /**
     * Only tiles whose isActive is already true start animating, so call this after setData has
     * set the active states.
     */
    fun startAnim()
    {
        startAnimIfNeed(freeGiftView)
        startAnimIfNeed(luckyRollView)
        startAnimIfNeed(bountyTaskView)
        startAnimIfNeed(spinView)
    }

    /**
     * The Spin, LuckyRoll and FreeGift callbacks pass along the flags of the ActivityData that
     * configured the tile.
     */
    interface OnSpecialActivityClickListener {
        fun onSpinClick(isActive: Boolean, isFirstGift: Boolean)
        fun onLuckyRollClick(isActive: Boolean, isFirstGift: Boolean)
        fun onBountyTaskClick()
        fun onFreeGiftClick(isActive: Boolean)
        fun onLuckyMan()
    }

    /**
     * Any count of at least 1 counts as active, and zero or negative counts do not.
     */
    private fun isActive(num: Int): Boolean {
        return num > 0
    }
}
