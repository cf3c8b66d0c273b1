/*
 * Runs a private conversation in which each text message carries a diamond reward. initView reads
 * the group id, owner id and owner name from the extras written by start. initData attaches the
 * message-list and input fragments and fetches the minimum reward. The activity then serves as
 * listener for both fragments. sendText sends a message only when the amount in diamond_count is
 * at least that minimum and no more than the user's balance. The fetch callback, the text watcher
 * and dispatchTouchEvent share mQaDefaultVa and isResetDefaultVa, so an amount that is not a
 * number is replaced by the minimum on the next touch.
 */
package com.zj.rebuild.im.act

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.luck.picture.lib.entity.LocalMedia
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.Preference
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.ConnectionState
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.getContentView
import com.zj.provider.service.im.api.IMApi
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.im.VoicePlayer
import com.zj.rebuild.im.fragment.ConversationInputFragment
import com.zj.rebuild.im.fragment.PrivateConversationFragment
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.im.isQuestion
import com.zj.rebuild.im.listeners.ConversationInputListener
import com.zj.rebuild.im.listeners.ConversationStateListener
import com.zj.rebuild.im.showNotDiamonds
import com.zj.rebuild.im.widget.CreateQuestionTipsPop
import com.zj.rebuild.im.widget.RecordStatus
import java.io.File

class PrivateConversationActivity : RBaseActivity(), ConversationStateListener, ConversationInputListener {
    private val inputFragment = ConversationInputFragment()
    private val cFr = PrivateConversationFragment()
    private var inputView: View? = null
    /**
     * Last amount parsed from diamond_count. It keeps its old value when the field is empty, and
     * becomes null for text that is not an integer; null counts as 0 wherever it is read.
     */
    private var mDiamondCount: Int? = 0
    private var mDiamondCountView: EditText? = null
    private var mFansNameView: TextView? = null
    /**
     * Minimum reward per message. It stays 0 until the reward setting arrives, or when no matching
     * setting exists.
     */
    private var mQaDefaultVa: Int? = 0
    /**
     * Set by the text watcher while the amount text is not an integer. Restoring the default text
     * fires the watcher again with a valid number, which clears it.
     */
    private var isResetDefaultVa: Boolean = false
    private var mGroupId: Long? = null
    private var mOwnerId: Int? = null
    private var mGoBack: ImageView? = null
    private var history: View? = null
    private var mContent: FrameLayout? = null

    private fun addVideoFragment() {
        val ft = supportFragmentManager.beginTransaction()
        // A missing group or owner id is passed as 0.
        cFr.setData(mGroupId ?: 0, mOwnerId ?: 0)
        cFr.listen()
        cFr.stateListener = (this)
        inputFragment.inputListener = (this)
        ft.add(R.id.private_fragment_conversation_container, cFr)
        ft.add(R.id.private_fragment_send_container, inputFragment)
        ft.commit()
    }

    /**
     * Runs for every touch anywhere on screen, before normal dispatch. For example, with a minimum
     * of 5 and a cleared field, the next tap writes "5" back into the field.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // restore the default reward when the input is not a valid number
        if (isResetDefaultVa) {
            mDiamondCountView?.setText(mQaDefaultVa.toString())
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        VoicePlayer.release()
    }

    override fun getContentId(): Int = R.layout.im_fans_conversation_ac_layout

    /**
     * Re-enables list scrolling, which showKeyboard turns off when replying to a question message.
     */
    override fun hideKeyboard() {
        cFr.scrollToBottom()
        cFr.setRecyclerViewScrollable(true)
    }

    override fun hideVoicePanel() {
    }

