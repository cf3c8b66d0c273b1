/*
 * Hosts a reward conversation screen that shows either a group-wide list or, when a sender user id
 * is passed in, that user's history. It puts an input fragment and a reward conversation fragment
 * into two layout slots and registers itself as the listener of both. Text, image and voice sends
 * from the input side are forwarded to the reward fragment. Conversation state events (reply,
 * keyboard, voice panel, block, forbid) drive the input fragment, the list's scroll lock and the
 * visibility of the input layout. The start function packs the intent extras that the lazy fields
 * later read back.
 */
package com.zj.rebuild.im.act

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.luck.picture.lib.entity.LocalMedia
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.MsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.im.isQuestion
import com.zj.rebuild.im.fragment.ConversationInputFragment
import com.zj.rebuild.im.fragment.RewardConversationFragment
import com.zj.rebuild.im.listeners.ConversationInputListener
import com.zj.rebuild.im.listeners.ConversationStateListener
import com.zj.rebuild.im.widget.PickHistorySelectPop
import com.zj.rebuild.im.widget.RecordStatus

import java.io.File

class VPickFansActivity: RBaseActivity(),  ConversationInputListener,
    ConversationStateListener {

    companion object{
        fun start(context: Context,
                  groupId: Long,
                  ownerId: Int,
                  ownerUsername: String?,
                  userId: Int?){
            // The launch runs inside imAvoidDoubleClick, and these four keys must match the
            // strings read by the lazy fields below.
            imAvoidDoubleClick {
                StartActivityUtils.internalStartActivity(context, VPickFansActivity::class.java
                    , arrayOf("KEY_CONVERSATION_GROUP_ID" to groupId
                        , "KEY_CONVERSATION_OWNER_ID" to ownerId
                        , "KEY_CONVERSATION_GROUP_USER_ID" to userId
                        , "KEY_CONVERSATION_OWNER_NAME" to ownerUsername))
            }
        }
    }

    private val contentId = R.layout.im_act_v_pick_fans
    /**
     * A missing group id falls back to 0L.
     */
    private val groupId by lazy {
        intent.getLongExtra("KEY_CONVERSATION_GROUP_ID", 0L)
    }
    private val ownerUsername by lazy {
        intent.getStringExtra("KEY_CONVERSATION_OWNER_NAME")?:""
    }
    private val ownerId by lazy {
        intent.getIntExtra("KEY_CONVERSATION_OWNER_ID", 0)
    }

    // A negative id means no sender was given
    private val senderUserId by lazy {
        // An absent extra reads as -1 and becomes null, which selects the group-wide mode in
        // initView, onSelectRewardMsg and onStart.
        val id = intent.getIntExtra("KEY_CONVERSATION_GROUP_USER_ID", -1)
        if (id < 0) {
           null
        } else {
            id
        }
    }
    /**
     * Both fragments are built with the activity, so initView can configure them and attach
     * listeners before they are shown.
     */
    private val rewardFragment = RewardConversationFragment()
    private lateinit var inputLayout: View
    private val inputFragment = ConversationInputFragment()

    override fun getContentId(): Int {
        return contentId
    }

    override fun initView() {
        super.initView()

        if (senderUserId == null) {
            findViewById<TextView>(R.id.im_v_pick_fans_title).text = getString(R.string.pickFans)
        } else {
            findViewById<TextView>(R.id.im_v_pick_fans_title).text = getString(R.string.pick_history)
        }

        findViewById<View>(R.id.im_v_pick_fans_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<View>(R.id.im_v_pick_fans_select_img).setOnClickListener {
            onSelectRewardMsg()
        }

        // Data and owner name are handed over before the fragment is committed into its slot.
        rewardFragment.setData(groupId, ownerId, senderUserId)
        rewardFragment.ownerUsername = ownerUsername
        inputLayout = findViewById(R.id.im_user_reward_input_layout)
        supportFragmentManager.beginTransaction()
            .replace(R.id.im_user_reward_input_layout, inputFragment)
            .commit()
        supportFragmentManager.beginTransaction()
            .replace(R.id.im_user_reward_layout, rewardFragment)
            .commit()
        // The transactions are only scheduled by commit, so these listeners are set before either
        // fragment runs its view setup.
        inputFragment.inputListener = this
        rewardFragment.stateListener = this
        // The input stays hidden until showKeyboard or showVoicePanel makes it visible.
        inputLayout.visibility = View.GONE
    }

    private fun onSelectRewardMsg() {
        CAUtl.clickButton("filter")
        // The value picked in the popup goes into the request. With no sender the group-wide list
        // is fetched; otherwise the user's list is fetched with the id widened to Long. Results go
        // to the reward fragment's actionSelect.
        PickHistorySelectPop.show(findViewById(R.id.im_v_pick_fans_select_img)){
            if (senderUserId == null) {
                IMApi.getRewardQuestionList(null, groupId, 0, it, rewardFragment.actionSelect)
            } else {
                IMApi.getUserRewardQuestionList(null, groupId, 0, it, senderUserId?.toLong(), rewardFragment.actionSelect)
            }
        }
    }

    override fun onStart() {
        // The tracked page name follows the same null check as the title.
        CAUtl.startPage(if (senderUserId == null) "ClapHouse_PickFans" else "ClapHouse_PickHistory")
        super.onStart()
    }

    override fun reply(message: MessageInfoEntity) {
        inputFragment.reply(message) {
            // Image-answer questions hide the input layout
            inputLayout.visibility = if (message.isQuestion
                && message.questionContent?.answerMsgType == MsgType.IMG.type) View.GONE else View.VISIBLE
        }
    }

    override fun sendText(content: String, parentMessage: MessageInfoEntity?) {
        CAUtl.clickButton("TextClick")
        rewardFragment.sendText(content, parentMessage)
    }

    override fun sendImage(localMedia: List<LocalMedia>, parentMessage: MessageInfoEntity?) {
        CAUtl.clickButton("ImageClick")
        rewardFragment.sendImage(localMedia, parentMessage)
    }

    override fun sendVoice(file: File, duration: Long, parentMessage: MessageInfoEntity?) {
        CAUtl.clickButton("VoiceClick")
        rewardFragment.sendVoice(file, duration, parentMessage)
    }

    override fun touchDown() {
        inputFragment.touchConversationRecyclerView()
    }

    override fun showKeyboard(message: MessageInfoEntity?) {
        // Scrolling is locked only for a question message. A null message skips run and gives null
        // != false, which is true, as does a non-question.
        rewardFragment.setRecyclerViewScrollable(message?.run { !this.isQuestion } != false)
        inputLayout.visibility = View.VISIBLE
    }

    override fun hideKeyboard() {
        rewardFragment.setRecyclerViewScrollable(true)
        inputLayout.visibility = View.GONE
    }

    override fun messageShowed(messages: List<MessageInfoEntity>) {
    }

    override fun showVoicePanel(message: MessageInfoEntity?) {
        // This applies the same scroll rule as showKeyboard.
        rewardFragment.setRecyclerViewScrollable(message?.run { !this.isQuestion } != false)
        inputLayout.visibility = View.VISIBLE
    }

    override fun hideVoicePanel() {
        // Closing the voice panel reuses hideKeyboard, which unlocks scrolling and hides the
        // input.
        hideKeyboard()
    }

    override fun recordStatusChanged(status: RecordStatus) {
        // This only acts while scrolling is allowed, and any status other than Normal then turns
        // scrolling off.
        if (rewardFragment.isRecyclerViewScrollable()) {
            rewardFragment.setRecyclerViewScrollable(status == RecordStatus.Normal)
        }
    }

    override fun isForbidden() {
        inputFragment.imMessageForbid = true
    }

    override fun isBlocked() {
        // A block first does the same touch handling as touchDown, then marks the input as
        // blocked.
        inputFragment.touchConversationRecyclerView()
        inputFragment.setBlocked(true)
    }

    override fun removedByWord(message: MessageInfoEntity) {
        // The removed text is put back into the input, or an empty string when the message has no
        // text content.
        inputFragment.setText(message.textContent?.text ?: "")
        val msg = getString(R.string.im_sensitive_removed)
        ToastUtils.showToast(this, msg, Gravity.NO_GRAVITY)
    }

}
