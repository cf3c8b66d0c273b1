/*
 * Shows a paged list of a group's members, and each row's button makes that member an admin or
 * removes the role. The activity reads the group id from its launch intent and hands the list,
 * refresh layout and loading view to RequestListHelper. As that helper's delegate it supplies
 * `request` for pages, `itemLayoutId` for the row layout and `bind` to fill each row. A button
 * click sends the role change through `IMApi.setIMAdmin`. `setBg` then restyles the button and
 * writes the new role into the row's data, so a later rebind of that row shows the same state.
 */
package com.zj.rebuild.im.act.setting

import android.content.Context
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.parseIntent
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.loading.BaseLoadingView
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.IMItemAdminInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.personal.upload.RequestListDelegate
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.views.list.refresh.layout.RefreshLayout

class IMGroupAdminSettingActivity : RBaseActivity(), RequestListDelegate<IMItemAdminInfo> {


    companion object {
        /**
         * Passes groupId as the launch extra, which initView reads back with parseIntent<Long>, so
         * both sides must use the Long type.
         */
        fun start(context: Context, groupId: Long) {
            StartActivityUtils.startActivity<IMGroupAdminSettingActivity>(
                context, groupId
            )
        }
    }

    /**
     * Stays 0 until initView parses the intent, and the activity finishes if no id is found there.
     */
    private var groupId = 0L
    /**
     * Built with this activity as its delegate, so the helper drives request, bind and
     * itemLayoutId.
     */
    private val requestListHelper = RequestListHelper<IMItemAdminInfo>(this)

    private var rvGroupUserList: RecyclerView? = null
    private var blvLoading: BaseLoadingView? = null
    private var refreshAdmin: RefreshLayout? = null
    private var goBack: AppCompatImageView? = null
    private var tvAdminTitle: TextView? = null
    private var ivSearch: AppCompatImageView? = null

    // set ui 以及指定图片资源
    internal fun setBg(context: Context, boolean: Boolean,
                       button: AppCompatTextView,
                       role: Int, data: IMItemAdminInfo) {
        // role is the change that was sent (1 set, 0 cancel) and boolean is whether the call
        // succeeded. Only on success is data.role rewritten, so the row's stored role matches what
        // the server accepted. On failure the button and role stay as they were and only a toast
        // is shown.
        if (boolean) {  // 网络请求成功
            if (role == 1) {   // set admin
                button.setBackgroundResource(R.drawable.im_item_admin_set_gray_bg)
                button.text = getString(R.string.im_setting_cancel_admin)
                button.setTextColor(ContextCompat.getColor(context, R.color.im_msg_text_color_gray))
                // Stored as 2, not 1, because bind treats only role 2 as an admin. Writing 1 would
                // make a rebind show the set-admin style again.
                data.role = 2 // set admin role
                ToastUtils.showAccountToast(context, getString(R.string.im_setting_admin_set_success))
            } else {   //  role == 0  cancel admin
                button.setBackgroundResource(R.drawable.im_item_admin_set_bg)
                button.text = getString(R.string.set_up_admin)
                button.setTextColor(ContextCompat.getColor(context, R.color.color_FFFCA10D))
                data.role = 0 // set normal role
                ToastUtils.showAccountToast(context, getString(R.string.im_setting_admin_cancel_success))
            }
        } else { // 网络请求失败
            if (role == 1) {
                ToastUtils.showAccountToast(context, getString(R.string.im_setting_admin_set_failed))
            } else {
                ToastUtils.showAccountToast(context, getString(R.string.im_setting_admin_cancel_failed))
            }
        }

    }

    /**
     * A refresh asks for page 0 and, on success, sets mPageNum to 1. A load-more asks for mPageNum
     * and adds one on success. Example: refresh asks page 0 and mPageNum becomes 1; the next
     * load-more asks page 1 and mPageNum becomes 2. A failed call leaves mPageNum alone, so a
     * retry asks for the same page. Null data is passed on as an empty list.
     */
    override fun request(refresh: Boolean, response: (Boolean, List<IMItemAdminInfo>) -> Unit) {
        val page = if (refresh) 0 else mPageNum
        // Pages hold 20 members each.
        IMApi.getGroupUserList(groupId, page, 20) { success, data ->
            if (success) {
                mPageNum = if (refresh) 1 else mPageNum + 1
            }
            response(success, data ?: emptyList())
        }
    }

