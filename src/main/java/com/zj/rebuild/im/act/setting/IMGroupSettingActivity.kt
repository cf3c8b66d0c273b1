/*
 * Shows and edits the settings of one group chat. initView reads the group id, owner flag and
 * follow flag from the intent and binds views; initData starts the group info request and hides
 * rows by role; initListener wires clicks to child screens and to setting requests, and subscribes
 * to bus events that other screens send after edits. Loaded values are kept in groupSettingInfo,
 * which child screens receive and the bus handlers update, and the subscriptions are released in
 * onDestroy. Non-owners can leave the group, which unfollows the owner, closes the conversation
 * and finishes the screen.
 */
package com.zj.rebuild.im.act.setting

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.event.CloseConversationEvent
import com.ixrazo.baselibrary.event.RefreshBlackListEvent
import com.ixrazo.baselibrary.event.RefreshGroupDesEvent
import com.ixrazo.baselibrary.event.RefreshGroupNameEvent
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.ccIm.core.IMHelper
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.common.widget.dialogs.ConfirmHaveTitlePop
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.beans.RefreshBlockedWordsEvent
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.im.act.RewardSettingActivity
import com.zj.rebuild.im.widget.IMNewShareManager

class IMGroupSettingActivity : RBaseActivity() {
    /**
     * Starts at 0 until initView reads the id from the intent; it is sent as-is to the group
     * requests and becomes 0 when null for child screens.
     */
    private var mGroupId: Long? = 0
    /**
     * Picks the quit button state in initData for non-owners: true shows it, false hides it but
     * keeps its space, and null leaves the layout's own state.
     */
    private var isFollow: Boolean? = false
    private var mIsOwner: Boolean? = false
    private var mNameTxt: TextView? = null
    private var mQuitBtn: TextView? = null

    private var mAcTxt: TextView? = null
    private var mDisturb: View? = null
    private var mTop: View? = null
    private var mGift: View? = null
    private var mAcTxtHas: TextView? = null
    private var mGroupArrow: ImageView? = null
    private var mGroupArrowHas: ImageView? = null

    private var mQaTxt: TextView? = null

    private var mBlockedWordsNum: TextView? = null
    private var mGiftManageTv: TextView? = null
    private var mShareClapHouseTv: TextView? = null
    private var mAdminManageTv: TextView? = null
    private var mTrailerManageTv: TextView? = null

    private var mBlackListNumTxt: TextView? = null
    private var mBlackList: View? = null
    private var mBlockedWords: LinearLayout? = null

    /**
     * Null until the group info request succeeds, then a fresh GroupSettingInfo filled from the
     * reply. Child screens opened before then receive null, and the bus handlers and update
     * methods write to it through safe calls, so their writes are skipped while it is null.
     */
    var groupSettingInfo: GroupSettingInfo? = null

    /**
     * Owner id from the group info reply; leaving the group unfollows this user, and it stays 0
     * until the reply arrives.
     */
    private var mOwnerId: Long? = 0

    override fun getContentId(): Int =
        R.layout.setting_group_home_lay

    /**
     * Reads mIsOwner and view fields that initView assigns. The group info request is only started
     * here; its reply fills the rows later, while the role-based hiding below happens at once.
     */
    override fun initData() {
        groupInfo()
        if (mIsOwner == true) {//群主
            findViewById<View>(R.id.setting_group_spacer3).visibility = View.GONE
            findViewById<View>(R.id.setting_group_top).visibility = View.GONE
            findViewById<View>(R.id.setting_top_lay).visibility = View.GONE
        } else {//普通粉丝
            mBlackList?.visibility = View.GONE
            mBlackListNumTxt?.visibility = View.GONE
            mBlockedWords?.visibility = View.GONE
            findViewById<View>(R.id.setting_group_spacer2).visibility = View.GONE
            findViewById<View>(R.id.setting_group_spacer3).visibility = View.GONE
            findViewById<View>(R.id.group_name_arrow).visibility = View.INVISIBLE

            mQaTxt?.visibility = View.GONE
            mAdminManageTv?.visibility = View.GONE
            mTrailerManageTv?.visibility = View.GONE
            if (isFollow  == true){
                mQuitBtn?.visibility = View.VISIBLE
            }else if (isFollow == false){
                mQuitBtn?.visibility = View.INVISIBLE
            }


        }
    }

