/*
 * Shows a paged list of a group's members with admin status and lets each row grant or cancel
 * admin rights. initView reads the group id from the intent and hands the RecyclerView, refresh
 * layout and loading view to a RequestListHelper, for which this activity is the delegate. request
 * fetches pages of 20 through IMApi.getIMAdminList, while itemLayoutId and bind render each row.
 * Every onResume asks the helper for a refresh. A row's button calls IMApi.setIMAdmin, and setBg
 * then updates both the button and the item's role from the result.
 */
package com.zj.rebuild.im.act.setting

import android.content.Context
import android.widget.RelativeLayout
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

class IMGroupAdminListActivity:RBaseActivity(),RequestListDelegate<IMItemAdminInfo>{
    companion object{
        fun start(context: Context,groupId:Long){
            // The group id travels in the intent. initView reads it back with parseIntent and
            // finishes the screen if none is found.
            StartActivityUtils.internalStartActivity(context,IMGroupAdminListActivity::class.java, arrayOf("data0" to groupId))
        }
    }
    private var goBack:AppCompatImageView?=null
    private var tvAdminTitle:TextView?=null
    private var tvAdd:TextView?=null
    private var rvAdminList:RecyclerView?=null
    private var rlAdd:RelativeLayout?=null
    private var refreshAdmin:RefreshLayout?=null
    private var blvLoading:BaseLoadingView?=null
    /**
     * Stays 0 until initView copies it from the intent. request sends it with every page fetch.
     */
    private var groupId:Long=0
    /**
     * Changes only after a successful fetch, so a failed load-more retries the same page.
     */
    private var mPageNum = 0
    private val requestListHelper = RequestListHelper<IMItemAdminInfo>(this)
    override fun getContentId(): Int = R.layout.im_group_admin_setting_activity

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: IMItemAdminInfo) {
        val itemView=holder.itemView
        val avatar=itemView.findViewById<AppCompatImageView>(R.id.im_item_admin_avatar)
        val userName=itemView.findViewById<AppCompatTextView>(R.id.im_item_admin_username)
        val description=itemView.findViewById<AppCompatTextView>(R.id.im_item_admin_description)
        val btSetAdmin=itemView.findViewById<AppCompatTextView>(R.id.im_item_admin_set_tv)
        val adminStatus=data.role
        // A null or empty avatar becomes "". A full path is used as is, and any other value is
        // completed with getCompleteImageUrl.
        val newAvatar:String=data.avatar?.let {
            if(it.isNotEmpty()){
                if(it.isFullPath()){
                    it
                }else{
                    it.getCompleteImageUrl()
                }
            }else{
                ""
            }
        }?:""
        Glide.with(avatar)
            .load(newAvatar)
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(avatar)
        userName.text=data.nickName
        // A null introduction falls back to the default text. An empty one is shown as it is.
        description.text=if(data.introduction==null){
            getString(R.string.im_chat_personal_introduction_default)
        }else{
            data.introduction
        }
        // Only role 0 gets the orange "set up admin" style. Any other role, null included, is
        // shown as an admin with the gray cancel style.
        if(adminStatus!=null&&adminStatus==0){
            btSetAdmin.text=getString(R.string.set_up_admin)
            btSetAdmin.setBackgroundResource(R.drawable.im_item_admin_set_bg)
            btSetAdmin.setTextColor(ContextCompat.getColor(itemView.context,R.color.color_FFFCA10D))
        }else{
            btSetAdmin.text=getString(R.string.im_setting_cancel_admin)
            btSetAdmin.setBackgroundResource(R.drawable.im_item_admin_set_gray_bg)
            btSetAdmin.setTextColor(ContextCompat.getColor(itemView.context,R.color.im_msg_text_color_gray))
        }
        btSetAdmin.setOnClickListener {
            imAvoidDoubleClick {
                // role 0 means the user is not an admin, so the request grants it (1); otherwise it cancels it (0), matching the button
                val status=if(data.role!=null&&data.role==0){
                    1
                }else{
                    0
                }
                // With a null userId no request is sent, so the click does nothing.
                data.userId?.toInt()?.let {
                    IMApi.setIMAdmin(
                        status,
                        it
                    ) {
                        // Inside this callback, it is the success flag from setIMAdmin, not the
                        // user id.
                        setBg(itemView.context,it, btSetAdmin,status, data)
                    }
                }
            }
        }
    }

    /**
     * On success it restyles the button for the new status and writes the role back into data, so
     * a later bind or click sees the change. On failure it only shows a toast, leaving both the
     * button and the role as they were.
     */
    fun setBg(context: Context, isSuccess: Boolean, btSetAdmin: AppCompatTextView, adminStatus:Int, data: IMItemAdminInfo){
        if(isSuccess){
            if(adminStatus==1){
                btSetAdmin.setBackgroundResource(R.drawable.im_item_admin_set_gray_bg)
                btSetAdmin.text=getString(R.string.im_setting_cancel_admin)
                btSetAdmin.setTextColor(ContextCompat.getColor(context,R.color.im_msg_text_color_gray))
                // Any non-zero role counts as admin in bind and in the click handler, so 2 keeps
                // this row in the admin state.
                data.role=2
                ToastUtils.showAccountToast(context,getString(R.string.im_setting_admin_set_success))
            }else{
                btSetAdmin.setBackgroundResource(R.drawable.im_item_admin_set_bg)
                btSetAdmin.text=getString(R.string.set_up_admin)
                btSetAdmin.setTextColor(ContextCompat.getColor(context,R.color.color_FFFCA10D))
                data.role=0
                ToastUtils.showAccountToast(context,getString(R.string.im_setting_admin_cancel_success))
            }
        }else{
            if(adminStatus==1){
                ToastUtils.showAccountToast(context,getString(R.string.im_setting_admin_set_failed))
            }else{
                ToastUtils.showAccountToast(context,getString(R.string.im_setting_admin_cancel_failed))
            }
        }
    }

    override fun initHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super<RequestListDelegate>.initHolder(holder, position)

    }


    override fun onResume() {
        super.onResume()
        // Runs on the first start too, after initView, so the list always reloads from page 0 when
        // the screen returns to the foreground.
        requestListHelper.request(true)
    }

    override fun initListener() {
        super.initListener()
        goBack?.setOnClickListener {
            onBackPressed()
        }
        rlAdd?.setOnClickListener {
            // Opens the admin setting screen for the same group.
            IMGroupAdminSettingActivity.start(this,groupId)
        }
    }

    override fun itemLayoutId(data: IMItemAdminInfo): Int {
        return R.layout.im_item_admin_add
    }

    override fun initView() {
        goBack=find(R.id.im_admin_list_setting_back)
        tvAdminTitle=find(R.id.im_admin_list_title)
        rvAdminList=find(R.id.im_admin_list_rv)
        tvAdd=find(R.id.im_admin_list_add_tv)
        rlAdd=find(R.id.im_admin_list_add_rl)
        blvLoading=find(R.id.im_admin_add_loading)
        refreshAdmin=find(R.id.im_admin_list_refresh_layout)


        val intent=intent
        // Without a group id the activity finishes and returns before the list is set up.
        val id = intent.parseIntent<Long>() ?: run {
            finish()
            return
        }
        this.groupId=id
        rvAdminList?.apply {
            // The helper is initialized only when the RecyclerView was found in the layout.
            requestListHelper.initView(this,refreshAdmin,blvLoading,true,true)
        }
        val divider=DividerItemDecoration(this,DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(this@IMGroupAdminListActivity,R.drawable.im_item_admin_decoration)?.let {
                this.setDrawable(it)
            }
        }
        rvAdminList?.addItemDecoration(divider)

    }

    override fun request(refresh: Boolean, response: (success: Boolean, list: List<IMItemAdminInfo>) -> Unit) {
        // A refresh always asks for page 0, and a load-more asks for mPageNum. For example, a
        // refresh loads page 0 and sets mPageNum to 1, and the next load-more requests page 1 and
        // leaves mPageNum at 2.
        val curNum= if (refresh) 0 else mPageNum
        IMApi.getIMAdminList(
            groupId,curNum,20
        ){
            success,list->
            if(success){
                // index of the next page to request
                mPageNum= if (refresh) 1 else mPageNum +1
            }
            // A null list is passed on as an empty list, so the helper never gets null, even when
            // the fetch fails.
            response(success,list?: listOf())
        }
    }
}
