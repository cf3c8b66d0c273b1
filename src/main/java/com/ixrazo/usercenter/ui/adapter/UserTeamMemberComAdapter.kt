/*
 * Shows a team member list in four row layouts keyed by item type, and sends row actions to
 * UserTeamMemberPresenter. convert binds each row in two passes. The first pass sets the avatar,
 * name and coin and cash reward badges for types 0, 1 and 3. The second pass adds what each type
 * does: type 0 sends a wakeup and marks the bean, type 1 opens a confirm dialog that leads to a
 * Messenger share, and type 2 fills a StackCardsView with one card per pending reward.
 * setPresenter must run before any type 2 row is bound.
 */
package com.ixrazo.usercenter.ui.adapter

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.share.model.ShareMessengerGenericTemplateContent
import com.facebook.share.model.ShareMessengerGenericTemplateElement
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.widget.MessageDialog
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.google.gson.Gson
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.UMBehaviorCollection.TeammemberPageClicks
import com.ixrazo.baselibrary.ext.loadCircleHeadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.CashToCoinsUtils
import com.ixrazo.baselibrary.utils.DetectionPackageUtils
import com.ixrazo.baselibrary.widgets.stackcardsview.StackCardsView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.UserAllMemberBean
import com.ixrazo.usercenter.presenter.UserTeamMemberPresenter
import com.ixrazo.usercenter.widgets.dialog.ComMessagerDialogView
import com.umeng.analytics.MobclickAgent

class UserTeamMemberComAdapter : BaseMultiItemQuickAdapter<UserAllMemberBean, BaseViewHolder>(mutableListOf()) {

    /**
     * Set through setPresenter. While it is null, wakeup clicks never reach a presenter, and
     * binding a type 2 row throws on the !! check.
     */
    private var presenter: UserTeamMemberPresenter? = null

    /**
     * Holds the card adapter of whichever type 2 row was bound last, because every bind of such a
     * row replaces it with a fresh instance.
     */
    var  cardAdapter : TeamMemberComCardAdapter?=null

    init {
        // Type 3 shares the header binding but gets no extra behavior in convert, while type 2
        // skips the header binding entirely.
        addItemType(0, R.layout.user_team_member_com_wake_item_layout)
        addItemType(1, R.layout.user_team_member_com_message_item_layout)
        addItemType(3, R.layout.user_team_member_com_active_item_layout)
        addItemType(2, R.layout.user_team_member_com_get_item_layout)
    }

    // One copy of the bean per pending reward, each carrying its index as rewardNum
    private fun handleList(mBean: UserAllMemberBean): MutableList<UserAllMemberBean> {
        var mList = ArrayList<UserAllMemberBean>()
        (0 until mBean.rewardNum).forEach {
            // The Gson round trip gives each copy its own object, so writing rewardNum never
            // touches mBean or the other copies. For rewardNum 3 the list holds copies with 0, 1
            // and 2, and for zero or less it is empty.
            val josnString = Gson().toJson(mBean)
            val userAllMemberBean = Gson().fromJson(josnString, UserAllMemberBean::class.java)
            userAllMemberBean.rewardNum = it
            mList.add(userAllMemberBean)
        }
        return mList
    }


