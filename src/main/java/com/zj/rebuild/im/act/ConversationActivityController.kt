/*
 * Loads and tracks the data behind a group conversation screen. initData stores the owner and
 * group ids, and getGroupInfo then fetches the group settings. For anyone but the owner, it
 * compares the server's notice and activity timestamps with the locally stored group record to
 * decide whether to show a notice or a delayed activity popup, and it finishes by loading the
 * owner's personal and auth info. Results reach the screen only through the lateinit
 * viewLoadingStatus and showGroupNotice callbacks, so both must be assigned before getGroupInfo
 * runs. Local record reads and writes go through AsyncDBUtils, while follow and live checks are
 * separate entry points that update isFollow and isLiving.
 */
package com.zj.rebuild.im.act

import android.view.Gravity
import android.view.View
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.IMHelper
import com.zj.database.entity.GroupInfoEntity
import com.zj.loading.DisplayMode
import com.zj.provider.service.im.TrailerInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.provider.service.imsetting.beans.GroupInfoBean
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.personal.PersonalApi
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.rebuild.R
import com.zj.rebuild.im.act.setting.IMUpdateAnnouncement
import com.zj.rebuild.im.utils.AsyncDBUtils
import com.zj.rebuild.im.widget.IMActivityPop

/**
 * Function ： 群聊天
 *
 */

class ConversationActivityController(val activity: ConversationActivity) {

    private var personInfo: PersonalInfoBean? = null
        set(value) {
            field = value
            // A followStatus of 1 gives true; any other status, or a null bean, gives false,
            // because null == 1 is false.
            isFollow = value?.followStatus == 1
        }

    /**
     * Without this JVM name, the property's default getter getMConversationInfo would clash with
     * the explicit function of the same name below.
     */
    @get:JvmName("conversationInfo")
    var mConversationInfo: ConversationBaseInfo? = null

    private var mGroupInfoBean: GroupInfoBean? = null
    private var mGroupId: Long? = null
    /**
     * Stays 0 until initData is called, so API calls made earlier send owner id 0.
     */
    private var mOwnerId: Int = 0

    fun getPersonInfo() = personInfo
    fun getMConversationInfo() = mConversationInfo
    fun getMGroupInfoBean() = mGroupInfoBean
    fun getMGroupId() = mGroupId
    fun getMOwnerId() = mOwnerId

    /**
     * Null until personInfo is first assigned; follow treats null the same as not followed.
     */
    var isFollow: Boolean? = null
    var isAuthed: Boolean = false
    var isInitFragment: Boolean = false

    var isLiving: Boolean = false
    var isShowingFollow = false
    var isShowingNotice = false

    companion object {
        data class ConversationBaseInfo(
            val ownerId: Int,
            val groupId: Long?,
            val groupName: String?,
            var locationMsgId: Long?,
            var locationMsgFromSender: Boolean?,
            var groupState: Int?,
            val isRequestGroupInfo: Boolean
        )
    }

    lateinit var viewLoadingStatus: (DisplayMode) -> Unit
    lateinit var showGroupNotice: (groupInfo: GroupInfoBean) -> Unit

    private fun getGroupNotice(groupInfoBean: GroupInfoBean, groupInfo: GroupInfoEntity) {
        // The elvis operators bind tighter than >, so a missing local time counts as 0. For
        // example, server 200 against local 150 passes, while server 150 against local 150 does
        // not. When the description is empty, nothing is shown and the time is only saved locally,
        // so the same notice is not considered again.
        if (groupInfoBean.noticeTime != null && groupInfoBean.noticeTime ?: 0 > groupInfo.noticeTime ?: 0) {
            if (groupInfoBean.description.isNullOrEmpty()) {
                updateNoticeTime()
            } else {
                showGroupNotice.invoke(groupInfoBean)
            }
        }
    }

