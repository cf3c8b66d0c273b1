/*
 * Shows and edits one group chat's settings: name, description, black-list count, do-not-disturb,
 * pin-to-top and a quit action. initView reads the group id, owner flag and follow flag from the
 * intent and binds the views. initData then hides rows by role and loads the group through
 * groupInfo, which fills both the views and the cached groupSettingInfo handed to the name and
 * description editors. Toggles write through ImSettingAPi and, on success, to IMHelper's session
 * state. Bus events from the editors and the black list refresh the shown values, and onStart and
 * onStop report page entry and viewing time.
 */
package com.zj.rebuild.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.event.RefreshBlackListEvent
import com.ixrazo.baselibrary.event.RefreshGroupDesEvent
import com.ixrazo.baselibrary.event.RefreshGroupNameEvent
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.analyticSdk.CCAnalytic
import com.zj.ccIm.core.IMHelper
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.common.widget.dialogs.ConfirmHaveTitlePop
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.im.act.RewardSettingActivity
import java.util.concurrent.TimeUnit

class IMGroupSettingActivity : RBaseActivity() {

    private var mQuitBtn: TextView? = null
    private var mNameTxt: TextView? = null
    private var mAcTxt: TextView? = null
    private var mGroupArrow: ImageView? = null
    private var mBlackListNumTxt: TextView? = null
    private var mAcTxtHas: TextView? = null
    private var mGroupArrowHas: ImageView? = null
    private var mDisturb: View? = null
    private var mTop: View? = null
    private var mQaTxt: TextView? = null

    /**
     * Cached copy of the loaded settings handed to the name and description editors; it stays null
     * until groupInfo succeeds, so editors opened earlier are given null.
     */
    private var groupSettingInfo: GroupSettingInfo? = null
    /**
     * Group id from the intent; getLongExtra turns a missing extra into 0.
     */
    private var mGroupId: Long? = 0
    /**
     * Filled from the server's ownerId in groupInfo and used as the user id to unfollow when
     * quitting; it keeps 0 until then.
     */
    internal var mOwnerId: Long? = 0
    private var isFollow: Boolean? = false
    private var mIsOwner: Boolean? = false
    /**
     * Epoch milliseconds stamped in onStart, reported again in onStop, then reset to 0.
     */
    private var enterPageTime: Long = 0//进入此页面时间

    //执行退群的具体操作
    internal fun doFollowOperation(followUserId: Int) {
        ViewLoading.show(this)
        // Quitting works by unfollowing the group owner: the call passes the owner id with 0 as
        // the relationship value. On success a FollowStateEvent with 0 and the owner id is
        // broadcast and the main screen is opened by class name. On failure only a network-error
        // toast appears, and the spinner is dismissed either way.
        PersonalApi.setUserRelationshipFollow(followUserId, 0) { result ->
            ViewLoading.dismiss(this)
            if (result) {
                Bus.send(FollowButton.FollowStateEvent(0, mOwnerId?.toInt()
                        ?: 0))
                startAct(this, "com.ixrazo.elvarix.rebuild.act.MainActivity2")
            } else {
                ToastUtils.showAccountToast(this, com.zj.provider.R.string.Network_error_Please_try_again_later)
            }
        }
    }

