/*
 * Shows a group's black list in a RecyclerView and lets the user remove members from it. initView
 * reads the group id from the intent, and initData then fetches the list through ImSettingAPi and
 * feeds the adapter, setting the loading view to normal or no-data. Each row's remove button calls
 * blockUser with isBlock false. On success it posts RefreshBlackListEvent on the bus and reloads
 * the list with the loading state shown.
 */
package com.zj.rebuild.setting.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RefreshBlackListEvent
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.api.Api
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.BlockUserInfo
import com.zj.provider.service.im.api.IMService
import com.zj.provider.service.imsetting.beans.GroupBlackListBean
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.provider.service.partition.beans.SuccessModel
import com.zj.rebuild.R
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.HttpException

class IMGroupBlackList : RBaseActivity() {
    private var mBlackListLoading: BaseLoadingView? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Read from the "key_group_id" extra in initView, which yields 0 when the extra is missing.
     */
    private var mGroupId: Long? = 0L

    /**
     * A failed call and a null or empty list both end in NO_DATA, but only the empty case clears
     * the adapter. After a failure the previous rows remain in it.
     */
    private fun blackList(isShowLoading: Boolean = false) {
        if (isShowLoading){
            mBlackListLoading?.setMode(DisplayMode.LOADING)
        }
        ImSettingAPi.groupBlackList(mGroupId, 0L) { success: Boolean?, list: List<GroupBlackListBean>?, _: HttpException? ->
            if (success == true) {
                if (list == null || list.isEmpty()) {
                    adapter.setNewData(null)
                    mBlackListLoading?.setMode(DisplayMode.NO_DATA)
                } else {
                    mBlackListLoading?.setMode(DisplayMode.NORMAL)
                    adapter.setNewData(list)
                }
            } else {
                mBlackListLoading?.setMode(DisplayMode.NO_DATA)
            }
        }
    }

    override fun getContentId(): Int = R.layout.settinng_blacklist_lay

    override fun initData() {
        blackList(true)
    }

    override fun initListener() {
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mRecyclerView?.adapter = adapter
        findViewById<View>(R.id.setting_update_b_back).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        mGroupId = intent.getLongExtra("key_group_id", 0L)
        mRecyclerView =
            findViewById(R.id.setting_b_recycler)
        mBlackListLoading = findViewById(R.id.mBlackListLoading)
    }

    /**
     * Created with the activity, so it already exists when initListener attaches it and when any
     * list callback calls setNewData.
     */
    private val adapter =
        object : BaseQuickAdapter<GroupBlackListBean, BaseViewHolder>(R.layout.setting_blaklist_item) {
            override fun convert(helper: BaseViewHolder, item: GroupBlackListBean?) {
                helper.setText(R.id.black_user_name, item?.nickName ?: "")
                val v =
                    helper.getView<CircleImageView>(R.id.black_user_header)
                // A null or empty avatar is replaced by the "headpic/default.png" path when the
                // header view was found; otherwise the avatar, or an empty string, is loaded.
                loadUrl(v, if (item?.avatar.isNullOrEmpty() && v != null) "headpic/default.png" else item?.avatar ?: "")
                // the bound item is read back from the tag on click
                helper.getView<View>(R.id.setting_name_confirm).tag = item
                helper.getView<View>(R.id.setting_name_confirm).setOnClickListener { v1 ->
                    val tag = v1.tag as? GroupBlackListBean
                    // A missing user id on the tag becomes 0 before the call.
                    blockUser(mGroupId ?: 0L, (tag?.userId ?: 0L).toInt(), false)//0表示移除黑名单，1表示拉黑
                }
            }
        }

    /**
     * Sends status 1 to block and 0 to unblock. The blocking ViewLoading is dismissed on every
     * result, but the bus event and the reload happen only on success, so a failed request leaves
     * the list as it was.
     */
    fun blockUser(groupId: Long, userId: Int, isBlock: Boolean) {
        ViewLoading.show(this)
        val userInfo = BlockUserInfo()
        userInfo.groupId = groupId
        userInfo.blackUserId = userId
        userInfo.status = if (isBlock) 1 else 0
        Api.getIMApi<IMService>().request({ it.blockUser(userInfo) }) { isSuccess, _: SuccessModel?, _: HttpException? ->
            ViewLoading.dismiss(this)
            if (isSuccess) {
                Bus.send(RefreshBlackListEvent())
                blackList(true)
            }
        }
    }

}
