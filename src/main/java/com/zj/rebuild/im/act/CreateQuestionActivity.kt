/*
 * Runs the screen where a user writes a paid question to a group, picks a reward entry (public or
 * private, text, image or audio) from settings the server returns, enters a diamond amount and
 * submits it. initView reads the group id and binds the views. initData shows the balance and
 * loads the reward list, and the listeners then drive update and setSelected to change the
 * selection. A tap on the create button passes checks and calls submit and then sendQuestion. That
 * deducts the diamonds locally before the network call and refunds them on failure. selected,
 * list, cachedRewardDiamonds and groupId are shared across these steps, and the other methods use
 * the views and groupId that initView assigns.
 */
package com.zj.rebuild.im.act

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getDrawable
import com.ixrazo.baselibrary.ext.getScreenWidth
import com.ixrazo.baselibrary.ext.px
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.Preference
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MsgType
import com.zj.ccIm.core.bean.AssetsChanged
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.SendMsgState
import com.zj.im.chat.modle.RouteInfo
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.getContentView
import com.zj.provider.common.utils.AssetsChangedUtils
import com.zj.provider.service.im.QuestionRewardInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.checkPayload
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.im.showNotDiamonds
import com.zj.rebuild.im.widget.ArrowDrawable
import com.zj.rebuild.im.widget.BlockHintPop
import com.zj.rebuild.im.widget.CreateQuestionTipsPop
import com.zj.rebuild.im.widget.SwitchView
import kotlin.math.min

class CreateQuestionActivity : RBaseActivity() {

    companion object {

        /**
         * Request code the caller's onActivityResult sees. On success the result Intent carries
         * KEY_CONVERSATION_CREATE_QUESTION_PUBLIC.
         */
        const val requestCode = 999
        /**
         * Title length limit. Typing past it is allowed, but the counter turns red and the create
         * button refuses to submit.
         */
        const val maxCount = 200

        /**
         * Opens the screen for a result, guarded against double taps. initView finishes at once if
         * the group id extra is negative.
         */
        fun start(context: Activity, groupId: Long, ownerId: Int, ownerUsername: String?) {
            imAvoidDoubleClick {
                StartActivityUtils.internalStartActivityForResult(
                    context,
                    CreateQuestionActivity::class.java,
                    requestCode,
                    "KEY_CONVERSATION_GROUP_ID" to groupId,
                    "KEY_CONVERSATION_OWNER_ID" to ownerId,
                    "KEY_CONVERSATION_OWNER_NAME" to ownerUsername
                )
            }
        }
    }

    override fun getContentId(): Int = R.layout.im_act_create_question

    private lateinit var privateLayout : SwitchView
    private lateinit var titleEditText: EditText
    private lateinit var countText: TextView
    private lateinit var textType: TextView
    private lateinit var imageType: TextView
    private lateinit var voiceType: TextView
    private lateinit var diamondsText: EditText
    private lateinit var currentDiamondsText: TextView
    private lateinit var hint: View

    private lateinit var create: TextView

    private lateinit var loadingView: BaseLoadingView

    /**
     * Current reward entry. It only ever holds an item taken from list, because every caller of
     * setSelected passes a list element or null.
     */
    private var selected: QuestionRewardInfo? = null

    /**
     * Amount the user last typed for each type and visibility pair, so switching back to an entry
     * restores that amount instead of its minimum.
     */
    private val cachedRewardDiamonds = mutableMapOf<String, Int>()

    /**
     * Builds the cache key from the type and the public flag, where a null flag counts as public.
     * A public entry of type T becomes "T_1" and a private one becomes "T_0".
     */
    private fun getRewardKey(value: QuestionRewardInfo): String {
        val type = value.type.orEmpty()
        val isPublic = if (value.isPublic != false) "1" else "0"
        return "${type}_$isPublic"
    }