    /**
     * Fetches the group by mGroupId and, only when the call reports success with a body, rebuilds
     * groupSettingInfo from scratch and updates the views; on failure the views keep their layout
     * defaults and no message is shown.
     */
    private fun groupInfo() {
        ViewLoading.show(this)
        ImSettingAPi.getGroupInfo(mGroupId) { isOK, res, excep ->
            ViewLoading.dismiss(this)
            if (isOK == true && res != null) {
                groupSettingInfo = GroupSettingInfo()
                mOwnerId = res.ownerId
                // An empty or null name shows the literal prompt "set name" on screen while the
                // cached name stays empty.
                mNameTxt?.text = if (res.groupName.isNullOrEmpty()) "set name" else res.groupName
                // A null black-list count shows as "0"; the RefreshBlackListEvent handler later
                // parses this text back to a number.
                mBlackListNumTxt?.text = (res.blackNum
                        ?: 0).toString()
                handlerAnnouncementInfo(res.description)
                val setType = res.disturbStatus ?: 0
                // Server value 1 marks the switch as selected; any other value, including a
                // missing status treated as 0, leaves it off.
                mDisturb?.isSelected = setType == 1
                mTop?.isSelected = res.top == 1
                // Takes the server's name, so an empty name stays empty.
                groupSettingInfo?.groupName = res.groupName ?: ""
                groupSettingInfo?.des = res.description ?: ""
                groupSettingInfo?.disturbType = res.disturbStatus
                groupSettingInfo?.groupId = res.groupId
                groupSettingInfo?.top = res.top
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


    //修改群信息
    private fun jumpOperator(isOwner: Boolean?, isName: Boolean) {
        // Only the owner can open the editor, and only the name branch does anything; a call with
        // isName false or from a non-owner does nothing. The editor gets groupSettingInfo, which
        // is null if the load has not finished.
        if (isOwner == true) {
            if (isName) {//名称
                StartActivityUtils.internalStartActivity(this, IMUpdateGroupName::class.java,
                        pairs = arrayOf("key_group_info" to groupSettingInfo))
            }
        }
    }

    private fun updateDisturb(newVa: Int) {
        // The cached value changes at once so editors opened later see it; the request carries a
        // fresh object with only the group id and the new status set, so other settings are not
        // sent.
        groupSettingInfo?.disturbType = newVa
        val groupSettingInfo = GroupSettingInfo()
        groupSettingInfo.disturbType = newVa
        groupSettingInfo.groupId = mGroupId
        ImSettingAPi.groupSetting(groupSettingInfo) { isOK, os, excep ->
            if (isOK == true) {
                // The value sent in the request is used directly.
                IMHelper.updateSessionStatus(mGroupId ?: 0,
                        disturbType = newVa)
            }
        }
    }

    private fun updateTop(newVa: Int) {
        // Same pattern as updateDisturb for the pin flag: update the cache first, send a minimal
        // object, then update the session's top value in IMHelper only when the server call
        // succeeds.
        groupSettingInfo?.top = newVa
        val groupSettingInfo = GroupSettingInfo()
        groupSettingInfo.top = newVa
        groupSettingInfo.groupId = mGroupId
        ImSettingAPi.groupSetting(groupSettingInfo) { isOK, os, excep ->
            if (isOK == true) {
                IMHelper.updateSessionStatus(mGroupId ?: 0,
                        top = newVa)
            }
        }
    }

    //根据是否是群主隐藏一些UI
    override fun initData() {
        // Loads asynchronously, so the role-based hiding below runs before the data arrives;
        // mIsOwner and isFollow must already have been read in initView.
        groupInfo()
        // Owners lose the pin-to-top row. Non-owners lose the black list, the name arrow and the
        // reward settings, and see the quit button only when isFollow is true.
        if (mIsOwner == true) {//群主
            findViewById<View>(R.id.setting_group_spacer3).visibility = View.GONE
            //置顶
            findViewById<View>(R.id.setting_group_top).visibility = View.GONE
            findViewById<View>(R.id.setting_top_lay).visibility = View.GONE
        } else if (mIsOwner == false) {//非群主
            findViewById<View>(R.id.setting_group_blacklist_tip).visibility = View.GONE
            findViewById<View>(R.id.setting_group_blacklist).visibility = View.GONE
            //黑名单箭头隐藏
            findViewById<View>(R.id.group_blacklist_arrow).visibility = View.GONE
            findViewById<View>(R.id.setting_group_spacer2).visibility = View.GONE
            findViewById<View>(R.id.setting_group_spacer3).visibility = View.GONE
            //修改群名称箭头隐藏
            findViewById<View>(R.id.group_name_arrow).visibility = View.INVISIBLE
            //打赏设置隐藏
            mQaTxt?.visibility = View.GONE
            //退群
            if (isFollow == true) {
                mQuitBtn?.visibility = View.VISIBLE
            } else if (isFollow == false) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                mQuitBtn?.visibility = View.INVISIBLE
            }
        }
    }

    override fun getContentId(): Int {
        return R.layout.setting_group_home_lay
    }

    override fun initListener() {
        mDisturb?.setOnClickListener {
            // The selected state is flipped before the request, and the new state maps to 1 for on
            // and 0 for off.
            it.isSelected = !it.isSelected
            updateDisturb(if (it.isSelected) 1 else 0)
        }
        mTop?.setOnClickListener {
            it.isSelected = !it.isSelected
            updateTop(if (it.isSelected) 1 else 0)
        }
        findViewById<View>(R.id.setting_back).setOnClickListener { finish() }
        mAcTxt?.setOnClickListener {
            StartActivityUtils.internalStartActivity(this, IMUpdateAnnouncement::class.java,
                    pairs = arrayOf("key_group_info" to groupSettingInfo,
                            "key_group_owner" to mIsOwner))
        }
        mAcTxtHas?.setOnClickListener {
            StartActivityUtils.internalStartActivity(this, IMUpdateAnnouncement::class.java,
                    pairs = arrayOf("key_group_info" to groupSettingInfo,
                            "key_group_owner" to mIsOwner))
        }

        // Routed through jumpOperator, so taps by non-owners do nothing.
        mNameTxt?.setOnClickListener { jumpOperator(mIsOwner, true) }
        mQaTxt?.setOnClickListener {
            // 群主打赏设置界面
            RewardSettingActivity.start(this, mGroupId ?: 0)
        }
        //黑名单
        findViewById<View>(R.id.setting_group_blacklist).setOnClickListener {
            StartActivityUtils.internalStartActivity(this, IMGroupBlackList::class.java,
                    pairs = arrayOf("key_group_id" to groupSettingInfo?.groupId))
        }
        //修改群信息
        Bus
                .bus
                .ofType(RefreshGroupNameEvent::class.java)
                .subscribe { event ->
                    groupSettingInfo?.groupName = event.newName
                    // Keeps the screen in step with the cached name updated above, without
                    // reloading the group.
                    mNameTxt?.text = event.newName
                }.registerInBus(this)
        Bus
                .bus
                .ofType(RefreshGroupDesEvent::class.java)
                .subscribe { event ->
                    groupSettingInfo?.des = event.newDes
                    // Reuses the same visibility switch as the initial load, so clearing the
                    // description brings back the prompt.
                    handlerAnnouncementInfo(event.newDes)
                }.registerInBus(this)
        //刷新黑名单人数
        Bus
                .bus
                .ofType(RefreshBlackListEvent::class.java)
                .subscribe { event ->
                    val result = Integer.parseInt(mBlackListNumTxt?.text.toString()) - 1
                    // Each event lowers the shown count by one, floored at zero: "3" becomes "2",
                    // and "0" stays "0".
                    mBlackListNumTxt?.text = if (result < 0) "0" else result.toString()
                }.registerInBus(this)
        //退群
        mQuitBtn?.setOnClickListener { v ->
            ConfirmHaveTitlePop(v,
                    getString(R.string.CONFIRM),
                    getString(R.string.quit_group),
                    getString(R.string.quit_tip),
                    false) {
                // Runs only after the user confirms in the dialog; the owner id is narrowed to
                // Int, with 0 when it is still null.
                doFollowOperation(mOwnerId?.toInt() ?: 0)
            }
        }
    }

    override fun initView() {
        // Missing extras default to 0 and false, so a screen opened without them loads group 0 as
        // a non-owner who does not follow.
        mGroupId = intent.getLongExtra(KEY_GROUP_ID, 0)
        mIsOwner = intent.getBooleanExtra(KEY_GROUP_OWNER, false)
        isFollow = intent.getBooleanExtra(KEY_GROUP_IS_FOLLOW, false)
        mNameTxt = findViewById(R.id.setting_group_name)
        mQuitBtn = findViewById(R.id.quit_group)
        mAcTxt = findViewById(R.id.setting_group_account)
        // The count text shares its id with the black-list row whose click listener opens
        // IMGroupBlackList.
        mBlackListNumTxt = findViewById(R.id.setting_group_blacklist)
        mGroupArrow = findViewById(R.id.group_account_arrow)
        mAcTxtHas = findViewById(R.id.setting_group_account_has)
        mGroupArrowHas = findViewById(R.id.group_account_arrow_has)
        mDisturb = findViewById(R.id.setting_disturb_lay)
        mTop = findViewById(R.id.setting_top_lay)
        mQaTxt = findViewById(R.id.setting_group_qa_tip)
    }

    override fun onStart() {
        super.onStart()
        // Starts a timer named after this class; onStop finishes it to measure time spent on the
        // page.
        CCAnalytic.get()?.startTimer(IMGroupSettingActivity::class.java.name)
        enterPageTime = System.currentTimeMillis()
        CCAnalytic.get()?.trackEvent(
                eventName = "enter_page",
                properties = arrayOf(
                        "page_name" to "ClapHouse_Group_Setting",
                        "enter_page_time" to enterPageTime))
    }

    override fun onStop() {
        super.onStop()
        // Duration in milliseconds from the analytics timer, or 0 when the analytics instance or
        // timer is missing.
        val duration = CCAnalytic.get()?.finishTimer(IMGroupSettingActivity::class.java.name)?.duration(TimeUnit.MILLISECONDS) ?: 0L

        // quit_page_time is derived, not measured: entering at 1,000,000 ms with a 5,000 ms
        // duration reports 1,005,000.
        CCAnalytic.get()?.trackEvent(
                eventName = "view_page",
                properties = arrayOf(
                        "page_name" to "ClapHouse_Group_Setting",
                        "enter_page_time" to enterPageTime,
                        "duration" to duration,
                        "quit_page_time" to enterPageTime + duration))
        enterPageTime = 0
    }

    companion object {

        /**
         * Launch entry point; initView reads the three extras back under the same keys.
         */
        fun start(context: Context, groupId: Long, isOwner: Boolean, isFollow: Boolean) {
            StartActivityUtils.internalStartActivity(context, IMGroupSettingActivity::class.java,
                    pairs = arrayOf(KEY_GROUP_ID to groupId,
                            KEY_GROUP_OWNER to isOwner,
                            KEY_GROUP_IS_FOLLOW to isFollow))
        }

        internal const val KEY_GROUP_ID: String = "key_group_id"
        internal const val KEY_GROUP_OWNER: String = "key_group_owner"
        /**
         * Unlike the other two keys, this value is upper-case, so readers must use the constant
         * rather than retype the string.
         */
        internal const val KEY_GROUP_IS_FOLLOW: String = "KEY_GROUP_IS_FOLLOW"
    }
}
