package com.zj.rebuild.im.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieDrawable
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.material.tabs.TabLayout
import com.ixrazo.baselibrary.event.CloseConversationEvent
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.LiveStateInfo
import com.zj.ccIm.core.bean.MessageTotalDots
import com.zj.cf.fragments.BaseLinkageFragment
import com.zj.cf.managers.BaseFragmentManager
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.SessionInfoEntity
import com.zj.emotionbar.adapt2cc.CCEmojiLayout
import com.zj.emotionbar.data.Emoticon
import com.zj.im.chat.modle.RouteInfo
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.base.BaseFragment
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.common.widget.share.FakePersonReportWindow
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.im.ConversationManager
import com.zj.rebuild.im.getUniqueObserverCode
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.im.act.ConversationActivityController.Companion.ConversationBaseInfo
import com.zj.rebuild.im.act.setting.IMGroupSettingActivity
import com.zj.rebuild.im.fragment.AboutVFragment
import com.zj.rebuild.im.fragment.BaseMessageFragment
import com.zj.rebuild.im.fragment.ConversationFeedsFragment
import com.zj.rebuild.im.fragment.ConversationFragment
import com.zj.rebuild.im.fragment.ConversationInputMessageHelper
import com.zj.rebuild.im.fragment.GroupConversationFragment
import com.zj.rebuild.im.fragment.MessageConversationFragment
import com.zj.rebuild.im.fragment.VMessageConversationFragment
import com.zj.rebuild.im.listeners.ConversationStateListener
import com.zj.rebuild.im.widget.BlockHintPop
import com.zj.rebuild.im.widget.IMAnnouncementView
import com.zj.rebuild.im.widget.IMUserHeaderView
import com.zj.rebuild.live.pop.LiveGiftsPop
import com.zj.rebuild.live.ui.LiveWatchActivity
import com.zj.rebuild.partition.fragments.DiscoverHouseFragment
import com.zj.rebuild.reward.widget.CCLottieAnimationView
import com.zj.timer.TimerManager
import com.zj.rebuild.R

class ConversationActivity : RBaseActivity(), ConversationStateListener {
    private lateinit var mLivingView: View
    private lateinit var mLivingTxt: TextView

    private lateinit var mClapHouseMsgCount: TextView
    private lateinit var mPickFansMsgCount: TextView
    private lateinit var mAnnouncementView: IMAnnouncementView

    // 从打赏入口进入时，主人默认选中第二个标签
    private var isLocationReward = false

    private var mName: String = ""

    companion object {

        fun start(context: Context, ownerId: Int) {
            start(context, ownerId, null, null, null, null, null, null)
        }

        fun start(
            context: Context,
            ownerId: Int,
            groupId: Long?,
            groupName: String?,
            isReward: Boolean?,
            locationMsgId: Long?,
            locationMsgFromOwner: Boolean?,
            groupState: Int?
        ) {
            // This is set before the double-click guard, so it takes effect even when the start
            // itself is swallowed.
            DiscoverHouseFragment.Need_Refresh = true
            imAvoidDoubleClick {
                context.startActivity(Intent(context, ConversationActivity::class.java).apply {
                    putExtra("KEY_CONVERSATION_OWNER_ID", ownerId)
                    // A -1 or false default stands for "absent". initData turns a negative group
                    // id into null and treats a negative location id as no location.
                    putExtra("KEY_CONVERSATION_GROUP_ID", groupId ?: -1L)
                    putExtra("KEY_CONVERSATION_GROUP_STATUS", groupState ?: -1)
                    putExtra("KEY_CONVERSATION_GROUP_NAME", groupName)
                    putExtra("KEY_CONVERSATION_IS_REWARD", isReward ?: false)
                    putExtra("KEY_CONVERSATION_LOCATION_ID", locationMsgId ?: -1)
                    putExtra("KEY_CONVERSATION_LOCATION_ID_FROM_OWNER", locationMsgFromOwner ?: false)
                })
            }
        }

        fun start(context: Context, session: SessionInfoEntity, isReward: Boolean?) {
            // Without a group name, the session opens as owner-only, so groupId, isReward and the
            // location message are dropped.
            session.groupName?.let {
                var messageId: Long? = session.sessionMsgInfo?.replyMeMsgId
                if (messageId == null) {
                    messageId = session.sessionMsgInfo?.ownerReplyMsgId
                }
                val ownerId = session.ownerId
                val groupId = session.groupId
                // The flag is true only when the id came from ownerReplyMsgId. For example,
                // replyMeMsgId null and ownerReplyMsgId 42 gives messageId 42 and true.
                // replyMeMsgId 7 gives 7 and false. No id gives null.
                val messageFromOwner =
                    if (messageId == null) null
                    else messageId != session.sessionMsgInfo?.replyMeMsgId
                this.start(
                    context,
                    ownerId,
                    groupId,
                    it,
                    isReward,
                    messageId,
                    messageFromOwner,
                    session.groupStatus
                )
            } ?: run {
                this.start(context, session.ownerId)
            }
        }
    }

