/*
 * Shows the user's invite code, invite counts and invited people, fetched by two independent API
 * calls started together in initData. getInviteList fills the code, counts and list adapter, and
 * then builds the showMax closure from that reply. getInviteMax sets the isMax flag. These two
 * fields let either callback finish the at-limit layout. The copy button puts the displayed code
 * on the clipboard, and the invite button opens a share popup that logs the chosen platform.
 */
package com.zj.rebuild.auth.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.wallet.api.CreatorAuthAPi
import com.zj.provider.service.wallet.beans.InviteItemInfo
import com.zj.rebuild.R
import com.zj.rebuild.user_level.ui.elvarix_team.pop.InviteFriendPop
import de.hdodenhof.circleimageview.CircleImageView

class InviteFriendsListActivity : RBaseActivity() {

    private var mCode: TextView? = null
    private var mMaxNum: TextView? = null
    private var mNum: TextView? = null
    private var mYetNum: TextView? = null
    private var mNotInvitePerson: TextView? = null
    private var mInviteBtn: TextView? = null
    private var mCopy: TextView? = null
    /**
     * Set only from getInviteMax; read by the list callback to decide whether to switch to the
     * at-limit layout.
     */
    private var isMax = false
    /**
     * Null until the list reply succeeds, because it captures that reply's info.
     */
    private var showMax: (() -> Unit)? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Binds one invited person per row; null fields become empty strings.
     */
    private val adapter = object : BaseQuickAdapter<InviteItemInfo, BaseViewHolder>(R.layout.wallet_invite_person_item) {
        override fun convert(holder: BaseViewHolder, item: InviteItemInfo?) {
            holder.setText(R.id.person_name,item?.nickname ?:"")
            holder.setText(R.id.person_creator_date,item?.inviteDate ?:"")
            holder.setText(R.id.person_spark_num,"${item?.spark ?:""}")
            // People with oneMonth true get a yellow spark count; everyone else, including a null
            // item, gets grey.
            if(item?.oneMonth == true){
                holder.setTextColor(R.id.person_spark_num, Color.parseColor("#FFD238"))
            }else{
                holder.setTextColor(R.id.person_spark_num, Color.parseColor("#A6ACBF"))
            }
            val headerImView = holder.getView<CircleImageView>(R.id.person_header)
            val avatar = item?.avatar ?:""
            // An empty avatar loads the bundled default picture instead.
            if(avatar.isNullOrEmpty() && headerImView != null){
                headerImView.loadUrl("headpic/default.png")
            }else{
                headerImView.loadUrl(avatar)
            }
        }

    }

    override fun getContentId(): Int {
        return R.layout.wallet_auth_invite_list_lay
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The layout manager and adapter are attached before any data arrives, so setNewData later
        // only swaps rows.
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.openLoadAnimation()
        mRecyclerView?.adapter = adapter
        // Only the list callback dismisses this loader; the max callback never touches it.
        ViewLoading.show(this)
        // Only a successful reply of true sets isMax. A false reply or a failure leaves it false.
        // The at-limit state is shown by whichever of the two replies arrives last.
        CreatorAuthAPi.getInviteMax { isSuccess, data, error ->
            if(isSuccess == true && data != null && data){
                isMax = data
                // If the list has not replied yet, showMax is still null and this does nothing.
                showMax?.invoke()
            }
        }

        CreatorAuthAPi.getInviteList { isSuccess, info, error ->
            if (isFinishing || this.isDestroyed) {
                return@getInviteList
            }
            ViewLoading.dismiss(this@InviteFriendsListActivity)
            if (isSuccess == true && info != null) {
                mCode?.text = info.inviteCode
                mMaxNum?.text = "You can invite up to ${info.totalInviteCount} people"
                mNum?.text = String.format(
                    getString(R.string.li_po_nnum),
                    "${info.inviteValidCount}"
                )
                // Remaining invites are total minus valid, with null counted as 0; for example,
                // total 10 and valid 3 shows "7".
                mYetNum?.text = "${(info.totalInviteCount ?: 0) - (info.inviteValidCount ?: 0)}"

                // A null or empty invited list shows the placeholder and leaves the adapter
                // without rows.
                if((info.invited?.size ?:0) == 0){
                    mNotInvitePerson?.visibility = View.VISIBLE
                }else{
                    info.invited?.let { adapter.setNewData(it.toMutableList()) }
                }
                // The at-limit layout replaces the count with in_max_info, formatted with the
                // total and the income. It also clears the remaining count and hides the invite
                // button and the limit line.
                showMax = {
                    mNum?.text = String.format(
                        getString(R.string.in_max_info),
                        "${info.totalInviteCount}",
                        "${info.income}"
                    )
                    mYetNum?.text = ""
                    mInviteBtn?.visibility = View.GONE
                    mMaxNum?.visibility = View.GONE
                }
                // Covers the case where getInviteMax replied first and found showMax still null.
                if (isMax) showMax?.invoke()
            }
        }
    }

    override fun initView() {
        mCode = findViewById(R.id.invite_code_txt)
        mMaxNum = findViewById(R.id.invite_num_max_txt)
        mNum = findViewById(R.id.invite_num_txt)
        mCopy = findViewById(R.id.invite_code_copy)
        mYetNum = findViewById(R.id.yet_invite_num)
        mNotInvitePerson = findViewById(R.id.not_invite_person)
        mRecyclerView = findViewById(R.id.my_invite_list)
        mInviteBtn = findViewById(R.id.invite_now_btn)
    }

    override fun initListener() {
        mCopy?.setOnClickListener {
            // Copies whatever the code view currently shows, which is an empty string if the list
            // never loaded.
            ClipboardHelper.getInstance(this).copyText("ShareBox", (mCode?.text ?: "").toString())
            // The success toast is shown unconditionally after the copy call.
            ToastUtils.showAccountToast(this, R.string.Success)
        }

        findViewById<View>(R.id.wallet_invite_list_back).setOnClickListener {
            finish()
        }

        mInviteBtn?.setOnClickListener {
            CAUtl.clickButton("InviteCreators")
            // The popup is anchored to the tapped button. Its callback receives the chosen
            // platform, which is mapped to a name for the invite_friend event.
            InviteFriendPop.showClapHouseInvitePop(
                it,
                mCode?.text.toString(),
                { pl ->
                    CAUtl.trackEvent(
                        "invite_friend",
                        "invite_channel" to CAUtl.getSharePlatformName(pl),
                        "Invitation_type" to "creator",
                        "inviter_type" to "creator"
                    )
                }
            )
        }
    }

    override fun onStart() {
        CAUtl.startPage("Me_CreatorInvite")
        super.onStart()
    }
}