    /**
     * Each bus subscription is tied to this activity with registerInBus, so onDestroy can release
     * them all together.
     */
    override fun initListener() {
        //返回
        findViewById<View>(R.id.setting_back).setOnClickListener {
            finish()
        }

        //免打扰
        mDisturb?.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            // A selected row means do-not-disturb is on, sent as 1; off is sent as 0.
            updateDisturb(if (v.isSelected) 1 else 0)

        }
        //收礼物
        mGift?.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            // Inverted compared with the other toggles: a selected row means gifts are shown and
            // stores 0, an unselected row stores 1, matching groupInfo where any stored value
            // other than 1 selects the row.
            updateGiftVisible(if (v.isSelected) 0 else 1)


        }
        //置顶
        mTop?.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            updateTop(if (v.isSelected) 1 else 0)
        }


        //群公告
        mAcTxt?.setOnClickListener {
            // Both announcement views open the same editor, passing the current settings and the
            // owner flag.
            StartActivityUtils.internalStartActivity(
                this, IMUpdateAnnouncement::class.java, arrayOf(
                    "key_group_info" to groupSettingInfo,
                    "key_group_owner" to mIsOwner
                )
            )
        }
        //群公告
        mAcTxtHas?.setOnClickListener {
            StartActivityUtils.internalStartActivity(
                this, IMUpdateAnnouncement::class.java, arrayOf(
                    "key_group_info" to groupSettingInfo,
                    "key_group_owner" to mIsOwner
                )
            )
        }

        //群名(群主才能修改)
        mNameTxt?.setOnClickListener {
            // Non-owners get no reaction to the click; initData also makes the name arrow
            // invisible for them.
            if (mIsOwner == true) {
                StartActivityUtils.internalStartActivity(
                    this, IMUpdateGroupName::class.java, arrayOf(
                        "key_group_info" to groupSettingInfo
                    )
                )
            }

        }

        mQaTxt?.setOnClickListener {
            RewardSettingActivity.start(this, mGroupId ?: 0)
        }
        mAdminManageTv?.setOnClickListener {
            IMGroupAdminListActivity.start(this, mGroupId ?: 0)
        }

        mTrailerManageTv?.setOnClickListener {
            IMGroupTrailerActivity.start(this, mGroupId ?: 0)
        }
        mShareClapHouseTv?.setOnClickListener {
            imAvoidDoubleClick {
                share()
            }

        }

        //黑名单
        mBlackList?.setOnClickListener {
            StartActivityUtils.internalStartActivity(
                this, IMGroupBlackList::class.java, arrayOf(
                    "key_group_id" to groupSettingInfo?.groupId
                )
            )
        }

        //屏蔽词
        mBlockedWords?.setOnClickListener {
            imAvoidDoubleClick {
                StartActivityUtils.internalStartActivity(
                    this, BlockedWordsActivity::class.java, arrayOf(
                        "key_group_id" to groupSettingInfo?.groupId,
                        "key_group_setting_blocked_words" to JSON.toJSONString(groupSettingInfo?.blockedWords)
                    )
                )
            }

        }

        // Sent after a rename elsewhere; it updates both the cached settings and the label, so a
        // later edit starts from the new name.
        Bus.bus.ofType(RefreshGroupNameEvent::class.java).subscribe {
            groupSettingInfo?.groupName = it.newName
            mNameTxt?.text = it.newName
        }.registerInBus(this)

        Bus.bus.ofType(RefreshGroupDesEvent::class.java).subscribe {
            groupSettingInfo?.des = it.newDes
            // Reuses handlerAnnouncementInfo, so clearing the description switches the row back to
            // the placeholder.
            handlerAnnouncementInfo(it.newDes)
        }.registerInBus(this)

        Bus.bus.ofType(RefreshBlackListEvent::class.java).subscribe {
            // The count lives only in the label: each event parses it and subtracts one, clamped
            // at zero. Example: "3" becomes "2", and "0" gives -1, which is shown as "0".
            val blackNum = mBlackListNumTxt?.text.toString().toInt() - 1
            mBlackListNumTxt?.text = if (blackNum < 0) "0" else "${blackNum}"
        }.registerInBus(this)

        Bus.bus.ofType(RefreshBlockedWordsEvent::class.java).subscribe {
            // Replacing the cached list means the next open of the blocked words screen serializes
            // the new list.
            groupSettingInfo?.blockedWords = it.lst
            mBlockedWordsNum?.text = it.lst.size.toString()
        }.registerInBus(this)
        mQuitBtn?.setOnClickListener {v->
            ConfirmHaveTitlePop(
                v,
                getString(R.string.CONFIRM),
                getString(R.string.quit_group),
                getString(R.string.quit_tip),
                false,
            ) {
                // Leaving the group means unfollowing the owner; the Long id is converted to Int,
                // with 0 when no owner id is known.
                doFollowOperation(mOwnerId?.toInt() ?: 0)
            }
        }

    }

    override fun initView() {
        // These keys must match the ones written by start; the follow key is the uppercase one.
        mGroupId = intent.getLongExtra("key_group_id", 0)
        mIsOwner = intent.getBooleanExtra("key_group_owner", false)
        isFollow = intent.getBooleanExtra("KEY_GROUP_IS_FOLLOW", false)

        mNameTxt = findViewById(R.id.setting_group_name)

        mQuitBtn = findViewById(R.id.quit_group)

        mAcTxt = findViewById(R.id.setting_group_account)
        mBlackList = findViewById(R.id.setting_group_blacklist_tip)
        mBlackListNumTxt = findViewById(R.id.setting_group_blacklist)
        mBlockedWords = findViewById(R.id.setting_group_block_words)
        mBlockedWordsNum = findViewById(R.id.setting_group_block_words_num)
        mGroupArrow = findViewById(R.id.group_account_arrow)
        mGroupArrowHas = findViewById(R.id.group_account_arrow_has)
        mAcTxtHas = findViewById(R.id.setting_group_account_has)
        mDisturb = findViewById(R.id.setting_disturb_lay)
        mGift = findViewById(R.id.setting_gift_lay)
        mTop = findViewById(R.id.setting_top_lay)
        mQaTxt = findViewById(R.id.setting_group_qa_tip)
        mAdminManageTv = findViewById(R.id.im_setting_group_admin_manage)
        mGiftManageTv = findViewById(R.id.im_setting_group_gift_manage)
        mTrailerManageTv = findViewById(R.id.im_setting_group_trailer)
        mShareClapHouseTv = findViewById(R.id.im_setting_group_share_claphouse)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every subscription registered with registerInBus(this) in initListener, so events
        // arriving after the screen is gone do not touch its views.
        Bus.unregister(this)
    }

    /**
     * 查询群聊信息
     */
    private fun groupInfo() {
        ViewLoading.show(this)
        // The callback's first argument is the success flag and the second the group data; the
        // loading view is dismissed on any outcome, and nothing is filled when the flag is not
        // true or the data is null.
        ImSettingAPi.getGroupInfo(mGroupId, null) { s, o, _ ->
            ViewLoading.dismiss(this)
            if (s == true) {
                o?.let {
                    groupSettingInfo = GroupSettingInfo()
                    mOwnerId = it.ownerId
                    mNameTxt?.text =
                        if (it.groupName.isNullOrEmpty()) "set name" else it.groupName
                    // Missing counts show as "0"; the blacklist label must hold a number because
                    // the RefreshBlackListEvent handler parses it.
                    mBlackListNumTxt?.text = "${it.blackNum ?: 0}"
                    mBlockedWordsNum?.text = "${it.blockedWords?.size ?: 0}"
                    handlerAnnouncementInfo(it.description)
                    val disturbType = it.disturbStatus ?: 0
                    // Toggle states use the same codes the click handlers send: 1 means on for
                    // both disturb and top.
                    mDisturb?.isSelected = disturbType == 1
                    //true 显示 false 隐藏
                    mGift?.isSelected = LoginUtils.getGiftVisible() != 1
                    mTop?.isSelected = it.top == 1

                    groupSettingInfo?.blockedWords = it.blockedWords
                    // Takes the server's name, so an empty name stays empty and that is what
                    // IMUpdateGroupName receives.
                    groupSettingInfo?.groupName = it.groupName ?: ""
                    groupSettingInfo?.des = it.description ?: ""
                    groupSettingInfo?.disturbType = it.disturbStatus
                    groupSettingInfo?.groupId = it.groupId
                    groupSettingInfo?.top = it.top
                }

            }

        }
    }


    @SuppressLint("SetTextI18n")
    private fun handlerAnnouncementInfo(info: String?) {
        if (info.isNullOrEmpty()) {
            mAcTxt?.text = "set description"
            mGroupArrowHas?.visibility = View.GONE
            mAcTxtHas?.visibility = View.GONE
            mAcTxt?.visibility = View.VISIBLE
            mGroupArrow?.visibility = View.VISIBLE
        } else {
            mAcTxt?.text = "set description"
            mAcTxt?.visibility = View.INVISIBLE
            mGroupArrow?.visibility = View.GONE
            mGroupArrowHas?.visibility = View.VISIBLE
            mAcTxtHas?.visibility = View.VISIBLE
            mAcTxtHas?.text = info
        }
    }

    companion object {

        /**
         * Writes the three extras that initView reads; key_group_owner decides which rows initData
         * hides.
         */
        fun start(context: Context, groupId: Long, isOwner: Boolean, isFollow: Boolean) {
            StartActivityUtils.internalStartActivity(
                context, IMGroupSettingActivity::class.java, arrayOf(
                    "key_group_id" to groupId,
                    "key_group_owner" to isOwner,
                    "KEY_GROUP_IS_FOLLOW" to isFollow
                )
            )
        }
    }

    override fun onStart() {
        // Reports the page name to analytics before handing on to the base class.
        CAUtl.startPage("ClapHouse_Group_Setting")
        super.onStart()
    }

    /**
     * Writes the cached value first, then sends a request carrying only the group id and the new
     * status; the local IM session is updated only when the request succeeds, using 0 when no
     * group id is set.
     */
    private fun updateDisturb(newVa: Int) {
        groupSettingInfo?.disturbType = newVa
        ImSettingAPi.groupSetting(GroupSettingInfo().also {
            it.disturbType = newVa
            it.groupId = mGroupId
        }) { s, _, _ ->
            if (s == true) {
                IMHelper.updateSessionStatus(
                    mGroupId ?: 0,
                    disturbType = newVa
                )
            }
        }
    }

    /**
     * Stores the flag through LoginUtils only, with no server request; any value other than 1 is
     * stored as 0.
     */
    private fun updateGiftVisible(newVa: Int) {
        if (newVa == 1) {
            LoginUtils.setGiftVisible(1)
        } else {
            LoginUtils.setGiftVisible(0)
        }
    }

    /**
     * Same flow as updateDisturb for the pinned state: cache, request with id and top only, then
     * the session update on success.
     */
    private fun updateTop(newVa: Int) {
        groupSettingInfo?.top = newVa
        ImSettingAPi.groupSetting(GroupSettingInfo().also {
            it.top = newVa
            it.groupId = mGroupId
        }) { s, _, _ ->
            if (s == true) {
                IMHelper.updateSessionStatus(
                    mGroupId ?: 0,
                    top = newVa
                )
            }
        }
    }

    /**
     * Sends relationship 0 for the given user. On failure a network error toast shows and the
     * screen stays open; on success a follow state event with state 0 and a close conversation
     * event go out before finishing.
     */
    fun doFollowOperation(followUserId: Int) {
        ViewLoading.show(this)
        PersonalApi.setUserRelationshipFollow(
            followUserId,
            0
        ) { success ->
            ViewLoading.dismiss(this)
            if (!success) {
                ToastUtils.showAccountToast(
                    this,
                    com.zj.provider.R.string.Network_error_Please_try_again_later
                )
            } else {
                // The follow state event names mOwnerId rather than the followUserId argument.
                Bus.send(FollowButton.FollowStateEvent(0, mOwnerId?.toInt() ?: 0))

                Bus.send(CloseConversationEvent())
                finish()
            }
        }
    }

    fun share() {
        mGroupId?.let {
            // The link is the H5 base address plus a fixed path, with the group id as a query
            // parameter; it is inserted into the share text through String.format and also passed
            // to the share manager.
            val h5 = ElvaRixConstant.getH5UrlAddress + "/claphouse_h5/#/?lang=zh&groupId=" + it

            val text = getString(R.string.claphouse_dialog_share_text)
            val content = String.format(text, h5)

            // The result callback ignores all four of its arguments.
            val shareManager = IMNewShareManager(content, null, h5) { _, _, _, _ ->

            }

            val config = SharePopConfig.createByIMClapHouse()
            config.title = getString(R.string.Share)
            // The dialog anchors on the share row, so nothing opens if that view was not found.
            mShareClapHouseTv?.let { view ->
                shareManager.openShareDialog(view, config)
            }
        }

    }
}