    private var mGroupId: Long? = null
    private var fgManager: BaseFragmentManager? = null
    /**
     * Formats a count as plain digits, for example 5 gives "5".
     */
    val getCountStr: (hasRewardCount: Int) -> String = { hasRewardCount -> hasRewardCount.toString() }
    private var inputLayout: CCEmojiLayout<MessageInfoEntity, Emoticon>? = null
    override fun getContentId(): Int = R.layout.im_act_conversation

    private var mConversationController = ConversationActivityController(this)
    private var inputMessageHelper: ConversationInputMessageHelper? = null
    private var hasMsgCountGet: Boolean = false

    // 创建、更新Fragment
    private fun initFragmentData(isAuthed: Boolean) {
        // initFragmentData runs from initData when a group id is known and again on every
        // DisplayMode.NONE callback. The flag is set before anything is built, so tabs and
        // fragments are created once and later calls return at once.
        if (mConversationController.isInitFragment) return
        mConversationController.isInitFragment = true
        loadingView.visibility = View.GONE
        loadingView.setMode(DisplayMode.NONE)
        var allFragments = ArrayList<BaseFragment>()
        val tabLayout = findViewById<TabLayout>(R.id.im_conversation_tab_layout)
        var aboutFragment = AboutVFragment().apply {
            ownerId = (mConversationController.getMOwnerId())
        }
        val convert2CaFragmentTitles: List<String>
        val convert2CaFragmentList: List<BaseAnalyticLinkageFragment>
        if (!isAuthed) {
            rankingView.visibility = View.GONE
            moreView.visibility = View.VISIBLE
            convert2CaFragmentTitles = listOf(
                getString(R.string.post),
                getString(R.string.im_introduction))
            convert2CaFragmentList = listOf(
                ConversationFeedsFragment().apply {
                    ownerId = (mConversationController.getMOwnerId())
                },
                aboutFragment
            )
        } else if (mConversationController.isOwner()) {
            rankingView.visibility = View.VISIBLE
            moreView.visibility = View.VISIBLE
            mCoinLottieView.visibility = View.VISIBLE
            convert2CaFragmentTitles = listOf(
                getString(R.string.im_chat_messages),
                getString(R.string.im_clap_house),
                getString(R.string.post),
                getString(R.string.im_introduction))
            convert2CaFragmentList = listOf(
                VMessageConversationFragment(),
                GroupConversationFragment(),
                ConversationFeedsFragment().apply {
                    ownerId = (mConversationController.getMOwnerId())
                },
                aboutFragment
            )
        } else {
            rankingView.visibility = View.VISIBLE
            moreView.visibility = View.VISIBLE
            mCoinLottieView.visibility = View.VISIBLE
            convert2CaFragmentTitles = listOf(
                getString(R.string.im_chat_messages),
                getString(R.string.im_clap_house),
                getString(R.string.post),
                getString(R.string.im_introduction))
            convert2CaFragmentList = listOf(
                MessageConversationFragment(),
                GroupConversationFragment(),
                ConversationFeedsFragment().apply {
                      ownerId = (mConversationController.getMOwnerId())
                },
                aboutFragment
            )
        }
        // 添加fragment
        allFragments.addAll(convert2CaFragmentList)
        // Titles and fragments share one index, so tab i selects fragment i. The clap-house tab is
        // found by comparing against the same string resource, and it gets a custom view holding
        // the unread badge.
        for (i in convert2CaFragmentTitles.indices) {
            val tab = tabLayout.newTab()
            if (convert2CaFragmentTitles[i].contentEquals(getString(R.string.im_clap_house))) {
                val view = layoutInflater.inflate(R.layout.im_item_tab_with_msg_count, tabLayout, false)
                // mClapHouseMsgCount is only assigned here, when a clap-house titled tab exists.
                mClapHouseMsgCount = view.findViewById(R.id.im_item_unread_msg_count)
                view.findViewById<TextView>(R.id.im_item_tab_type).text = convert2CaFragmentTitles[i]
                tab.customView = view
            }
            else {
                tab.text = convert2CaFragmentTitles[i]
            }
            tabLayout.addTab(tab)
        }
        allFragments.forEach {
            // Chat fragments get group id 0 when none is known.
            if (it is ConversationFragment) {
                (it as BaseMessageFragment).setData(mConversationController.getMGroupId() ?: 0, mConversationController.getMOwnerId())
                (it as? ConversationFragment)?.let {conv ->
                    conv.stateListener = (this)
                    conv.listen()
                    // Here `it` is the forEach element, not `conv`. Only the group fragment
                    // receives the location id, and only when it is positive.
                    if(it is GroupConversationFragment) {
                        val locationId = mConversationController.getMConversationInfo()?.locationMsgId ?: -1
                        if (locationId > 0)
                            conv.locationMsgId = (mConversationController.getMConversationInfo()?.locationMsgId)
                    }
                }
            }
            else if (it is ConversationFeedsFragment) {
                it.ownerId = (mConversationController.getMOwnerId())
            }
            else if (it is AboutVFragment) {
                it.ownerId = (mConversationController.getMOwnerId())
            }
        }

        // 初始化fragment manager
        initFragmentManager(isAuthed, allFragments)

        // 监听session
        listenSession()
    }

