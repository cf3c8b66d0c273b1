package com.ixrazo.elvarix.rebuild.act

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.event.CheckMeSpotsTipsEvent
import com.ixrazo.baselibrary.event.JumpToDewuEvent
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.event.NotificationReceiptEvent
import com.ixrazo.baselibrary.event.RefreshLocalMoneyStartEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.event.StoreFcmTokenEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.EventConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.common.MainApplication
import com.ixrazo.elvarix.rebuild.utils.AsyncInitManager
import com.ixrazo.elvarix.rebuild.utils.CCActiveHandle
import com.ixrazo.elvarix.rebuild.utils.InviteFriendHandler
import com.ixrazo.elvarix.rebuild.widget.MainBottomNavBar
import com.ixrazo.elvarix.rebuild.widget.MainTopToolsBar
import com.zj.browse.WebViewLoader
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.main.MainApi
import com.zj.rebuild.feed.fragment.HomeVideoContainerFragment
import com.zj.rebuild.im.fragment.SessionListFragment
import com.zj.rebuild.partition.fragments.DiscoverContainerFragment
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import java.lang.ref.WeakReference

/**
 * The main screen: the top tools bar, the bottom nav bar with the Video, Discover and Chat tabs,
 * the invite entry, the splash-ad hand-off and the deferred SDK start. Push and splash-ad extras
 * (clickBarToJumpPage with videoId, ownerId, groupInfoId or adJumpUrl) open the screen they name.
 */
@PageName("home")
class MainActivity2 : RBaseActivity(), MultiWebIn {

    private lateinit var topToolsBar: MainTopToolsBar
    private lateinit var bottomNavBar: MainBottomNavBar
    private lateinit var inviteFriendHandler: InviteFriendHandler
    private val ccActiveHandle by lazy { CCActiveHandle(this) }

    /** The tab bar items in tab order: Video, Discover, Chat. */
    private val tabViewIds = intArrayOf(
        R.id.act_main_bottom_nav_feed_container,
        R.id.act_main_bottom_nav_dtv_discover,
        R.id.act_main_bottom_nav_dtv_chat
    )
    private val tabFragments = arrayOfNulls<Fragment>(tabViewIds.size)
    var currentTab = -1
        private set

    override fun getActivity() = this

    override fun onLoading() {
        WebLoadingPop.show(this)
    }

    override fun onLoaded() {
        WebLoadingPop.dismiss()
    }

    override fun getContentId(): Int = R.layout.main_act_main2_layout

    override fun initView() {
        topToolsBar = MainTopToolsBar(findViewById(R.id.act_main_top_bar))
        bottomNavBar = MainBottomNavBar(findViewById(R.id.act_main_bottom_nav))
        inviteFriendHandler = InviteFriendHandler(findViewById(R.id.act_main_invite_friend), this)
        tabViewIds.forEachIndexed { index, id ->
            findViewById<View>(id).setOnClickListener { selectTab(index) }
        }
        findViewById<View>(R.id.act_main_bottom_nav_dtv_reward).setOnClickListener {
            startAct("com.zj.rebuild.reward.activity.RewardAvtivity")
        }
        findViewById<View>(R.id.act_main_bottom_nav_dtv_me).setOnClickListener {
            startAct("com.ixrazo.usercenter.ui.activity.UserAvtivity")
        }
        selectTab(TAB_VIDEO)
    }