    override fun convert(helper: BaseViewHolder, b: UserAllMemberBean) {
        // Keeping the holder out of the recycled pool means the listeners and child adapters set
        // here are not carried over to other positions.
        helper.setIsRecyclable(false)
        when (helper.itemViewType) {
            0,1,3 -> {
                val mTeamMemberImg = helper.getView<ImageView>(R.id.title_team_member_img)
                val mTeamMemberName = helper.getView<TextView>(R.id.title_team_member_item)
                val mGoldTeamMemberTxt = helper.getView<TextView>(R.id.gold_team_member_item)
                val mGoldTeamMemberLayout = helper.getView<FrameLayout>(R.id.gold_layout_team_member_item)
                val mCashTeamMemberTxt = helper.getView<TextView>(R.id.cash_team_member_item)
                val mCashTeamMemberLayout = helper.getView<FrameLayout>(R.id.cash_layout_team_member_item)

                mTeamMemberImg.loadCircleHeadUrl(b.avator)
                mTeamMemberName.text = b.nickName

                // A zero or negative reward hides the badge instead of showing x0.
                if (b.coinReward > 0){
                    mGoldTeamMemberLayout.setVisible(true)
                    mGoldTeamMemberTxt.text = "x${b.coinReward}"
                }else{
                    mGoldTeamMemberLayout.setVisible(false)
                }

                if (b.cashReward > 0){
                    mCashTeamMemberLayout.setVisible(true)
                    // cashReward is passed through CashToCoinsUtils.byCentGetCash before display,
                    // so the text is not the raw stored value.
                    mCashTeamMemberTxt.text = "x${CashToCoinsUtils.byCentGetCash(b.cashReward)}"
                }else{
                    mCashTeamMemberLayout.setVisible(false)
                }
            }
        }
        when (helper.itemViewType) {
            0 -> {
                val mTeamMemberWakeup = helper.getView<RoundTextView>(R.id.wake_team_member_item)
                mTeamMemberWakeup.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        MobclickAgent.onEvent(BaseApplication.context, TeammemberPageClicks.EVENT_NAME, TeammemberPageClicks.TEAMMEMBERPAGECLICKS_WAKEUP)
                        presenter?.wakeup(b.userid)
                        // The flag is set at once, without waiting for the presenter's result.
                        // notifyDataSetChanged then rebinds every row so the changed state can be
                        // drawn.
                        b.wakeupToday = true
                        this@UserTeamMemberComAdapter.notifyDataSetChanged()
                    }

                })
            }
            1 -> {
                val mTeamMemberTxt = helper.getView<TextView>(R.id.content_team_member_item)
                // activeDays is shown as the amount of content still left to browse.
                mTeamMemberTxt.text = "Browse ${b.activeDays} more content to get the active reward"
                val mTeamMemberMessage = helper.getView<RoundFrameLayout>(R.id.message_team_member_item)
                mTeamMemberMessage.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        ComMessagerDialogView(mContext, object : ComMessagerDialogView.ClickListener {

                            // Only the right button logs the chat event and starts the share, and
                            // the left button does nothing here.
                            override fun onRightClick() {
                                MobclickAgent.onEvent(BaseApplication.context, TeammemberPageClicks.EVENT_NAME, TeammemberPageClicks.TEAMMEMBERPAGECLICKS_CHAT)
                                send()
                            }

                            override fun onLeftClick() {
                            }
                        }).show()
                    }
                })
            }
            2 -> {
                val mChilldRecyclerView: StackCardsView = helper.getView(R.id.mItemRecyclerView)

                // presenter!! throws if setPresenter has not been called. adapterPosition is read
                // at bind time, so the card adapter keeps that position even if rows shift later.
                val mCardAdapter = TeamMemberComCardAdapter(mContext, mChilldRecyclerView,presenter!!,helper.adapterPosition)

               cardAdapter = mCardAdapter

                mChilldRecyclerView.adapter = mCardAdapter

                // handleList is only called with a positive count, and its copies are appended to
                // the newly created card adapter.
                if (b.rewardNum > 0){
                    cardAdapter?.appendItems(handleList(b))
                }
            }
        }
    }


    /**
     * Builds one URL button inside one generic template element and shows it through
     * MessageDialog, but only when the Messenger package is installed. mContext has to be an
     * Activity for the cast.
     */
    private fun send() {

        // Build template objects
        val shareMessengerURLActionButton = ShareMessengerURLActionButton.Builder()
            .setTitle("SampleApp")
            .setUrl(Uri.parse("http://www.sampleapp.example/"))
            .build()

        val shareMessengerGenericTemplateElement = ShareMessengerGenericTemplateElement.Builder()
            .setTitle("SampleApp")
            .setSubtitle("SampleApp")
            .setButton(shareMessengerURLActionButton)
            .build()

        val content = ShareMessengerGenericTemplateContent.Builder()
            .setPageId("Your Page Id")
            .setGenericTemplateElement(shareMessengerGenericTemplateElement)
            .build()

        if (DetectionPackageUtils.isAvilible(mContext, "com.facebook.orca")){ //检测本机上 是否存在 Messenger
            MessageDialog.show(mContext as Activity, content)
        }else{
            Toast.makeText(mContext, "No Messenger", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Must be called before any type 2 row is bound.
     */
    fun setPresenter(presenter: UserTeamMemberPresenter) {
        this.presenter = presenter
    }
}
