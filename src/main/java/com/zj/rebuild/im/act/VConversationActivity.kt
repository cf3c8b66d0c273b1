/*
 * Hosts a one-to-one chat screen. The companion `start` call packs the group, owner, user and name
 * into intent extras, and lazy properties read them back on first use. `initView` binds the views,
 * passes the ids to the conversation fragment and commits both fragments into their containers.
 * `initData` wires both fragments' callbacks to this activity and starts the conversation fragment
 * listening. Input callbacks send text, images and audio through `IMHelper.sender` to the group
 * id, while state callbacks switch the input and hint views and the list's scroll lock.
 */
package com.zj.rebuild.im.act

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.luck.picture.lib.entity.LocalMedia
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.IMHelper
import com.zj.database.entity.MessageInfoEntity
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.ConversationManager
import com.zj.rebuild.im.VoicePlayer
import com.zj.rebuild.im.fragment.ConversationInputFragment
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.im.isQuestion
import com.zj.rebuild.im.listeners.ConversationInputListener
import com.zj.rebuild.im.listeners.ConversationStateListener
import com.zj.rebuild.im.widget.BlockConfirmPop
import com.zj.rebuild.im.widget.RecordStatus

import java.io.File

class VConversationActivity : RBaseActivity(), ConversationStateListener, ConversationInputListener {
	
	companion object {
		
		fun start(context: Context, groupId: Long, ownerId: Int, userId: Int, username: String) {
			imAvoidDoubleClick {
				StartActivityUtils.internalStartActivity(context, VConversationActivity::class.java,
					"KEY_CONVERSATION_GROUP_ID" to groupId,
					"KEY_CONVERSATION_GROUP_USER_ID" to userId,
					"KEY_CONVERSATION_OWNER_ID" to ownerId,
					"KEY_CONVERSATION_GROUP_NAME" to username)
			}
		}
	}
	
	override fun getContentId(): Int = R.layout.im_act_v_conversation
	
	/**
	 * Missing extras fall back to 0, or to an empty name, so a launch without them targets group
	 * 0.
	 */
	private val groupId: Long by lazy {
		intent.getLongExtra("KEY_CONVERSATION_GROUP_ID", 0L)
	}
	// Its getter is named apart from the framework's hidden Context.getUserId().
	@get:JvmName("targetUserId")
	private val userId: Int by lazy {
		intent.getIntExtra("KEY_CONVERSATION_GROUP_USER_ID", 0)
	}
	
	private val ownerId: Int by lazy {
		intent.getIntExtra("KEY_CONVERSATION_OWNER_ID", 0)
	}
	
	private val username: String by lazy {
		intent.getStringExtra("KEY_CONVERSATION_GROUP_NAME") ?: ""
	}
	
	/**
	 * Both fragments are created along with the activity, so their listener fields can be set
	 * regardless of when they are attached.
	 */
	private val fragment = VConversationFragment()
	private val inputFragment = ConversationInputFragment()
	
	private var inputLayout: View? = null
	private var hintView: View? = null
	
	private var pullBlack: View? = null
	
	/**
	 * Voice playback is released on every finish path, including the one after a successful block.
	 */
	override fun finish() {
		super.finish()
		VoicePlayer.release()
	}
	
	/**
	 * Hiding the keyboard unlocks list scrolling, collapses the input area and shows the hint
	 * again; `hideVoicePanel` reuses this same path.
	 */
	override fun hideKeyboard() {
		fragment.setRecyclerViewScrollable(true)
		inputLayout?.visibility = View.GONE
		hintView?.visibility = View.VISIBLE
	}
	
	override fun hideVoicePanel() {
		hideKeyboard()
	}
	
	override fun initData() {
		super.initData()
		fragment.stateListener = (this)
		inputFragment.inputListener = (this)
		fragment.listen()
	}
	