    /**
     * Next page for load-more, changed only by successful requests.
     */
    private var mPageNum = 0
    override fun getContentId(): Int {
        return R.layout.im_group_admin_setting_add_manager_activity
    }

    override fun initListener() {
        super.initListener()
        goBack?.setOnClickListener {
            onBackPressed()
        }
        ivSearch?.setOnClickListener {
            IMGroupAdminSearchUserActivity.start(this, groupId)
        }
    }

    override fun initView() {
        super.initView()
        // With no id in the intent, the activity finishes and returns before any view lookup.
        val groupIdParsed = intent.parseIntent<Long>()
        if (groupIdParsed == null) {
            finish()
            return
        }
        groupId = groupIdParsed

        goBack = find(R.id.im_group_admin_add_manager_back)
        tvAdminTitle = find(R.id.im_group_admin_add_manager_title)
        rvGroupUserList = find(R.id.im_group_admin_add_manager_rv)
        ivSearch = find(R.id.im_group_admin_add_manager_search_icon)

        blvLoading = find(R.id.im_group_admin_add_manager_loading)
        refreshAdmin = find(R.id.im_group_admin_add_manager_refresh_layout)

        rvGroupUserList?.run {
            requestListHelper.initView(this,
                refreshAdmin,
                blvLoading, true, true)
        }

        //设置 divider
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // getDrawable can return null, in which case the decoration keeps its default divider.
        val drawable = ContextCompat.getDrawable(this, R.drawable.im_item_admin_decoration)
        if (drawable != null) {
            decoration.setDrawable(drawable)
        }
        rvGroupUserList?.addItemDecoration(decoration)

    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: IMItemAdminInfo) {
        val ivAdminAvatar: AppCompatImageView = holder.itemView.findViewById(R.id.im_item_admin_avatar)
        val tvAdminName: TextView = holder.itemView.findViewById(R.id.im_item_admin_username)
        val tvAdminDescription: TextView = holder.itemView.findViewById(R.id.im_item_admin_description)
        val btSetAdmin: AppCompatTextView = holder.itemView.findViewById(R.id.im_item_admin_set_tv)

        // A null or empty avatar stays an empty string, so the placeholder is the image to show. A
        // path that is not already full is expanded with getCompleteImageUrl.
        val userAvatar = data.avatar ?: ""
        val avatar = if (userAvatar.isEmpty()) "" else
            if (userAvatar.isFullPath()) userAvatar else {
                userAvatar.getCompleteImageUrl()
            }
        Glide.with(ivAdminAvatar)
            .load(avatar)
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(ivAdminAvatar)

        tvAdminName.text = (data.nickName)
        // A null introduction falls back to the default string resource.
        if (data.introduction != null) {
            tvAdminDescription.text = data.introduction
        } else {
            tvAdminDescription.text = getString(R.string.im_chat_personal_introduction_default)
        }

        // 设置  当前 role  确定 按钮样式
        // 非管理员， role == 0 ,  设置管理员  原样式
        if (data.role == 2) {   // 设置成灰
            // Both branches set text, background and color, because a recycled holder would
            // otherwise keep the previous row's button style.
            btSetAdmin.text = getString(R.string.im_setting_cancel_admin)
            btSetAdmin.setBackgroundResource(R.drawable.im_item_admin_set_gray_bg)
            btSetAdmin.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.im_msg_text_color_gray))
        } else {  // role!=2  恢复原样
            btSetAdmin.text = getString(R.string.set_up_admin)
            btSetAdmin.setBackgroundResource(R.drawable.im_item_admin_set_bg)
            btSetAdmin.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FFFCA10D))
        }


        // The listener is set again on every bind and captures this row's data and button. Since
        // setBg changes data.role, the next click on the same row sends the opposite change. A
        // null userId sends nothing.
        btSetAdmin.setOnClickListener {
            imAvoidDoubleClick {
                // Only role 2 sends a cancel (0), matching the grey cancel style bind shows; every
                // other stored role sends 1 to set admin.
                val role = if (data.role == 2) 0 else 1
                // 1: 被设置为管理员，0:取消管理员
                data.userId?.let {
                    IMApi.setIMAdmin(
                        role,
                        it.toInt()) { boolean ->
                        setBg(holder.itemView.context,
                            boolean,
                            btSetAdmin,
                            role,
                            data)
                    }
                }
            }
        }
    }

    /**
     * Every item uses the same row layout.
     */
    override fun itemLayoutId(data: IMItemAdminInfo): Int = R.layout.im_item_admin_add

}