    private fun initFragmentManager(isAuthed: Boolean, fragments: List<BaseFragment>) {
        // The first child of a TabLayout holds the tab views. The fragment manager binds to it, so
        // without it no manager is created and tab selection has no effect.
        val tabStrip = this.tabLayout?.getChildAt(0) as? ViewGroup ?: return
        fgManager = object : BaseFragmentManager(this, tabStrip, R.id.im_conversation_layout, *fragments.toTypedArray()) {
            // Input bar, announcement and follow bar are all shown only while a
            // ConversationFragment is current, so each one is re-evaluated on every tab switch.
            override fun onFragmentSelected(fragment: BaseLinkageFragment) {
                currentFragment = fragment
                showChatInputRootView()
                showAnnouncementView()
                showFollowLayout()
            }
        }

        // fragments[1] is the second tab. For authed users that is GroupConversationFragment; for
        // unauthed users it is AboutVFragment. Keep this index in step with the list order built
        // in initFragmentData.
        if (isLocationReward && mConversationController.isOwner()) {
            fgManager?.selectedFragment(fragments[1].fId)
            this.tabLayout?.setScrollPosition(1, 0f, true)
        }else {
            mConversationController.getMConversationInfo()?.let {
                // Comparing with false skips null, which means no location message. A non-owner
                // opening at a message taken from replyMeMsgId lands on the second tab.
                if (it.locationMsgFromSender == false &&
                    !mConversationController.isOwner()) {
                    fgManager?.selectedFragment(fragments[1].fId)
                    this.tabLayout?.setScrollPosition(1, 0f, true)
                }
            }
        }
    }

