/*
 * A screen lists the members of one group page by page, lets the user search them by text, and
 * lets them grant or remove admin rights per member. initView reads the group id from the
 * launching intent and hands the RecyclerView to RequestListHelper, which calls back into request
 * for pages and into itemLayoutId and bind for rows. A text search skips the helper's paging: it
 * calls the search API directly and replaces the adapter's data. Each row's button sends
 * setIMAdmin, then setBg updates the button and the member's role.
 */
package com.zj.rebuild.im.act.setting

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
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
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.IMItemAdminInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.personal.upload.RequestListDelegate
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.views.list.refresh.layout.RefreshLayout

/**
 * Acts as its own RequestListDelegate, so the helper built below drives paging and row binding
 * through this class's overrides.
 */
class IMGroupAdminSearchUserActivity : RBaseActivity(), RequestListDelegate<IMItemAdminInfo> {


    companion object {

        fun start(
            context: Context,
            groupId: Long,
        ) {
            // The group id is the only intent payload, and initView reads it back with
            // parseIntent.
            StartActivityUtils.start<IMGroupAdminSearchUserActivity>(context, groupId)
        }
    }

    private val requestListHelper = RequestListHelper<IMItemAdminInfo>(this)

    /**
     * Holds the page index for the next load-more. After a successful refresh (page 0) it becomes
     * 1, and each successful load-more raises it by one. A failed request leaves it unchanged, so
     * a retry asks for the same page again.
     */
    private var mPageNum: Int = 0

    private var groupId: Long = 0


    private var goBack: AppCompatImageView? = null
    private var vCancel: View? = null
    private var blvLoading: BaseLoadingView? = null
    private var rvGroupUserList: RecyclerView? = null
    private var edSearch: AppCompatEditText? = null

    private var refreshUserList: RefreshLayout? = null

    /**
     * Sets the page size for both the paged list and search requests, and the text length above
     * which typing shows a too-long toast.
     */
    private val defaultSize: Int = 20