    /**
     * Turns a PopupWindow size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED, and any
     * pixel size becomes EXACTLY that size (600 gives EXACTLY 600).
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    /**
     * Shows the diamond explanation bubble to the right of the hint icon. Its width is 80% of the
     * space from the icon's left edge to the screen edge, capped at 260.px. For example, a 1080 px
     * screen with hint.left 300 gives 624, unless 260.px is smaller.
     */
    private fun showHint() {
        val screenWidth = getScreenWidth()
        val popupWidth = min(((screenWidth - hint.left) * 0.8).toInt(), 260.px)
        val popupWindow = PopupWindow(this)
        popupWindow.width = popupWidth
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val view = View.inflate(this, R.layout.im_create_question_pop, null)
        // The content is measured before showing so that measuredHeight is available for the
        // vertical offset below.
        view.measure(
            makeDropDownMeasureSpec(popupWindow.width),
            makeDropDownMeasureSpec(popupWindow.height)
        )
        popupWindow.contentView = view

        val arrow = view.findViewById<ImageView>(R.id.im_create_question_pop_arrow)
        arrow.setImageDrawable(ArrowDrawable(Color.parseColor("#99000000"), ArrowDrawable.Direction.Left))

        // A transparent ColorDrawable replaces the default popup background, so only the inflated
        // layout and arrow are drawn.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true

        //箭头与气泡重叠半个箭头高度，排版才会连接上，不会有缝隙
        val yShow = -view.measuredHeight + (arrow.layoutParams as ConstraintLayout.LayoutParams).bottomMargin + arrow.measuredHeight / 2

        // The x offset puts the bubble 4.px past the icon's right edge. Subtracting half the icon
        // height centres the arrow on it. With measuredHeight 200, bottomMargin 20, arrow 30 and
        // hint height 60, y is -200+20+15-30 = -195.
        popupWindow.showAsDropDown(hint, hint.width + 4.px, yShow - hint.height / 2, Gravity.START or Gravity.BOTTOM)
    }

    /**
     * Last reward list loaded from the server. It keeps its old value when a response carries no
     * list.
     */
    private var list = listOf<QuestionRewardInfo>()
    override fun initData() {
        AssetsChangedUtils.addDiamondObserver(this, diamondObserver)
        // Starts the counter at "0/200" before any typing.
        countText.text = String.format("%1\$d/%2\$d", 0, maxCount)
        //请求数据
        requestRewardSetting()
    }

    /**
     * Owner id from the launch extras, -1 when absent, passed to checkPayload after a successful
     * send.
     */
    private val ownerId: Int by lazy {
        intent.getIntExtra("KEY_CONVERSATION_OWNER_ID",-1)
    }