    private fun listenSession() {
        // 获取群屏蔽
        mConversationController.getMConversationInfo()?.let { info ->
            info.groupState?.let {
                // Status 1 from the intent puts every chat fragment into the blocked state before
                // any session update arrives.
                if (it.toInt() == 1) {
                    fgManager?.fragments?.filterIsInstance<ConversationFragment>()?.forEach {
                        it.errorState = (ConversationFragment.ErrorState.ConversationBlocked)
                    }
                }
            }
        }

        // 监听session信息
        val currentGroupId = mConversationController.getMGroupId()
        // Only sessions of this group pass. When currentGroupId is null, only sessions with a null
        // group id pass, and the list lookup is skipped in favour of `info`.
        IMHelper.addTransferObserver(SessionInfoEntity::class.java, SessionInfoEntity::class.java, getUniqueObserverCode(), this).build()
            .filterIn { info, _ ->
                info.groupId == currentGroupId
            }
            .listen { info, infoList, _ ->
                var currentSession =
                    infoList?.find { info -> currentGroupId != null && info.groupId == currentGroupId }
                        ?: info

                if (currentSession != null) {
                    // A null group name keeps the current title.
                    titleView.text = currentSession.groupName ?: titleView.text
                    mConversationController.getMConversationInfo()?.groupState = currentSession.groupStatus
                    if (currentSession.groupStatus == 1) {
                        fgManager?.fragments?.filterIsInstance<ConversationFragment>()?.forEach {
                            it.errorState = (ConversationFragment.ErrorState.ConversationBlocked)
                        }
                    }
                    else if(currentSession.groupStatus == 3) {
                        // Status 3 marks the owner as not followed.
                        mConversationController.isFollow = (false)
                    }
                    // The unread count is read from the first session update only. Later updates
                    // never refresh the badge, and the flag is set even when sessionMsgInfo is
                    // null.
                    if (!hasMsgCountGet) {
                        hasMsgCountGet = true
                        currentSession.sessionMsgInfo?.let {
                            if (it.msgNum > 0) {
                                mClapHouseMsgCount.text = getCountStr.invoke(it.msgNum)
                                mClapHouseMsgCount.visibility = View.VISIBLE
                            }
                            else {
                                // INVISIBLE rather than GONE keeps the tab's layout size fixed.
                                mClapHouseMsgCount.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
    }

    private lateinit var rankingView: View
    private lateinit var followLayout: IMUserHeaderView
    private lateinit var titleView: TextView
    private var tabLayout: TabLayout? = null
    private lateinit var moreView: View
    private lateinit var mCoinLottieView: CCLottieAnimationView
    private lateinit var loadingView: BaseLoadingView

    override fun initView() {
        inputLayout = findViewById(R.id.im_conversation_input_layout)
        titleView = findViewById(R.id.im_conversation_title)
        mCoinLottieView = findViewById(R.id.im_conversation_input_coin_lottie)
        rankingView = findViewById(R.id.im_conversation_ranking)
        followLayout = findViewById(R.id.im_conversation_view_follow)
        tabLayout = findViewById(R.id.im_conversation_tab_layout)
        moreView = findViewById(R.id.im_conversation_more)
        loadingView = findViewById(R.id.im_conversation_loading)
        mLivingView = findViewById(R.id.im_conversation_living_layout)
        mLivingTxt = findViewById(R.id.im_conversation_living_txt)
        mPickFansMsgCount = findViewById(R.id.im_pick_fans_unread_msg_count)
        mAnnouncementView = findViewById(R.id.im_conversation_view_announcement)

        inputMessageHelper = ConversationInputMessageHelper(inputLayout)
        inputLayout?.setOnFuncListener(inputMessageHelper)
        // The input bar stays hidden until loading finishes or a chat tab is selected.
        inputLayout?.chatInputRootView?.visibility = View.GONE
    }

    private var mGiftPop: LiveGiftsPop? = null
    private val followInterval = 10000L
    private val followTimerKey = "follow_time"
    private val showFollowTimerKey = "show_follow_time"

    /**
     * This hides the follow bar 10 s after it was shown, then removes itself.
     */
    private fun addFollowLayoutGoneTimer() {
        TimerManager.addObserver(this, followInterval, showFollowTimerKey) {
            if (it >= followInterval) {
                mConversationController.isShowingFollow = false
                TimerManager.removeObserver(this, showFollowTimerKey)
                followLayout.setViewVisibility(View.GONE, true)
            }
        }
    }

    /**
     * After followInterval ms (10000, i.e. 10 s), a user known not to follow gets the follow bar,
     * and then the gone-timer. The observer is removed once isFollow is false, even if no person
     * info is available. A null isFollow keeps it firing.
     */
    private fun addFollowLayoutVisibleTimer() {
        TimerManager.addObserver(this, followInterval, followTimerKey) {
            if (it >= followInterval) {
                if(mConversationController.isFollow == false) {
                    mConversationController.isShowingFollow = true
                    TimerManager.removeObserver(this, followTimerKey)
                    val info = mConversationController.getPersonInfo()
                    if (info != null) {
                        followLayout.showUserInfo(info)
                        showFollowLayout(true)
                        addFollowLayoutGoneTimer()
                    }
                }
            }
        }
    }

    override fun initData() {
        // Blocked users and replied questions are shared through ConversationManager, so they are
        // cleared for each newly opened conversation.
        ConversationManager.blockedUsers.clear()
        ConversationManager.repliedQuestions.clear()
        ownerId = intent.getIntExtra("KEY_CONVERSATION_OWNER_ID", -1)
        val groupId = intent.getLongExtra("KEY_CONVERSATION_GROUP_ID", -1)
        val groupName = intent.getStringExtra("KEY_CONVERSATION_GROUP_NAME")
        val locationMsgId = intent.getLongExtra("KEY_CONVERSATION_LOCATION_ID", -1)
        val groupState = intent.getIntExtra("KEY_CONVERSATION_GROUP_STATUS", -1)
        // The sender flag is kept only when a location id exists; otherwise it stays null.
        val locationMsgFromSender = if(locationMsgId < 0) null else intent.getBooleanExtra("KEY_CONVERSATION_LOCATION_ID_FROM_OWNER", false)
        isLocationReward = intent.getBooleanExtra("KEY_CONVERSATION_IS_REWARD", false)
        // A missing owner id reads as -1 and closes the screen before any view setup.
        if (ownerId < 0) {
            finish()
            return
        }
        mGroupId = if(groupId >= 0) groupId else null

        mConversationController.mConversationInfo = (
            ConversationBaseInfo(
                ownerId,
                mGroupId,
                groupName,
                locationMsgId,
                locationMsgFromSender,
                groupState,
                groupId >= 0
            )
        )

        // The coin animation starts while hidden. initFragmentData makes it visible for authed
        // users only.
        mCoinLottieView.setAnimation("im/im_reward_icon.json")
        mCoinLottieView.repeatCount = LottieDrawable.INFINITE
        mCoinLottieView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mCoinLottieView.playAnimation()
        rankingView.visibility = View.GONE
        moreView.visibility = View.GONE
        mCoinLottieView.visibility = View.GONE

        mConversationController.initData(mGroupId, ownerId)

        mConversationController.getMConversationInfo()?.let {
            titleView.text = it.groupName
            // With a group id, tabs are built now with the current auth state. Without one,
            // building waits for the DisplayMode.NONE callback.
            it.groupId?.let { _ ->
                initFragmentData(mConversationController.isAuthed)
            }
        }

        // 主人回复状态，不需要改变状态
        if (!mConversationController.isOwner())
            inputLayout?.setViewNormaModel()

        mConversationController.viewLoadingStatus = {
            loadingView.setMode(it)
            when (it) {
                // NONE means loading finished: show the input, fill data, pass group info to the
                // input helper, and build fragments if not yet built.
                DisplayMode.NONE -> {
                    showChatInputRootView()
                    showInitData()
                    inputMessageHelper?.setGroupInfo(mConversationController.getMGroupInfoBean())
                    initFragmentData(mConversationController.isAuthed)
                }

                DisplayMode.NO_NETWORK -> {
                    // Without network the input bar stays hidden.
                    inputLayout?.chatInputRootView?.visibility = View.GONE
                }

                else -> {}
            }
        }
        mConversationController.getGroupInfo()

        inputMessageHelper?.checkUserForbid()
        inputMessageHelper?.getEmoticonList()
        // This fills mName, which the report window uses when there is no group.
        getPersonInfo(ownerId)
    }

    private var ownerId = 0

    override fun initListener() {
        rankingView.setOnClickListener {
            ConversationRankingActivity.start(
                this,
                mConversationController.getMGroupId() ?: -1,
                mConversationController.getMOwnerId()
            )
        }
        inputLayout?.setOnGiftClickListener {
            CAUtl.clickButton("gift")
            // The input is reset before the gift pop opens.
            inputLayout?.reset()
            showGiftPop()
        }
        findViewById<View>(R.id.im_conversation_back).setOnClickListener {
            onBackPressed()
        }
        moreView.setOnClickListener {
            if (mConversationController.getMGroupId() != null) {
                if (!DoubleClickUtils.isCanDoubleClick()) return@setOnClickListener
                // Settings open only once follow state is known (non-null).
                if (mConversationController.isFollow == null) return@setOnClickListener
                var groupId = mConversationController.getMGroupId()!!
                var isOwner = mConversationController.isOwner()
                var isFollow = mConversationController.isFollow

                IMGroupSettingActivity.start(
                    this@ConversationActivity,
                    groupId,
                    isOwner,
                    isFollow ?: false
                )
            } else {
                // With no group, "more" offers a report on the person, and the screen closes
                // through the window's callback.
                FakePersonReportWindow().show(mName, it) { finish() }
            }
        }
        mCoinLottieView.setOnClickListener {
            var isOwner = mConversationController.isOwner()
            // The owner goes to pick-fans; everyone else goes to a private conversation. A missing
            // group id is sent as 0.
            if (isOwner) {
                VPickFansActivity.start(
                    this@ConversationActivity,
                    mConversationController.getMGroupId() ?: 0,
                    mConversationController.getMOwnerId(),
                    mConversationController.getPersonInfo()?.nickname,
                    null
                )
                CAUtl.clickButton("ToPickfans")
            }
            else {
                PrivateConversationActivity.start(
                    this@ConversationActivity,
                    mConversationController.getMGroupId() ?: 0,
                    mConversationController.getMOwnerId(),
                    mConversationController.getPersonInfo()?.nickname
                )
                CAUtl.clickButton("Ask")
            }
        }
        // Tapping the loading view retries the group info request.
        loadingView.setOnTapListener {
            loadingView.setMode(DisplayMode.LOADING)
            mConversationController.getGroupInfo()
        }

        // 监听提问统计信息
        IMHelper.addTransferObserver(MessageTotalDots::class.java, MessageTotalDots::class.java, getUniqueObserverCode(), this).build()
            .listen { info, _, _ ->
                info?.privateFansDots?.run {
                    // The badge is shown as a dot with empty text, and only to the owner.
                    if (questionNum > 0 && mConversationController.isOwner()) {
                                mPickFansMsgCount.text = ""
                                mPickFansMsgCount.visibility = View.VISIBLE
                            } else {
                                mPickFansMsgCount.visibility = View.GONE
                            }
                        }
            }

        IMHelper.addTransferObserver(LiveStateInfo::class.java, LiveStateInfo::class.java, getUniqueObserverCode(), this).build()
            .filterIn { infoEntity, _ ->
                return@filterIn infoEntity.userId == mConversationController.getPersonInfo()?.userid.toString()
            }
            .listen { info, _, _ ->
                val status = info?.livingStatus == true
                if (status) {
                    mConversationController.isLiving = (true)
                    mLivingView.visibility = View.VISIBLE
                } else {
                    mConversationController.isLiving = (false)
                    mLivingView.visibility = View.GONE
                }
            }

        mLivingView.setOnClickListener {
            if (!DoubleClickUtils.isCanDoubleClick()) return@setOnClickListener
            LiveWatchActivity.startWithSingleTask(
                this@ConversationActivity,
                mConversationController.getPersonInfo()?.userid,
                1,
                null
            )
        }
        mAnnouncementView.onClose = (object : IMAnnouncementView.OnClose {
            override fun onClose() {
                closeNotice()
            }
        })
        // The notice is closed, and its time updated, before the guards. So a tap hides it even
        // when navigation is refused.
        mAnnouncementView.setOnClickListener {
            if (mConversationController.getMGroupId() != null) {
                closeNotice()
                if (!DoubleClickUtils.isCanDoubleClick()) return@setOnClickListener
                if (mConversationController.isFollow == null) return@setOnClickListener
                mConversationController.startAnnouncement()
            }
        }
        mConversationController.checkIsLiving { isLiving ->
            mLivingView.visibility = if(isLiving) View.VISIBLE else View.GONE
        }

        mConversationController.showGroupNotice = {
            mConversationController.isShowingNotice = true
            mAnnouncementView.showContent(it.description)
            showAnnouncementView(true)
        }

        followLayout.onUserHeaderViewAction = (object : IMUserHeaderView.OnUserHeaderViewAction {
            override fun onFollowStatus(followStatus: Int, userId: Int) {
                follow()
            }
        })

        inputMessageHelper?.onFollowStatus = (object : ConversationInputMessageHelper.OnFollowStatus {
            override fun onFollowStatus(followStatus: Int) {
                // Only status 1 is handled, as a successful follow.
                if (followStatus == 1) {
                    mConversationController.isFollow = (true)
                    followSuccess()
                }
            }
        })

        // This subscription is bound to the activity through registerInBus. Any
        // CloseConversationEvent closes this screen.
        Bus.observe<CloseConversationEvent>().subscribe {
            finish()
        }.registerInBus(this)
    }

    /**
     * updateNoticeTime records the dismissal on the controller.
     */
    private fun closeNotice() {
        mConversationController.isShowingNotice = false
        mAnnouncementView.setVisibility(View.GONE)
        mConversationController.updateNoticeTime()
    }

    private fun showInitData() {
        // The follow prompt timer runs for non-owners whose follow state is false or still
        // unknown.
        if (mConversationController.isFollow != true && !mConversationController.isOwner()) {
            addFollowLayoutVisibleTimer()
        }

        inputMessageHelper?.checkUserBlack()
        // The group-info name is used only when neither the intent nor a session update set a
        // title.
        if(titleView.text.isNullOrEmpty()) {
            titleView.text = mConversationController.getMGroupInfoBean()?.groupName ?: ""
        }
        mLivingTxt.text =
            getString(R.string.im_conversation_living_tips, mConversationController.getPersonInfo()?.nickname)
    }

    private fun followSuccess() {
        TimerManager.removeObserver(this, followTimerKey)
        TimerManager.removeObserver(this, showFollowTimerKey)
        mConversationController.isShowingFollow = false
        followLayout.setViewVisibility(View.GONE, true)
    }

    /**
     * The gift pop is created once, anchored to the tab layout, and reused after that.
     */
    private fun showGiftPop() {
        if (mGiftPop != null) {
            mGiftPop?.show()
        } else {
            if (tabLayout != null) {
                mGiftPop = LiveGiftsPop.show(this@ConversationActivity, tabLayout!!, "", false, mConversationController.getMGroupId(), mConversationController.getMOwnerId())
            }
        }
    }

    private fun getPersonInfo(personId: Int) {
        PersonalApi.getPersonalInfo(personId) { success, data, msg ->
            if (success && data != null) {
                // A null nickname shows as "---". On failure mName keeps its previous value.
                mName = data.nickname ?: "---"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inputMessageHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun removedByWord(message: MessageInfoEntity) {
        ToastUtils.showToast(this, getString(R.string.im_sensitive_removed), Gravity.NO_GRAVITY)
    }


    // 有回复信息，隐藏关注按钮
    override fun reply(message: MessageInfoEntity) {
        followLayout.setViewVisibility(View.GONE, false)
        IMHelper.route(RouteInfo(message), "im_route_reply_message")
    }

    override fun touchDown() {
        inputLayout?.setExtData(null)
    }

    override fun isBlocked() {
        inputLayout?.let { BlockHintPop(it, false).show() }
    }

    override fun isForbidden() {
        inputLayout?.blockedView?.text = getString(R.string.system_forbid)
        inputLayout?.setBlocked(true)
    }

    /**
     * Once the location message has been displayed, the location is cleared so the group fragment
     * stops jumping to it.
     */
    override fun messageShowed(messages: List<MessageInfoEntity>) {
        val ids = messages.map { it.msgId }
        val locationId = mConversationController.getMConversationInfo()?.locationMsgId ?: return
        if (ids.contains(locationId)) {
            mConversationController.getMConversationInfo()?.locationMsgId = null
            mConversationController.getMConversationInfo()?.locationMsgFromSender = null
            fgManager?.fragments
                ?.filterIsInstance<GroupConversationFragment>()
                ?.firstOrNull()
                ?.locationMsgId = (null)
        }
    }

    fun follow() {
        mConversationController.follow {
            showFollow(it)
        }
    }

    /**
     * The announcement shows only on a chat fragment while the controller flags the notice as
     * showing.
     */
    internal fun showAnnouncementView(isShowAnimate: Boolean = false) {
        val isShow = currentFragment is ConversationFragment && mConversationController.isShowingNotice
        if (isShow) {
            mAnnouncementView.setViewVisibility(View.VISIBLE, isShowAnimate)
        } else {
            mAnnouncementView.setVisibility(View.GONE)
        }
    }

    internal fun showFollowLayout(isShowAnimate: Boolean = false) {
        val isShow = currentFragment is ConversationFragment && mConversationController.isShowingFollow
        if (isShow) {
            followLayout.setViewVisibility(View.VISIBLE, isShowAnimate)
        } else {
            followLayout.setVisibility(View.GONE)
        }
    }

    private var currentFragment: BaseLinkageFragment? = null

    internal fun showChatInputRootView() {
        // `let` on the activity only serves to compute the visibility value.
        inputLayout?.chatInputRootView?.visibility = let {
            if (currentFragment is ConversationFragment) View.VISIBLE
            else View.GONE
        }
    }

    /**
     * The event carries 1 or 0, read back from the controller after the update.
     */
    private fun showFollow(isFollow: Boolean) {
        mConversationController.isFollow = (isFollow)
        if (isFollow) {
            followSuccess()
        }
        fgManager?.fragments?.filterIsInstance<AboutVFragment>()?.firstOrNull()?.setFollow(isFollow)
        Bus.send(FollowButton.FollowStateEvent(if (mConversationController.isFollow == true) 1 else 0, mConversationController.getMOwnerId()))
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful result here marks the user as followed and, when a group exists, opens
        // pick-fans with the current user id.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            if (mConversationController.isFollow != true) {
                mConversationController.isFollow = (true)
            }
            if (mConversationController.getMGroupId() != null) {
                VPickFansActivity.start(
                    this@ConversationActivity,
                    mConversationController.getMGroupId() ?: 0,
                    mConversationController.getMOwnerId(), mConversationController.getPersonInfo()?.nickname, LoginUtils.getUserId()
                )
            }
        }
    }

}