    /**
     * Does nothing when no group id is known. A missing row or a failed read still yields an empty
     * GroupInfoEntity, which updateGroupInfoData fills from mGroupInfoBean when its groupId is 0.
     */
    private fun getLocalGroupInfo(resultGroupInfo: (groupInfo: GroupInfoEntity) -> Unit) {
        val groupId = mGroupId
        if (groupId != null) {
            AsyncDBUtils.execute(object : AsyncDBUtils.Companion.BaseDBAction<GroupInfoEntity>() {
                override fun execute(): GroupInfoEntity {
                    return IMHelper.getLocalGroupInfo(groupId) ?: GroupInfoEntity()
                }

                override fun executeFail(t: Throwable?) {
                    super.executeFail(t)
                    resultGroupInfo.invoke(GroupInfoEntity())
                }

                override fun executeSuccess(result: GroupInfoEntity) {
                    resultGroupInfo.invoke(result)
                }
            })
        }
    }

    /**
     * Shows the trailer only when its updateTime is strictly newer than the stored activityTime.
     * The new time is saved first, so the same trailer will not pass this check again.
     */
    private fun getGroupActivity(groupInfo: GroupInfoEntity) {
        if (mGroupInfoBean == null) return
        mGroupId?.let {
            IMApi.getGroupTrailer(it) { success, trailerInfo ->
                if (success && trailerInfo != null && trailerInfo.updateTime != null) {
                    if (trailerInfo.updateTime ?: 0 > (groupInfo.activityTime ?: 0)) {
                        groupInfo.apply {
                            updateGroupInfoData(this, trailerInfo.updateTime)
                            showActivityPop(trailerInfo)
                        }
                    }
                }
            }
        }
    }

    private fun getPersonalInfo() {
        PersonalApi.getPersonalInfo(mOwnerId) { success, data, msg ->
            personInfo = data
            if (success) {
                getUserAuthInfo()
            } else {
                viewLoadingStatus(DisplayMode.NO_NETWORK)
            }
        }
    }

    /**
     * isAuthed becomes true only here or in initData; either failure path shows the no-network
     * state.
     */
    private fun getUserAuthInfo() {
        IMApi.getUserAuthInfo(mOwnerId) { success, trailerInfo ->
            if (success && trailerInfo != null) {
                isAuthed = true
                viewLoadingStatus(DisplayMode.NONE)
            } else {
                viewLoadingStatus(DisplayMode.NO_NETWORK)
            }
        }
    }