	override fun initListener() {
		super.initListener()
		// The safe call leaves the button unwired if `pullBlack` has not yet been assigned by
		// `initView`.
		pullBlack?.setOnClickListener { v ->
			BlockConfirmPop(v) {
				IMApi.blockUser(groupId, userId, true) {
					// Only a successful block records the user in `blockedUsers` and closes the
					// screen; on false nothing changes.
					if (it) {
						ConversationManager.blockedUsers.add(userId)
						finish()
					}
				}
			}.show()
		}
	}
	
	override fun initView() {
		super.initView()
		inputLayout = findViewById(R.id.im_v_conversation_input_layout)
		hintView = findViewById(R.id.im_v_conversation_hint_view)
		pullBlack = findViewById(R.id.im_v_conversation_pull_black)
		
		// The input area starts hidden, and only the reply callback shows it.
		inputLayout?.visibility = View.GONE
		
		// The ids are handed to the fragment before either transaction is committed.
		fragment.setData(groupId, ownerId, userId)
		findViewById<TextView>(R.id.im_v_conversation_title).text = username
		findViewById<View>(R.id.im_v_conversation_back).setOnClickListener {
			onBackPressed()
		}
		
		// Each `commit()` only schedules its transaction, so the fragments are attached later
		// rather than within this call.
		supportFragmentManager.beginTransaction().replace(R.id.im_v_conversation_layout, fragment).commit()
		supportFragmentManager.beginTransaction().replace(R.id.im_v_conversation_input_layout, inputFragment).commit()
	}
	
	override fun isBlocked() {
		inputFragment.touchConversationRecyclerView()
		inputFragment.setBlocked(true)
	}
	
	override fun isForbidden() {
		inputFragment.imMessageForbid = (true)
	}
	
	override fun messageShowed(messages: List<MessageInfoEntity>) {
	}
	
	override fun onStart() {
		super.onStart()
		CAUtl.startPage("VConversationActivity_UNDEFINED")
	}
	
	override fun recordStatusChanged(status: RecordStatus) {
		// A non-Normal recording status locks a scrollable list, but once it is locked this check
		// skips it. For example, a later Normal status leaves it locked until `hideKeyboard`
		// unlocks it.
		if (fragment.isRecyclerViewScrollable()) {
			fragment.setRecyclerViewScrollable(status == RecordStatus.Normal)
		}
	}
	
	override fun removedByWord(message: MessageInfoEntity) {
		inputFragment.setText(message.textContent?.text ?: "")
		ToastUtils.showToast(this, getString(R.string.im_sensitive_removed), Toast.LENGTH_SHORT)
	}
	
	override fun reply(message: MessageInfoEntity) {
		// The hint hides at once, but the input area appears only when the reply callback runs.
		hintView?.visibility = View.GONE
		inputFragment.reply(message) {
			inputLayout?.visibility = View.VISIBLE
		}
	}
	
	override fun sendImage(list: List<LocalMedia>, replyMessage: MessageInfoEntity?) {
		// Sends one image per item, each with the same reply target; an empty list sends nothing.
		list.forEach {
			IMHelper.sender.sendImg(it.path, it.width, it.height, groupId, replyMessage)
		}
	}
	
	override fun sendText(content: String, replyMessage: MessageInfoEntity?) {
		IMHelper.sender.sendText(content, groupId, replyMessage)
	}
	
	override fun sendVoice(file: File, duration: Long, replyMessage: MessageInfoEntity?) {
		IMHelper.sender.sendAudio(file.absolutePath, duration, groupId, replyMessage)
	}
	
	override fun showKeyboard(replyMessage: MessageInfoEntity?) {
		fragment.scrollToBottom()
		// Scrolling is locked only when replying to a question message; a null reply or any other
		// message leaves it scrollable.
		fragment.setRecyclerViewScrollable(!(replyMessage != null && replyMessage.isQuestion))
	}
	
	override fun showVoicePanel(replyMessage: MessageInfoEntity?) {
		showKeyboard(replyMessage)
	}
	
	override fun touchDown() {
		inputFragment.touchConversationRecyclerView()
	}
}
