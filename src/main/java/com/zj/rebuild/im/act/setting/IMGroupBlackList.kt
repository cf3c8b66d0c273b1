/*
 * Shows a group's blacklist and lets the user take members off it. The group id comes from the
 * intent, and the list is loaded through ImSettingAPi.groupBlackList. During the load the loading
 * view moves between LOADING, NORMAL and NO_DATA. Each row's button calls blockUser with isBlock
 * false, which sends a BlockUserInfo to IMService.blockUser. On success it posts
 * RefreshBlackListEvent on the bus and reloads the list.
 */
package com.zj.rebuild.im.act.setting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RefreshBlackListEvent
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.api.Api
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getImUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.BlockUserInfo
import com.zj.provider.service.im.api.IMService
import com.zj.provider.service.imsetting.beans.GroupBlackListBean
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.rebuild.R
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Converter

/**
 *     desc   : 群黑名单
 */
class IMGroupBlackList : RBaseActivity() {
    /**
     * Read from the key_group_id extra, which gives 0 when the extra is absent; requests send 0 if
     * it is null.
     */
    private var mGroupId: Long? = 0

    /**
     * Each row's unblock button carries its bean in the view tag, so the click handler reads the
     * bean that row was last bound with.
     */
    private val adapter = object : BaseQuickAdapter<GroupBlackListBean, BaseViewHolder>(R.layout.setting_blaklist_item) {
        override fun convert(helper: BaseViewHolder, item: GroupBlackListBean?) {
            helper.setText(R.id.black_user_name, item?.nickName ?: "")
            val view = helper.getView<CircleImageView>(R.id.black_user_header)
            // A null or empty avatar becomes the relative path headpic/default.png; a non-empty
            // avatar is passed to loadUrl unchanged.
            var headerUrl = if ((item?.avatar ?: "").isEmpty() && view != null) "headpic/default.png"
            else item?.avatar ?: ""
            view.loadUrl(headerUrl)
            helper.getView<View>(R.id.setting_name_confirm).apply {
                tag = item

                setOnClickListener {
                    val listBean = it.tag as? GroupBlackListBean
                    // isBlock false becomes status 0 in blockUser; a missing tag or userId sends
                    // user id 0.
                    blockUser(mGroupId ?: 0, listBean?.userId?.toInt() ?: 0, false)

                }
            }
        }
    }
    private var mRecyclerView: RecyclerView? = null
    private var mBlackListLoading: BaseLoadingView? = null

    override fun getContentId() = R.layout.settinng_blacklist_lay

    override fun initListener() {
        // Relies on initView having set mRecyclerView; if it is still null, these safe calls do
        // nothing and the list gets no adapter.
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mRecyclerView?.adapter = adapter

        findViewById<View>(R.id.setting_update_b_back).setOnClickListener { finish() }
    }

    override fun initData() {
        blackList(true)

    }

    override fun initView() {
        mGroupId = intent.getLongExtra("key_group_id", 0)
        mRecyclerView = findViewById(R.id.setting_b_recycler)
        mBlackListLoading = findViewById(R.id.mBlackListLoading)
    }

    /**
     * Requests the blacklist with 0 as its second argument; isShowLoading only decides whether
     * LOADING is shown first, since every callback branch ends in NORMAL or NO_DATA.
     */
    private fun blackList(isShowLoading: Boolean = false) {
        if (isShowLoading)
            mBlackListLoading?.setMode(DisplayMode.LOADING)

        ImSettingAPi.groupBlackList(mGroupId, 0, { isOk, beans, _ ->
            if (isOk == true) {
                if (beans.isNullOrEmpty()) {
                    // Clears the old rows so that the last unblocked user disappears from the
                    // list.
                    adapter.setNewData(null)
                    mBlackListLoading?.setMode(DisplayMode.NO_DATA)
                } else {
                    mBlackListLoading?.setMode(DisplayMode.NORMAL)
                    adapter.setNewData(beans)
                }
            } else {
                // On failure the previous rows stay in the adapter while NO_DATA is shown.
                mBlackListLoading?.setMode(DisplayMode.NO_DATA)
            }
        })
    }

    /**
     * Status is 1 to block and 0 to unblock. A ViewLoading dialog stays up until the response
     * arrives; success then notifies listeners through RefreshBlackListEvent and reloads this
     * list.
     */
    fun blockUser(groupId: Long, userId: Int, isBlock: Boolean) {
        ViewLoading.show(this@IMGroupBlackList)
        val info = BlockUserInfo().apply {
            this.groupId = groupId

            blackUserId = userId
            status = if (isBlock) 1 else 0
        }

        // Builds a new IMService client for each call, using the IM base URL, the base headers, a
        // 5000 ms timeout and FastJson conversion.
        BaseApiProxy(IMService::class.java, NewApiErrorHandler)
            .baseUrl(getImUrl())
            .header(getBaseHeader())
            .timeOut(5000)
            .build(object : ApiFactory<IMService>() {
                override val debugAble: Boolean = Api.isDebugAndLogsAble()()

                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({
                it.blockUser(info)
            }) { isOk, _, _ ->
                ViewLoading.dismiss(this@IMGroupBlackList)
                // A failure only dismisses the dialog, so the list is not reloaded.
                if (isOk) {
                    Bus.send(RefreshBlackListEvent())
                    blackList(true)
                }
            }
    }
}