    override fun initData() {
        addVideoFragment()
        // The success flag is ignored. Only a null or empty result matters, and it falls back to a
        // minimum of 0.
        IMApi.getConversationRewardSetting(mGroupId ?: 0L) { success, data ->
            val privateSetting = data?.firstOrNull {
                it?.isPublic == false
                        &&
                        it.type == MsgType.TEXT.type
            }
            mDiamondCountView?.setText((privateSetting?.minDiamond ?: 0).toString())
            mQaDefaultVa = privateSetting?.minDiamond ?: 0

            // The first-visit flag is cleared only when the positive button is clicked, so the
            // rules pop-up returns on later visits until it is confirmed.
            if (Preference.mPrefs.getBoolean("IsFirstIntoPrivateConversation", true)) {
                mContent?.let { contentView ->
                    CreateQuestionTipsPop(contentView).apply {
                        show(title = getString(R.string.im_pop_pickfans_rule_title),
                            message = getString(R.string.im_pop_pickfans_rule_content),
                            positive = getString(R.string.im_chat_tips_dialog_button_confirm),
                            positiveClick = {
                                Preference.mPrefs.edit()
                                    .putBoolean("IsFirstIntoPrivateConversation", false)
                                    .apply()
                            })
                    }
                }
            }
        }
        // The listener is keyed by this class's simple name.
        IMHelper.getIMInterface().registerConnectionStateChangeListener(
            this@PrivateConversationActivity::class.java.simpleName
        ) {
            // CONNECTED shows the input controls. ERROR hides them only while the conversation
            // list is empty. Any other state leaves visibility unchanged.
            if (it is ConnectionState.CONNECTED) {
                inputView?.visibility = View.VISIBLE
                mDiamondCountView?.visibility = View.VISIBLE

                findViewById<View>(R.id.go_more_pick).visibility = View.VISIBLE
            } else {
                if (it is ConnectionState.ERROR
                    &&
                    cFr.conversationManager
                        .currentList
                        .isEmpty()
                ) {
                    inputView?.visibility = View.GONE
                    mDiamondCountView?.visibility = View.GONE

                    findViewById<View>(R.id.go_more_pick).visibility = View.GONE
                }
            }
        }
    }

