/*
 * Runs a reward conversation screen for one group. It hosts a UserRewardConversationFragment that
 * shows the messages and a ConversationInputFragment used to write new ones, and passes events
 * between them. Text, image and voice from the input go out through IMHelper.sender, using the
 * groupId from the launch intent. Events from the conversation (blocked, word removal, reply,
 * touch) act on the input fragment. The input panel starts hidden, and only reply can show it
 * again.
 */
package com.zj.rebuild.im.act

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.luck.picture.lib.entity.LocalMedia
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.im.fragment.ConversationInputFragment
import com.zj.rebuild.im.fragment.ConversationInputListener
import com.zj.rebuild.im.fragment.ConversationStateListener
import com.zj.rebuild.im.fragment.UserRewardConversationFragment
import com.zj.rebuild.im.isQuestion
import com.zj.rebuild.im.widget.RecordStatus
import java.io.File

class UserRewardActivity : RBaseActivity(), ConversationInputListener,
    ConversationStateListener {

    override fun getContentId(): Int = R.layout.im_act_user_reward
    /**
     * A missing extra falls back to -1, and initView treats that as invalid for sender and group.
     */
    private val senderId by lazy { intent.getIntExtra("KEY_CONVERSATION_SENDER_ID", -1) }
    private val groupId by lazy { intent.getLongExtra("KEY_CONVERSATION_GROUP_ID", -1L) }
    private val ownerId by lazy { intent.getIntExtra("KEY_CONVERSATION_OWNER_ID", -1) }

    private lateinit var userRewardFragment: UserRewardConversationFragment
    private val inputFragment = ConversationInputFragment()
    private var inputLayout: View? = null

    companion object {
        /**
         * These extra keys must match the ones the lazy fields read.
         */
        fun start(context: Context, groupId: Long, userId: Int, ownerId: Int) {
            StartActivityUtils.internalStartActivity(context, UserRewardActivity::class.java,
                    "KEY_CONVERSATION_SENDER_ID" to userId,
                    "KEY_CONVERSATION_GROUP_ID" to groupId,
                    "KEY_CONVERSATION_OWNER_ID" to ownerId
            )
        }
    }

    override fun initView() {
        super.initView()

        // A negative id, which includes the -1 fallback, means a required extra is missing, so the
        // screen closes before any fragment is added.
        if (senderId < 0 || groupId < 0L) {
            finish()
            return
        }

        // The input fragment and the conversation fragment both get the logged-in user's id as
        // owner, not the ownerId extra.
        inputFragment.ownerId = LoginUtils.getUserId()
        inputFragment.inputListener = (this)

        findViewById<View>(R.id.im_user_reward_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.im_user_reward_title).text = getString(R.string.reward)

        inputLayout = findViewById(R.id.im_user_reward_input_layout)

        userRewardFragment = UserRewardConversationFragment()
        userRewardFragment.senderId = senderId
        supportFragmentManager.beginTransaction()
                .replace(R.id.im_user_reward_layout, userRewardFragment)
                .commit()

        supportFragmentManager.beginTransaction()
                .replace(R.id.im_user_reward_input_layout, inputFragment)
                .commit()


        // The refresh is posted instead of called directly, so it runs after initView returns,
        // once the transactions above have been queued.
        Handler().post {
            userRewardFragment.conversationManager.refresh()
        }

        // The listener, group and owner are set, and listen is called, before the posted refresh
        // runs.
        userRewardFragment.stateListener = this
        userRewardFragment.groupId = groupId
        userRewardFragment.ownerId = LoginUtils.getUserId()
        userRewardFragment.listen()

        inputLayout?.isVisible = false
    }

    /**
     * The input fragment receives the touch first, and only then is it marked blocked.
     */
    override fun isBlocked() {
        inputFragment.touchConversationRecyclerView()
        inputFragment.setBlocked(true)
    }

    /**
     * This only ever locks scrolling. A status other than Normal locks it while it is scrollable,
     * and once it is locked this check never unlocks it; hideKeyboard and hideVoicePanel do that.
     */
    override fun recordStatusChanged(status: RecordStatus) {
        if (userRewardFragment.isRecyclerViewScrollable()) {
            userRewardFragment.setRecyclerViewScrollable(status == RecordStatus.Normal)
        }
    }

    /**
     * The removed message's text goes back into the input so it can be edited; null text becomes
     * an empty string.
     */
    override fun removedByWord(message: MessageInfoEntity) {
        val text = message.textContent?.text ?: ""
        inputFragment.setText(text)
        ToastUtils.showToast(this@UserRewardActivity, getString(R.string.im_sensive_removed), Gravity.NO_GRAVITY)
    }

    /**
     * A question whose answerMsgType is IMG hides the panel. Any other message, or a question with
     * another answer type, shows it.
     */
    override fun reply(message: MessageInfoEntity) {
        inputFragment.reply(message) {
            // Image-answer questions hide the input panel
            inputLayout?.isVisible = !message.isQuestion || message.questionContent?.answerMsgType != MsgType.IMG.type
        }
    }

    /**
     * Each selected item is sent as its own message with its path and size, all carrying the same
     * entity; an empty list sends nothing.
     */
    override fun sendImage(list: List<LocalMedia>, entity: MessageInfoEntity?) {
        list.forEach { IMHelper.sender.sendImg(it.path, it.width, it.height, groupId, entity) }
    }

    override fun sendText(content: String, entity: MessageInfoEntity?) {
        IMHelper.sender.sendText(content, groupId, entity)
    }

    override fun sendVoice(file: File, duration: Long, entity: MessageInfoEntity?) {
        IMHelper.sender.sendAudio(file.absolutePath, duration, groupId, entity)
    }

    override fun askQuestion() {

    }

    /**
     * A question entity locks scrolling, while a null or non-question entity leaves it scrollable.
     */
    override fun showKeyboard(entity: MessageInfoEntity?) {
        userRewardFragment.scrollToBottom()
        userRewardFragment.setRecyclerViewScrollable(entity?.isQuestion != true)
    }

    /**
     * Closing either panel hides the input area and restores scrolling.
     */
    override fun hideKeyboard() {
        inputLayout?.isVisible = false
        userRewardFragment.setRecyclerViewScrollable(true)
    }

    override fun showVoicePanel(entity: MessageInfoEntity?) {
        userRewardFragment.scrollToBottom()
        userRewardFragment.setRecyclerViewScrollable(entity?.isQuestion != true)
    }

    override fun hideVoicePanel() {
        inputLayout?.isVisible = false
        userRewardFragment.setRecyclerViewScrollable(true)
    }

    override fun touchDown() {
        inputFragment.touchConversationRecyclerView()
    }

    override fun messageShowed(messages: List<MessageInfoEntity>) {

    }
}
