/*
 * Loads a group's question-reward settings from the server, shows them in six fixed rows (public
 * or private, and text, image or voice), lets the user edit each minimum amount, and sends the
 * list back on save. The fetch callback sends each item through initChild, which picks its row,
 * stores the item as that row's tag and binds the editor in initItem. The text watcher writes
 * edits straight into that same item, so saving only needs to read the tags. A warning banner sits
 * above the content and is hidden by shifting the content up by the banner's height.
 */
package com.zj.rebuild.im.act

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.parseIntent
import com.zj.ccIm.core.MsgType
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.QuestionRewardInfo
import com.zj.provider.service.im.QuestionRewardUpdateInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import kotlin.text.toIntOrNull

class RewardSettingActivity : RBaseActivity() {

    companion object {
        /**
         * Upper limit for a reward amount; the text watcher clamps any larger entry down to this
         * value.
         */
        const val maxDiamonds = 99999

        /**
         * Lives in the companion, so it is shared by every instance; each fetch overwrites the
         * entry for its group with the non-null items, or an empty list when nothing came back.
         */
        var cachedList = mutableMapOf<Long, List<QuestionRewardInfo>>()

        /**
         * The group id is passed as an extra that initView reads back with parseIntent.
         */
        fun start(context: Context, groupId: Long) {
            StartActivityUtils.internalStartActivity(
                context,
                RewardSettingActivity::class.java,
                "data0" to groupId
            )
        }

    }

    private var groupId = 0L
    private val contentId = R.layout.im_act_reward_setting

    private lateinit var loadingView: BaseLoadingView
    private lateinit var layout: View
    private lateinit var warning: View
    private lateinit var warningText: TextView

    override fun getContentId(): Int {
        return contentId
    }

    override fun initView() {
        super.initView()
        // Without a group id the screen finishes before any view is looked up, so the lateinit
        // fields stay unset.
        groupId = parseIntent(intent) ?: run {
            finish()
            return
        }
        layout = findViewById(R.id.im_reward_all_layout)
        warning = findViewById(R.id.im_reward_setting_warning)
        warningText = findViewById(R.id.im_reward_setting_warning_text)

        find<View>(R.id.mToolbarLeft)?.setOnClickListener { onBackPressed() }
        find<TextView>(R.id.mToolbarTitle)?.setText(R.string.reward_setting)

        loadingView = findViewById(R.id.im_reward_setting_loading)

        // Only rows that initChild has tagged are collected, so if the server returned two
        // settings, only two entries are sent.
        findViewById<View>(R.id.mToolbarRightImg).setOnClickListener {
            val tags = mutableListOf<QuestionRewardInfo>()
            listOf(
                R.id.im_reward_public_text,
                R.id.im_reward_public_image,
                R.id.im_reward_public_voice,
                R.id.im_reward_private_text,
                R.id.im_reward_private_image,
                R.id.im_reward_private_voice
            ).forEach { id ->
                (findViewById<View>(id).tag as? QuestionRewardInfo)?.let { tag ->
                    tags += tag
                }
            }
            val data = tags.map { transformToUpdateModel(it) }
            // A null or non-positive amount blocks saving; a cleared field counts, because the
            // watcher stores 0 for empty text.
            val tag = data.firstOrNull { (it.minSpark ?: 0) <= 0 }
            if(tag != null) {
                val v = String.format(getString(R.string.im_the_minimum_amount_cannot_exceed), 1)
                showWarning(v)
            } else {
                // The screen closes only from the update callback.
                IMApi.updateGroupRewardSetting(this@RewardSettingActivity, data) {
                    finish()
                }
            }

        }

        requestRewardList()

        // The banner's height is known only after layout, so the shift is posted; moving the
        // content up by that height keeps the banner out of view.
        layout.post {
            layout.translationY = -warning.height.toFloat()
        }

        var v = getString(R.string.im_the_maximum_amount_cannot_exceed, Companion.maxDiamonds)
        v = String.format(v)
        warningText.text = v
    }

    private fun requestRewardList() {
        loadingView.setMode(DisplayMode.LOADING)
        IMApi.getConversationRewardSetting(groupId) { success, info ->
            loadingView.setMode(if(success ?: false) DisplayMode.NONE else DisplayMode.NO_NETWORK)
            cachedList[groupId] = info?.filterNotNull()?: emptyList()
            (info ?: emptyList()).forEach { item ->
                item?.let {
                    initChild(item)
                }
            }
        }
        // Tapping the error state runs the whole fetch again.
        loadingView.setOnTapListener { requestRewardList() }
    }