    override fun initData() {
        registerEvents()
        // The in-house splash ad shows over this screen when its image was saved by an earlier run.
        ccActiveHandle.loadOpenAd()
        AsyncInitManager.initForAsync(WeakReference(this))
        // The signed-in user's IM client (CCIMConfig), for the Chat tab and the rooms.
        MainApplication.initIMSdk()
        MainApi.appConfig(resources.displayMetrics.heightPixels, resources.displayMetrics.widthPixels) { config, serverTime ->
            config ?: return@appConfig
            LoginUtils.setUserConfigInfo(config)
            topToolsBar.onVoteConfig(config.showVoteCountdown == 1, serverTime)
            ccActiveHandle.downLoadIm(config.advertStart?.imageUrl ?: "")
        }
        MainApi.getUserAudience { _, changeNum ->
            LoginUtils.audienceIncrement = changeNum ?: 0
            bottomNavBar.checkMeBadge()
        }
        pushJumpPage(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        pushJumpPage(intent)
    }

    override fun onResume() {
        super.onResume()
        topToolsBar.setMoneyAnimation(false, 0, false, 0)
        bottomNavBar.checkChestBadge()
        bottomNavBar.checkMeBadge()
    }

    override fun onDestroy() {
        Bus.unregister(this)
        super.onDestroy()
    }

    private fun registerEvents() {
        Bus.observe<JumpToMainEvent>().subscribe {
            when (it.tab) {
                EventConstant.MAIN_TAB_VIDEO -> selectTab(TAB_VIDEO)
                EventConstant.MAIN_GAME_VIDEO -> startAct("com.ixrazo.elvarix.rebuild.act.GameActivity")
                EventConstant.MAIN_TAB_REWARDS -> startAct("com.zj.rebuild.reward.activity.RewardAvtivity")
                EventConstant.MAIN_TAB_USER -> startAct("com.ixrazo.usercenter.ui.activity.UserAvtivity")
            }
        }.registerInBus(this)
        Bus.observe<JumpToDewuEvent>().subscribe {
            startAct("com.zj.rebuild.reward.activity.RewardAvtivity")
        }.registerInBus(this)
        Bus.observe<StoreFcmTokenEvent>().subscribe { MainApi.storeFcmToken(it.fcmToken) }.registerInBus(this)
        Bus.observe<NotificationReceiptEvent>().subscribe {
            MainApi.notificationReceipt(it.msgId.toString())
        }.registerInBus(this)
        Bus.observe<RefreshMoneyTextEvent>().subscribe {
            topToolsBar.setMoneyAnimation(it.isCoinAnimation, it.increaseCoin, it.isCentAnimation, it.increaseCents)
        }.registerInBus(this)
        Bus.observe<RefreshLocalMoneyStartEvent>().subscribe { topToolsBar.setLocalMoneyText() }.registerInBus(this)
        Bus.observe<CheckChestBoxTipsEvent>().subscribe { bottomNavBar.checkChestBadge() }.registerInBus(this)
        Bus.observe<CheckMeSpotsTipsEvent>().subscribe { bottomNavBar.checkMeBadge() }.registerInBus(this)
    }

    /**
     * Opens the screen that a push message or the splash ad names. A missing or unknown page opens
     * nothing.
     */
    private fun pushJumpPage(intent: Intent) {
        val ownerId = intent.getStringExtra("ownerId") ?: ""
        val groupInfoId = intent.getStringExtra("groupInfoId") ?: ""
        when (intent.getStringExtra("clickBarToJumpPage") ?: return) {
            "videoDetail" -> startAct("com.zj.rebuild.detail.VideoDetailActivity", "video_sid" to (intent.getStringExtra("videoId") ?: ""))
            "goNovel" -> goBook()
            "claphouse" -> if ((ownerId.toIntOrNull() ?: 0) > 0) {
                startAct("com.zj.rebuild.im.act.ConversationActivity", "KEY_CONVERSATION_OWNER_ID" to ownerId.toInt())
            }
            "specialchest", "lucky_man" -> startAct("com.zj.rebuild.reward.activity.RewardAvtivity")
            "ads" -> intent.getStringExtra("adJumpUrl")?.takeIf { it.isNotEmpty() }?.let {
                WebViewLoader.portrait(this).url(it).openService()
            }
            else -> if (groupInfoId.isNotEmpty()) {
                startAct("com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity", "data" to groupInfoId)
            }
        }
    }

    /**
     * Shows the tab at [index]. Its fragment is made on the first visit; a tab whose fragment is
     * not in this build keeps an empty page.
     */
    fun selectTab(index: Int) {
        if (index == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        tabFragments.getOrNull(currentTab)?.let { transaction.hide(it) }
        val fragment = tabFragments[index] ?: createTabFragment(index)?.also {
            tabFragments[index] = it
            transaction.add(R.id.act_main_fragment_container, it)
        }
        fragment?.let { transaction.show(it) }
        transaction.commitAllowingStateLoss()
        currentTab = index
        tabViewIds.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == index }
        topToolsBar.tabLayout.visibility = if (index == TAB_VIDEO) View.VISIBLE else View.GONE
        onSyncSelected(index == TAB_VIDEO, false, index == TAB_DISCOVER, index == TAB_CHAT, false)
    }

    /** The tab fragments live in com.zj.rebuild; each joins here as its class comes into the build. */
    private fun createTabFragment(index: Int): Fragment? = when (index) {
        TAB_VIDEO -> HomeVideoContainerFragment().apply { setToolBar(topToolsBar.tabLayout) }
        TAB_DISCOVER -> DiscoverContainerFragment()
        TAB_CHAT -> SessionListFragment()
        else -> null
    }

    private fun onSyncSelected(inVideo: Boolean, inReward: Boolean, inDiscover: Boolean, inChat: Boolean, inMe: Boolean) {
        topToolsBar.onSyncSelected(inVideo, inReward, inDiscover, inChat, inMe)
        inviteFriendHandler.onSyncSelected(inVideo, inReward, inDiscover, false, inMe)
    }

    /** Novel mode: the vote entrance and the "goNovel" push open the book pages. */
    fun goBook() {
        WebViewLoader.portrait(this).withRealizationAnalytic("books", "visit_realization").setProps("books")
            .url(LoginUtils.novelUrl).buildInjection("simple", "book").token(LoginUtils.mCCGameToken).build().openService()
    }

    companion object {
        const val TAB_VIDEO = 0
        const val TAB_DISCOVER = 1
        const val TAB_CHAT = 2
    }
}