    /**
     * mGoBack and mDiamondCountView are assigned in initView, so these listeners attach only if
     * initView has already run.
     */
    override fun initListener() {
        mGoBack?.setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.go_more_pick).setOnClickListener {
            // Question creation opens only when inputFragment.blockHit() returns false. A missing
            // title falls back to an empty name.
            if (!inputFragment.blockHit()) {
                val name: String = mFansNameView?.text?.toString() ?: ""
                CreateQuestionActivity.start(this, mGroupId ?: 0, mOwnerId ?: 0, name)
            }
        }
        mDiamondCountView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }


            // Empty text, a lone "-" or an overflowing number all parse to null and flag the field
            // for reset.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val number = s.toString().toIntOrNull()
                isResetDefaultVa = number == null
            }
        })
    }

    override fun initView() {
        val name = intent.getStringExtra("KEY_CONVERSATION_OWNER_NAME")

        // A missing extra yields 0 rather than null.
        mGroupId = intent.getLongExtra("KEY_CONVERSATION_GROUP_ID", 0)

        mOwnerId = intent.getIntExtra("KEY_CONVERSATION_OWNER_ID", 0)
        history = findViewById(R.id.im_create_question_toolbar_history)
        history?.let {
            val myUserId = LoginUtils.getUserId()
            // mOwnerId was just assigned a non-null Int, so history is hidden only when the
            // logged-in user is the owner.
            it.visibility = if (mOwnerId == null || myUserId != (mOwnerId)) View.VISIBLE
            else View.INVISIBLE
        }
        history?.setOnClickListener {
            CAUtl.clickButton("ToPickHistory")
            VPickFansActivity.start(
                this,
                mGroupId ?: 0,
                mOwnerId ?: 0,
                name,
                LoginUtils.getUserId()
            )
        }
        mGoBack = findViewById(R.id.private_conversation_back)
        mFansNameView = findViewById(R.id.private_conversation_title)
        mContent = findViewById(R.id.private_fragment_conversation_container)
        inputView = findViewById(R.id.private_fragment_send_container)
        mDiamondCountView = findViewById(R.id.diamond_count)
        // Text that is not an integer leaves mDiamondCount null.
        if (mDiamondCountView?.text.toString() != "") {
            mDiamondCount = mDiamondCountView?.text.toString().toIntOrNull()
        }
        // Because mOwnerId is never null here, the nickname is always fetched when no name extra
        // was passed. A missing owner id queries id 0.
        if (name.isNullOrEmpty()) {
            if (mOwnerId != null)
                PersonalApi.getPersonalInfo(mOwnerId ?: 0) { b, t, e ->
                    if (b && null != t) {
                        // The title is updated only on success with a non-null result.
                        mFansNameView?.text = t.nickname
                    }
                }
        } else {
            mFansNameView?.text = intent.getStringExtra("KEY_CONVERSATION_OWNER_NAME")
        }
    }

    /**
     * Blocking the conversation both notifies the input fragment of a list touch and locks its
     * input.
     */
    override fun isBlocked() {
        inputFragment.touchConversationRecyclerView()
        inputFragment.setBlocked(true)
    }

    override fun isForbidden() {
        inputFragment.imMessageForbid = (true)
    }

    override fun messageShowed(messages: List<MessageInfoEntity>) {
        super.messageShowed(messages)
    }

    override fun onStart() {
        CAUtl.startPage("ClapHouse_Chat_Message")
        super.onStart()
        // An account-wide message ban disables question creation and the input, even before any
        // isForbidden callback.
        if (LoginUtils.getImMessageForbid()) {
            findViewById<View>(R.id.go_more_pick).isEnabled = false
            inputFragment.imMessageForbid = (true)
        }
    }

    override fun recordStatusChanged(status: RecordStatus) {

    }

    /**
     * Puts the removed message's text back into the input so it can be edited and sent again.
     */
    override fun removedByWord(message: MessageInfoEntity) {
        val text = message.textContent?.text ?: ""
        inputFragment.setText(text)
        ToastUtils.showToast(this, getString(R.string.im_sensitive_removed), Toast.LENGTH_SHORT)
    }

    override fun reply(entity: MessageInfoEntity) {
        super.reply(entity)
    }

    override fun sendImage(images: List<LocalMedia>, reply: MessageInfoEntity?) {

    }

    /**
     * The reply argument is ignored. Messages go out as reward TEXT messages with the final flag
     * false.
     */
    override fun sendText(content: String, reply: MessageInfoEntity?) {
        CAUtl.clickButton("Send")
        // An empty field keeps the previous amount, and text that is not an integer becomes 0
        // through the null fallback.
        if (mDiamondCountView?.text.toString() != "") {
            mDiamondCount = mDiamondCountView?.text.toString().toIntOrNull()
        }
        // With a balance of 20 and a minimum of 5: 30 shows the not-enough-diamonds prompt, 3
        // resets the field to 5 with a toast and sends nothing, and 8 sends the message with 8
        // diamonds.
        if ((mDiamondCount ?: 0) > LoginUtils.getDiamond()) {
            inputFragment.hideKeyboard()
            showNotDiamonds(getContentView(this))
        } else {
            if ((mDiamondCount ?: 0) < (mQaDefaultVa ?: 0)) {
                mDiamondCountView?.setText(mQaDefaultVa.toString())
                ToastUtils.showToast(this, getString(R.string.im_input_more_min), Toast.LENGTH_SHORT)
            } else
                IMHelper.getSender().sendRewardTextMsg(
                    content,
                    mGroupId ?: 0L,
                    mDiamondCount ?: 0,
                    MsgType.TEXT,
                    false
                )
        }
    }

    override fun sendVoice(file: File, duration: Long, reply: MessageInfoEntity?) {

    }

    override fun showKeyboard(reply: MessageInfoEntity?) {
        cFr.scrollToBottom()
        // Scrolling stays enabled unless the reply target is a question.
        cFr.setRecyclerViewScrollable(reply == null || !reply.isQuestion)
    }

    override fun showVoicePanel(reply: MessageInfoEntity?) {

    }

    override fun touchDown() {
        inputFragment.touchConversationRecyclerView()
    }

    companion object {
        fun start(context: Context, groupId: Long, ownerId: Int, username: String?) {
            // The launch is wrapped in imAvoidDoubleClick. The extra keys must match the ones read
            // in initView, and username may be null, in which case initView fetches the nickname.
            imAvoidDoubleClick {
                val kotlinPairs = arrayOf<Pair<String, Any?>>(
                    "KEY_CONVERSATION_GROUP_ID" to groupId,
                    "KEY_CONVERSATION_OWNER_ID" to ownerId,
                    "KEY_CONVERSATION_OWNER_NAME" to username
                )
                StartActivityUtils.internalStartActivity(context, PrivateConversationActivity::class.java, kotlinPairs)
            }
        }
    }
}