    /**
     * The group id comes from the activity, not from the item.
     */
    private fun transformToUpdateModel(info: QuestionRewardInfo): QuestionRewardUpdateInfo {
        val model = QuestionRewardUpdateInfo()
        model.groupId = groupId
        model.`public` = info.isPublic
        model.type = info.type
        model.minSpark = info.minSpark
        model.id = info.id
        return model
    }

    private fun initChild(info: QuestionRewardInfo) {
        // A null isPublic falls into the private rows, and an unknown type gives no row, so the
        // item is skipped.
        val itemId = if(info.isPublic == true) {
            when(info.type) {
                MsgType.TEXT.type -> R.id.im_reward_public_text
                MsgType.IMG.type -> R.id.im_reward_public_image
                MsgType.AUDIO.type -> R.id.im_reward_public_voice
                else -> null
            }
        } else {
            when(info.type) {
                MsgType.TEXT.type -> R.id.im_reward_private_text
                MsgType.IMG.type -> R.id.im_reward_private_image
                MsgType.AUDIO.type -> R.id.im_reward_private_voice
                else -> null
            }
        }
        itemId ?: return
        // The tag is the same object the watcher changes, so saving sees edits without parsing the
        // text again.
        val container = findViewById<View>(itemId).apply { tag = info }
        val primeEdit = container.findViewById<EditText>(R.id.im_item_reward_setting_price)
        val iconImage = container.findViewById<ImageView>(R.id.im_item_reward_setting_icon)
        val titleText = container.findViewById<TextView>(R.id.im_item_reward_setting_title)
        initItem(info, primeEdit, iconImage, titleText)
    }

    private fun initItem(info: QuestionRewardInfo, editText: EditText, icon: ImageView, title: TextView) {
        // The hint keeps the loaded amount so that the focus handler can restore it.
        val v = info.minSpark?: 0
        editText.setText(v.toString())
        editText.hint = v.toString()
        when(info.type) {
            MsgType.TEXT.type -> {
                icon.setImageResource(R.mipmap.im_reward_setting_text)
                title.setText(R.string.text_reply_price)
            }
            MsgType.IMG.type -> {
                icon.setImageResource(R.mipmap.im_reward_setting_image)
                title.setText(R.string.image_reply_price)
            }
            MsgType.AUDIO.type -> {
                icon.setImageResource(R.mipmap.im_reward_setting_voice)
                title.setText(R.string.voice_reply_price)
            }
        }
        editText.addTextChangedListener(object: TextWatcher {

            // setText calls below run this method again. For example, typing 100000 sets "99999",
            // and that inner call shows the warning, turns the text red and stores 99999 before
            // the outer call returns.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if((s != null) && s.toString().isEmpty()) {
                    info.minSpark = 0
                    return
                }

                // Text too long for an Int parses to null, so it is treated as 0 and the field is
                // cleared rather than clamped.
                val v = s?.toString()?.toIntOrNull() ?: 0
                if(v < 1) {
                    // Clearing fires the empty-text branch, which stores 0; this call then goes on
                    // with v = 0 and also stores 0.
                    editText.setText("")
                }
                if(v > maxDiamonds) {
                    editText.setText(Companion.maxDiamonds.toString())
                    editText.setSelection(start)
                    return
                }
                if(v >= maxDiamonds) {
                    showWarning(String.format(getString(R.string.im_the_maximum_amount_cannot_exceed), Companion.maxDiamonds))
                } else {
                    hideWarning()
                }
                val color = (if(v >= maxDiamonds) R.color.color_ff3a3a else R.color.color_333333).getColor()
                editText.setTextColor(color)

                info.minSpark = v
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // When focus leaves a field that is empty or not a number, the hint value is put back, and
        // the watcher then stores that value in the item.
        editText.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus) {
                val v = editText.editableText.toString().toIntOrNull()
                if((v == null) || (v < 0)) {
                    editText.setText(editText.hint.toString())
                }
            }
        }
    }

    override fun onStart() {
        // Logs the page view before the base class's onStart runs.
        CAUtl.startPage("ClapHouse_Reword_Setting")
        super.onStart()
    }

    /**
     * The animation lasts half the banner height in milliseconds, so an 80-pixel banner slides in
     * over 40 ms.
     */
    fun showWarning(text: String) {
        warningText.text = text
        layout.animate()
            .translationY(0f)
            .setDuration((warning.height / 2).toLong())
            .start()
    }

    /**
     * Reverses showWarning by moving the content back up by the banner height.
     */
    fun hideWarning() {
        layout.animate()
            .translationY(-warning.height.toFloat())
            .setDuration((warning.height / 2).toLong())
            .start()
    }
}