    override fun initView() {
        super.initView()
        val intent: Intent = this.intent
        // If the intent carries no group id, the screen closes before any view is looked up or any
        // request is made.
        val groupId = intent.parseIntent() as Long?
        if (groupId == null) {
            finish()
            return
        }

        this.groupId =  groupId
        vCancel = find<View>(R.id.im_group_admin_setting_add_manager_tv_cancel)
        goBack =  find<AppCompatImageView>(R.id.im_group_admin_setting_add_manager_search_back)
        edSearch =  find<AppCompatEditText>(R.id.im_group_admin_setting_add_manager_search_edit)
        rvGroupUserList = find<RecyclerView>(R.id.im_group_admin_setting_add_manager_search_rv)
        blvLoading = find<BaseLoadingView>(R.id.im_group_admin_setting_add_manager_search_loading)

        val loadingView = blvLoading

        // The helper is set up only when the RecyclerView is found. Otherwise no paged list is
        // shown.
        rvGroupUserList?.let {
            requestListHelper.initView(
                it,
                refreshUserList,
                loadingView,
                true,
                true
            )
        }

        // A tap on the loading or error view retries whatever produced it: it repeats the search
        // if the box has text, or else refreshes the paged list from page 0.
        loadingView?.setOnTapListener {
            val searchContent = edSearch?.text?.toString().orEmpty()
            if (searchContent.isNotEmpty()) {
                search(searchContent)
            } else {
                requestListHelper.request(true)
            }
        }

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this,R.drawable.im_item_admin_decoration)?.let {
            itemDecoration.setDrawable(it)
        }
        rvGroupUserList?.addItemDecoration(itemDecoration)
    }

    override fun initListener() {
        super.initListener()
        goBack?.setOnClickListener {
            onBackPressed()
        }

        // Clearing the box runs no search and no reload. The text watcher below only collapses
        // blank lines and warns about length.
        vCancel?.setOnClickListener {
            val text = edSearch?.text
            if(!text.isNullOrEmpty()) {
                edSearch?.setText("")
            }
        }

        // The search action hides the keyboard, and empty text does nothing. Returning false
        // leaves the event unconsumed.
        edSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchContent = v.text.toString()
                KeyboardUtils.hideSoftInput(v, this)
                if(searchContent.isNotEmpty()) {
                    search(searchContent)
                }
            }
            false
        }
        edSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Each pass replaces one "\n\n" with "\n" and searches again. For example,
                // "a\n\n\nb" becomes "a\n\nb" and then "a\nb".
                var string = s?.toString().orEmpty()
                var hasDoubleNewline = false
                var index = string.indexOf("\n\n")
                // collapse every blank line into a single line break
                while (index >= 0) {
                    string = string.substring(0, index) + "\n" + string.substring(index + 2)
                    hasDoubleNewline = true
                    index = string.indexOf("\n\n")
                }

                if (hasDoubleNewline) {
                    // setText calls onTextChanged again, but the new text has no double line
                    // break, so the loop stops after one extra call. The caret then moves to the
                    // end.
                    edSearch?.setText(string)
                    edSearch?.setSelection(string.length)
                } else {
                    // The warning appears only when no collapse happened in this call. The text is
                    // not cut, so a 25-character query stays as typed.
                    if(string.length > defaultSize) {
                        ToastUtils.showToast(
                            this@IMGroupAdminSearchUserActivity,
                            getString(R.string.exceeded_the_maximum_characters),
                            0
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    /**
     * Always asks for the first defaultSize matches with no further pages. A failure shows
     * NO_NETWORK and an empty result shows NO_DATA. Only a non-empty result replaces the adapter's
     * rows. mPageNum is not touched.
     */
    private fun search(searchContent: String){
        blvLoading?.setMode(DisplayMode.LOADING)
        IMApi.getGroupUserSearchList(groupId,searchContent,0,defaultSize) { isSuccess, list ->
            if(!isSuccess) {
                blvLoading?.setMode(DisplayMode.NO_NETWORK)
            } else {
                if(list.isNullOrEmpty()) {
                    blvLoading?.setMode(DisplayMode.NO_DATA)
                } else {
                    blvLoading?.setMode(DisplayMode.NORMAL)
                    requestListHelper.adapter.setData(list)
                }
            }
        }
    }



    override fun request(refresh: Boolean,response: (Boolean, List<IMItemAdminInfo>) -> Unit) {
        // A refresh asks for page 0 and then sets mPageNum to 1. A load-more at mPageNum 1 asks
        // for page 1 and then sets it to 2.
        val i = if(refresh) 0 else mPageNum
        IMApi.getGroupUserList(groupId,i, defaultSize) { isSuccess, list ->
           if(isSuccess) {
               mPageNum = if(refresh) 1 else mPageNum + 1
           }
            // A null list is passed on as an empty list, so the helper always gets a non-null
            // list.
            response.invoke(isSuccess, list.orEmpty())
        }

    }

    override fun itemLayoutId(data: IMItemAdminInfo): Int = R.layout.im_item_admin_add

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: IMItemAdminInfo) {
        val itemView = holder.itemView
        val vHeadImg =  itemView.findViewById<AppCompatImageView>(R.id.im_item_admin_avatar)
        val vTilte =  itemView.findViewById<AppCompatTextView>(R.id.im_item_admin_username)
        val vContent =  itemView.findViewById<AppCompatTextView>(R.id.im_item_admin_description)
        val vSet =  itemView.findViewById<AppCompatTextView>(R.id.im_item_admin_set_tv)

        val url = data.avatar.orEmpty()

        // An empty avatar gives an empty URL, a full path is used as it is, and a relative path is
        // completed with getCompleteImageUrl.
        val completeUrl = when {
            url.isEmpty() -> ""
            isFullPath(url) -> url
            else -> getCompleteImageUrl(url)
        }

        Glide.with(vHeadImg).load(completeUrl)
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(vHeadImg)
        vTilte.text = data.nickName
        // A missing introduction falls back to the default text, so a recycled row never keeps the
        // previous member's text.
        if(data.introduction != null) {
            vContent.text = data.introduction
        } else {
            vContent.text = getString(R.string.im_chat_personal_introduction_default)
        }

        // Role 0 shows the set-up-admin label and style. Any other role, null included, shows the
        // cancel-admin label.
        if(data.role != null && data.role == 0) {
            vSet.text = getString(R.string.set_up_admin)
            vSet.setBackgroundResource(R.drawable.im_item_admin_set_bg)
            vSet.setTextColor( ContextCompat.getColor(itemView.context,R.color.color_FFFCA10D))
        }else {
            vSet.text = getString(R.string.im_setting_cancel_admin)
            vSet.setBackgroundResource(R.drawable.im_item_admin_set_gray_bg)
            vSet.setTextColor( ContextCompat.getColor(itemView.context,R.color.im_msg_text_color_gray))
        }


        // The tag records which member this view shows now. bind sets it again whenever the row is
        // recycled, so the request callback can tell if the view still belongs to this member.
        vSet.tag = data
        vSet.setOnClickListener{
            imAvoidDoubleClick {
                // Only role 0 sends 1 (make admin); any other role, null included, sends 0
                // (remove admin), matching the label shown.
                val adminStatus = if(data.role != null && data.role == 0) { //设置为管理员
                    1
                } else { //取消设置
                    0
                }

                // Without a user id, no request is sent and the click does nothing.
                val uid = data.userId?.toInt()
                if(uid != null) {
                    IMApi.setIMAdmin(adminStatus, uid) { isSuccess ->
                        val context = itemView.context
                        // If the row still shows this member, setBg updates the button. If the row
                        // was recycled, only the role is stored (2 after making admin, 0 after
                        // removing), so a later bind shows the right label.
                        if (vSet.tag === data) {
                            setBg(context, isSuccess, vSet,adminStatus, data)
                        } else if (isSuccess) {
                            data.role = if (adminStatus == 1) 2 else 0
                        }
                    }
                }
            }
        }

    }

    /**
     * On success, flips the button to the opposite state, stores role 2 or 0 to match, and shows a
     * success toast. On failure, shows only the matching failure toast, and the button and role
     * stay as they were.
     */
    fun setBg(context: Context, isSuccess: Boolean, btSetAdmin: AppCompatTextView, adminStatus: Int, data: IMItemAdminInfo) {
        if(isSuccess) {
            if(adminStatus == 1) {
                btSetAdmin.setBackgroundResource(R.drawable.im_item_admin_set_gray_bg)
                btSetAdmin.text = getString(R.string.im_setting_cancel_admin)
                btSetAdmin.setTextColor( ContextCompat.getColor(context,R.color.im_msg_text_color_gray))
                data.role = 2
                ToastUtils.showAccountToast(context, getString(R.string.im_setting_admin_set_success))
            } else {
                btSetAdmin.setBackgroundResource(R.drawable.im_item_admin_set_bg)
                btSetAdmin.text = getString(R.string.set_up_admin)
                btSetAdmin.setTextColor(ContextCompat.getColor(context,R.color.color_FFFCA10D))
                data.role = 0
                ToastUtils.showAccountToast(
                    context,
                    getString(R.string.im_setting_admin_cancel_success)
                )
            }
        } else {
            if(adminStatus == 1) {
                ToastUtils.showAccountToast(context, getString(R.string.im_setting_admin_set_failed))
            } else {
                ToastUtils.showAccountToast(
                    context,
                    getString(R.string.im_setting_admin_cancel_failed)
                )
            }
        }
    }

    /**
     * Supplies the layout resource that RBaseActivity inflates for this screen.
     */
    override fun getContentId(): Int = R.layout.im_group_admin_setting_add_manager_search_activity
}