    private fun showActivityPop(trailerInfo: TrailerInfo) {
        // Runs on the main looper after 3000 ms. The destroyed check and the personInfo lookup
        // happen when it fires, so the popup is skipped if the screen closed or personal info is
        // still missing.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            if (!activity.isDestroy()) {
                personInfo?.let {
                    val view = activity.findViewById<View>(R.id.im_conversation_title)
                    IMActivityPop(view).showPop(trailerInfo, it)
                }
            }
        }, 3000)
    }

    /**
     * The write's outcome is ignored; callers continue without waiting for it.
     */
    private fun updateGroupInfo(groupInfoEntity: GroupInfoEntity) {
        AsyncDBUtils.execute(object : AsyncDBUtils.Companion.BaseDBAction<Boolean>() {
            override fun execute(): Boolean {
                IMHelper.insertOrUpdateLocalGroupInfo(groupInfo = groupInfoEntity)
                return true
            }

            override fun executeSuccess(result: Boolean) {
            }
        })
    }

    /**
     * A passed-in activityTime of null leaves the stored activityTime unchanged, which is how
     * updateNoticeTime saves only the notice time.
     */
    private fun updateGroupInfoData(groupInfo: GroupInfoEntity, activityTime: Long?) {
        if (mGroupInfoBean == null) return
        if (groupInfo.groupId == 0L) {
            groupInfo.groupName = mGroupInfoBean?.groupName
            groupInfo.groupId = mGroupInfoBean?.groupId ?: 0L
            groupInfo.ownerId = mOwnerId
            groupInfo.noticeTime = mGroupInfoBean?.noticeTime
            groupInfo.groupStatus = mGroupInfoBean?.groupStatus
            groupInfo.description = mGroupInfoBean?.description
        }
        if (activityTime != null) {
            groupInfo.activityTime = activityTime
        }
        updateGroupInfo(groupInfo)
    }

    fun checkIsLiving(isLivingRet: (isLiving: Boolean) -> Unit) {
        // Only one owner id is sent, so only the first result is read. isLiving is set to true
        // here but never reset to false, and on failure the callback is not invoked.
        LiveApi.checkIsLiving(arrayListOf(mOwnerId)) { success, data ->
            if (success) {
                if (data?.get(0)?.living == true) {
                    isLiving = true
                }
                isLivingRet.invoke(isLiving)
            }
        }
    }

    fun follow(followRet: (isFollow: Boolean) -> Unit) {
        // Sends 1 (follow) when not followed or still unknown, and 0 otherwise; a success toast
        // appears only for a follow, not for an unfollow.
        val status = if (isFollow != true) 1 else 0
        PersonalApi.setUserRelationshipFollow(mOwnerId, status, activity) { isSuccess ->
            if (isSuccess) {
                isFollow = status == 1
                if (status == 1 && !activity.isDestroy()) {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.follow_success),
                        Gravity.CENTER
                    )
                }
                isFollow?.let { followRet.invoke(it) }
            }
            if (!isSuccess && !activity.isDestroy()) {
                ToastUtils.showAccountToast(activity, R.string.Network_error_Please_try_again_later)
            }
        }
    }

    fun getGroupInfo() {
        // The loading state is skipped when already authed, which initData sets whenever a group
        // id is given.
        if (!isAuthed) viewLoadingStatus(DisplayMode.LOADING)
        ImSettingAPi.getGroupInfo(mGroupId, mOwnerId.toLong()) { isSuccess, data, msg ->
            if (isSuccess == true) {
                if (null == data || data.groupId == null) {
                    viewLoadingStatus.invoke(DisplayMode.NONE)
                } else {
                    mGroupInfoBean = data
                    mGroupId = data.groupId
                    // The owner skips the notice and activity checks entirely.
                    if (!isOwner()) {
                        getLocalGroupInfo {
                            getGroupNotice(data, it)
                            getGroupActivity(it)
                        }
                    }
                    // copy runs only when mConversationInfo was already set elsewhere; if it is
                    // null, it stays null.
                    mConversationInfo = mConversationInfo?.copy(
                        ownerId = mOwnerId,
                        groupId = mGroupId,
                        isRequestGroupInfo = true
                    )
                    getPersonalInfo()
                }
            } else {
                viewLoadingStatus.invoke(DisplayMode.NO_NETWORK)
            }
        }
    }

    /**
     * The parameters shadow the fields of the same name, so the explicit this. is required here. A
     * known group id counts as authed, which suppresses the loading state in getGroupInfo.
     */
    fun initData(mGroupId: Long?, mOwnerId: Int) {
        this.mOwnerId = mOwnerId
        this.mGroupId = mGroupId
        if (mGroupId != null) {
            isAuthed = true
        }
    }

    fun isOwner() = mOwnerId == LoginUtils.getUserId()

    /**
     * Does nothing until getGroupInfo has stored a group bean. A missing description is passed on
     * as an empty string.
     */
    fun startAnnouncement() {
        if (null != mGroupInfoBean) {
            val groupInfo = GroupSettingInfo()
            groupInfo.groupName = mGroupInfoBean!!.groupName
            groupInfo.des = mGroupInfoBean!!.description ?: ""
            groupInfo.disturbType = mGroupInfoBean!!.disturbStatus
            groupInfo.groupId = mGroupInfoBean!!.groupId
            groupInfo.top = mGroupInfoBean!!.top

            StartActivityUtils.internalStartActivity(
                activity, IMUpdateAnnouncement::class.java, Pair("key_group_info", groupInfo), Pair(
                    "key_group_owner", isOwner()
                )
            )
        }
    }

    /**
     * Copies the server's noticeTime into the local record, so getGroupNotice's strict comparison
     * no longer fires for that same notice.
     */
    fun updateNoticeTime() {
        if (mGroupInfoBean == null) return
        mGroupInfoBean?.noticeTime?.let { time ->
            getLocalGroupInfo {
                it.apply {
                    noticeTime = time
                    updateGroupInfoData(this, null)
                }
            }
        }
    }
}