    /**
     * Set once the title first goes over the limit, so the toast fires once per crossing, not on
     * every keystroke.
     */
    private var lastIsShowHint: Boolean = false
    /**
     * Read once when the activity is created. While true, the create button stays gray and its
     * click handler returns early.
     */
    private var isSystemForbid = LoginUtils.imMessageForbid
    override fun initListener() {

        // Flips visibility: a null or false flag becomes true, and true becomes false. update then
        // looks up the matching entry, so nothing changes if the list has no such combination.
        privateLayout.setOnClickListener {
            update(selected?.copy(isPublic = selected?.isPublic != true))
        }

        // Each type button keeps the current visibility and asks update for the entry of that
        // type.
        textType.setOnClickListener {
            update(selected?.copy(type = MsgType.TEXT.type))
        }
        imageType.setOnClickListener {
            update(selected?.copy(type = MsgType.IMG.type))
        }
        voiceType.setOnClickListener {
            update(selected?.copy(type = MsgType.AUDIO.type))
        }

        hint.setOnClickListener {
            showHint()
        }

        titleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val length = s?.length ?: 0
                // The button colour follows only emptiness (gray when empty, orange otherwise),
                // and only when messaging is not forbidden; the forbidden gray set in initView is
                // never overwritten.
                if(!isSystemForbid){
                    if(length <= 0){
                        create.setBackgroundColor(ContextCompat.getColor(this@CreateQuestionActivity,R.color.im_msg_text_color_gray))
                    }else{
                        create.setBackgroundColor(Color.parseColor("#fea30f"))
                    }
                }

                if (length <= maxCount) {
                    // 重新允许弹 Toast
                    lastIsShowHint = false
                } else {
                    // 首次超过上限才弹 Toast
                    if (!lastIsShowHint) {
                        lastIsShowHint = true
                        ToastUtils.showToast(
                            this@CreateQuestionActivity,
                            getString(R.string.exceeded_the_maximum_characters),
                            0
                        )
                    }
                }

                countText.setTextColor(
                    if (length > maxCount) {
                        R.color.color_ff5959.getColor()
                    } else {
                        R.color.color_a6acbf.getColor()
                    }
                )
                countText.text = String.format("%1\$d/%2\$d", length, maxCount)

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        diamondsText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Typing resets both colours, which clears the red left by a rejected submit. Only
            // text that parses as an integer is cached: "50" stores 50 for the current entry,
            // while "" stores nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                diamondsText.setTextColor(R.color.color_a6acbf.getColor())
                currentDiamondsText.setTextColor(R.color.color_333333.getColor())
                s?.toString()?.toIntOrNull()?.let { value ->
                    updateRewardDiamonds(value)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Checks run in order. An over-long title shows a toast, and a visible loading view, an
        // empty title, no selection, a zero or empty amount, a missing minimum or a forbid flag
        // all return without feedback.
        create.setOnClickListener {
            imAvoidDoubleClick {
                val title = titleEditText.editableText.toString()
                val selectedData = selected
                val count = diamondsText.text.toString().toIntOrNull() ?: 0
                val diamonds = AssetsChangedUtils.getCurDiamonds() // 钻石
                val minCount = selectedData?.minDiamond

                //处理字数超过200
                if(title.length > maxCount){
                    ToastUtils.showToast(this, getString(R.string.exceeded_the_maximum_characters), Gravity.NO_GRAVITY)
                    return@imAvoidDoubleClick
                }

                if (loadingView.visibility == View.VISIBLE || title.isEmpty() || selectedData == null || count <= 0 || minCount == null ||isSystemForbid) {
                    return@imAvoidDoubleClick
                }

                CAUtl.clickButton("Submit")

                submit(title, selectedData,count,minCount,diamonds)

            }
        }
    }

    /**
     * Three branches cover every amount. With minimum 10 and balance 100, 50 is sent, 5 is reset
     * to "10" with a toast, and 150 marks the balance red. When the minimum exceeds the balance,
     * the range is empty and every amount from the minimum up goes to the balance branch.
     */
    private fun submit(title: String,selectedData: QuestionRewardInfo,count: Int,minCount: Int,diamonds: Int){
        //关闭软键盘
        KeyboardUtils.hideSoftInput(diamondsText, this)

        if (count in minCount..diamonds) {
            // Disabled until the send callback re-enables it, so a second submit cannot start
            // meanwhile.
            create.isEnabled = false
            // sendQuestion reads the amount from minDiamond, so the entered count is stored on a
            // copy of the selected entry.
            val sendData = selectedData.copy().also { it.minDiamond = count }
            sendQuestion(title, sendData)
        } else if (count<minCount) {
            // After the minimum is written back, the caret returns to its old offset only when the
            // new text is longer than that offset. Otherwise setSelection is skipped.
            val beforeSelection = diamondsText.selectionStart
            diamondsText.setText(minCount.toString())
            val afterSelection = diamondsText.text.toString().length
            if (afterSelection > beforeSelection) {
                diamondsText.setSelection(beforeSelection)
            }
            currentDiamondsText.setTextColor(R.color.color_333333.getColor())
            diamondsText.setTextColor(R.color.color_ff5959.getColor())

            ToastUtils.showToast(this, getString(R.string.im_input_more_min), Gravity.NO_GRAVITY)
        }else if(diamonds < count){
            diamondsText.setTextColor(R.color.color_a6acbf.getColor())
            currentDiamondsText.setTextColor(R.color.color_ff5959.getColor())
            //余额不足
            showNotDiamonds(getContentView())
        }
    }

    /**
     * Loads the group's reward entries while the loading view spins, and switches it to NO_NETWORK
     * on failure. The list is also stored in RewardSettingActivity.cachedList for this group, as
     * an empty list when none came back.
     */
    private fun requestRewardSetting() {
        loadingView.setMode(DisplayMode.LOADING)
        IMApi.getConversationRewardSetting(groupId) { success, settingList ->
            loadingView.setMode(if (success) DisplayMode.NONE else DisplayMode.NO_NETWORK)
            // The tip pop shows after the first successful load only. Its confirm callback clears
            // the preference flag, so dismissing it another way lets it show again next time.
            if (success && Preference.mPrefs.getBoolean("IsFirstIntoCreateQuestion", true)) {
                CreateQuestionTipsPop(create).also {
                    it.show(
                        getString(R.string.im_prompt),
                        getString(R.string.im_create_question_tip),
                        getString(R.string.im_chat_tips_dialog_button_confirm),
                        {
                            Preference.mPrefs.edit().putBoolean("IsFirstIntoCreateQuestion", false).apply()
                        }
                    )
                }
            }
            RewardSettingActivity.cachedList.put(groupId, settingList?.filterNotNull().orEmpty())
            list = settingList?.filterNotNull() ?: list
            // A default (public text entry) is picked only when nothing is selected yet, so a
            // retry never overrides the user's choice.
            if (selected == null) {
                val def = list.find {
                    it.isPublic == true && it.type == MsgType.TEXT.type
                }
                setSelected(def)
            }
        }

        // Tapping the loading view, such as in its no-network state, repeats the request.
        loadingView.setOnTapListener {
            requestRewardSetting()
        }
    }

    /**
     * Keeps the balance label in step with diamond changes reported through AssetsChangedUtils.
     */
    private val diamondObserver = Observer<Int?> {
        currentDiamondsText.text = it.toString()
    }

    /**
     * Deducts the amount locally first by routing a negative AssetsChanged, then sends through the
     * API. A failed send routes the same amount back as a refund.
     */
    private fun sendQuestion(content: String, info: QuestionRewardInfo) {
        ViewLoading.show(this,"",true)
        val diamond = info.minDiamond?:0

        //先扣减金额
        IMHelper.route(RouteInfo(AssetsChanged(0, -diamond, null)), "assets_changed")

        // Any type other than audio or image is sent as text.
        val msgType = when (info.type) {
            MsgType.AUDIO.type -> MsgType.AUDIO
            MsgType.IMG.type -> MsgType.IMG
            else -> MsgType.TEXT
        }

        IMApi.sendRewardMsgWithoutIMSdk(
            content,
            groupId,
            diamond,
            msgType,
            info.isPublic != false
        ) { success, code, resp ->
            create.isEnabled = true // 无论结果，解除按钮
            if (success && resp != null) {
                CAUtl.trackRewardQuestions(null, info.type, "asked", info.isPublic, diamond, null)
                // The first matching case wins: block, then forbidden speech, then the listed
                // status codes. Any other response leaves the urn empty.
                val urn = when {
                    resp.black -> "ClientHubImpl.payload_delete_case_block"
                    resp.forbiddenSpeak -> "ClientHubImpl.payload_delete_case_forbidden"
                    resp.msgStatus == 300110 -> "ClientHubImpl.payload_delete_case_sensitive_words"//敏感词
                    resp.msgStatus == 125 -> "ClientHubImpl.payload_delete_case_not_enough_coins"//钻石不足
                    resp.msgStatus == 20003 -> "ClientHubImpl.payload_delete_case_not_owner"
                    resp.msgStatus == 20006 -> "ClientHubImpl.payload_delete_case_not_following"//主播之后才能发消息
                    resp.msgStatus == 20002 -> "ClientHubImpl.payload_delete_case_group_stopped"//当前群组已被关闭 不允许讲话 接收讲话
                    resp.msgStatus == 20001 || resp.msgStatus == 20007 -> "ClientHubImpl.payload_delete_case_not_repeat_answer"//不能重复发送消息
                    else -> ""
                }
                // Builds a sent-state message from the response for checkPayload. sendTime falls
                // back to the device clock when the server gives zero or less, and the question
                // fields are set only if the entity already has questionContent.
                val messageInfo = MessageInfoEntity().also {
                    it.sendingState = SendMsgState.SUCCESS.type
                    it.clientMsgId = resp.clientMsgId
                    it.msgId = resp.msgId
                    it.ownerId = resp.ownerId
                    it.sendTime = if (resp.sendTime <= 0L) System.currentTimeMillis() else resp.sendTime
                    it.questionContent?.published = resp.published
                    it.questionContent?.expireTime = resp.expireTime
                }

                ViewLoading.dismiss(this)

                // checkPayload receives the owner id, message and urn. The success result, toast
                // and finish happen only in its callback.
                textType.checkPayload(ownerId, messageInfo, urn){
                    val intent = Intent()
                    intent.putExtra("KEY_CONVERSATION_CREATE_QUESTION_PUBLIC", info.isPublic != false)
                    setResult(Activity.RESULT_OK, intent)
                    ToastUtils.showToast(this, getString(R.string.im_create_question_success), Gravity.NO_GRAVITY)
                    finish()
                }

            } else {
                ViewLoading.dismiss(this)
                //失败退回钻石
                IMHelper.route(RouteInfo(AssetsChanged(0, diamond, null)), "assets_changed")
                // Code 0 and code 1 show BlockHintPop with false and true respectively. Other
                // failure codes show nothing beyond the refund.
                when (code) {
                    0 -> {//屏蔽
                        BlockHintPop(getContentView(),false).show()
                    }
                    1 -> {//静默拉黑
                        BlockHintPop(getContentView(),true).show()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Ignores null and an entry equal to the current one, and otherwise applies the entry to the
     * UI. The private switch is selected when the entry is private, and exactly one type button
     * gets the active icon and colour.
     */
    private fun setSelected(value: QuestionRewardInfo?) {
        if (selected == value) {
            return
        }
        if (value == null) {
            return
        }
        // Assigned before setText below, because that setText fires the amount watcher, which
        // stores the shown amount under this entry's key, not the previous one.
        selected = value
        privateLayout.isSelected = value.isPublic == false
        if (value.type == MsgType.TEXT.type) {
            textType.setDrawables(null, R.mipmap.im_reward_setting_text.getDrawable(), null, null)
            textType.setTextColor(R.color.color_333333.getColor())
        } else {
            textType.setDrawables(null, R.mipmap.im_create_question_text_normal.getDrawable(), null, null)
            textType.setTextColor(Color.parseColor("#9DA4B3"))
        }

        if (value.type == MsgType.IMG.type) {
            imageType.setDrawables(null, R.mipmap.im_reward_setting_image.getDrawable(), null, null)
            imageType.setTextColor(R.color.color_333333.getColor())
        } else {
            imageType.setDrawables(null, R.mipmap.im_create_question_image_normal.getDrawable(), null, null)
            imageType.setTextColor(Color.parseColor("#9DA4B3"))
        }

        if (value.type == MsgType.AUDIO.type) {
            voiceType.setDrawables(null, R.mipmap.im_reward_setting_voice.getDrawable(), null, null)
            voiceType.setTextColor(R.color.color_333333.getColor())
        } else {
            voiceType.setDrawables(null, R.mipmap.im_create_question_voice_normal.getDrawable(), null, null)
            voiceType.setTextColor(Color.parseColor("#9DA4B3"))
        }

        val remember = cachedRewardDiamonds[getRewardKey(value)]
        diamondsText.setText(remember?.toString() ?: value.minDiamond.toString())
        currentDiamondsText.setTextColor(R.color.color_333333.getColor())
    }

    /**
     * Finds the list entry with the same visibility and type. If none matches, setSelected
     * receives null and the selection stays as it was.
     */
    private fun update(selected: QuestionRewardInfo?) {
        val matched = list.find {
            it.isPublic == selected?.isPublic &&
                    (it.type == selected?.type)
        }
        setSelected(matched)
    }

    /**
     * Records the typed amount under the current entry's key. It does nothing when no entry is
     * selected yet.
     */
    private fun updateRewardDiamonds(count: Int) {
        val current = selected ?: return
        cachedRewardDiamonds[getRewardKey(current)] = count
    }

    override fun initView() {
        super.initView()
        // A missing extra reads as -1 and closes the screen before any views are bound.
        val groupId = intent.getLongExtra("KEY_CONVERSATION_GROUP_ID", -1L)
        if (groupId < 0) {
            finish()
            return
        }
        this.groupId = groupId
        findViewById<View>(R.id.im_create_question_toolbar_back).setOnClickListener {
            onBackPressed()
        }
        privateLayout = findViewById(R.id.im_create_question_private_switch_layout)
        titleEditText = findViewById(R.id.im_create_question_title)
        countText = findViewById(R.id.im_create_question_title_count)
        textType = findViewById(R.id.im_create_question_type_text)
        imageType = findViewById(R.id.im_create_question_type_image)
        voiceType = findViewById(R.id.im_create_question_type_voice)
        diamondsText = findViewById(R.id.im_create_question_count)
        currentDiamondsText = findViewById(R.id.im_create_question_current)
        hint = findViewById(R.id.im_create_question_diamonds_hint)
        create = findViewById(R.id.im_create_question_create)
        loadingView = findViewById(R.id.im_create_question_loading)

        if(isSystemForbid){
            create.setBackgroundColor(ContextCompat.getColor(this,R.color.im_msg_text_color_gray))
            create.text = getString(R.string.system_forbid)
        }
    }

    /**
     * Group id from the launch extras. It stays 0 until initView assigns it, and both network
     * calls use it.
     */
    private var groupId: Long = 0

    override fun onStart() {
        // Reports the page view before the base class runs its own onStart.
        CAUtl.startPage("ClapHouse_PickMe")
        super.onStart()
    }
}
