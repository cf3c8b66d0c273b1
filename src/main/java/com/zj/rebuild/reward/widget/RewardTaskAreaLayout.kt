/*
 * Shows one reward task as a row, built from a RewardTaskInfo. Init inflates the item layout and
 * uses the task type to pick the icon, texts, tag and button action. It then uses the statue value
 * to set the button text or replace its click handler. A TICKET task with seconds left runs a
 * one-second countdown on the button; when it ends, the button becomes a claim button. Claiming
 * calls getReward, which calls the server, plays a coin sound and sends bus events, then noClaim
 * locks the row as done.
 */
package com.zj.rebuild.reward.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.protocol.RewardTaskInfo
import com.ixrazo.baselibrary.event.DailySignSuccessEvent
import com.ixrazo.baselibrary.event.DailyVideoEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SoundPoolPlayer
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.service.common.CommonApi
import com.zj.rebuild.R
import com.zj.rebuild.reward.ext.blackView
import com.zj.views.ut.DPUtils
import java.lang.ref.SoftReference
import java.util.Locale

/**
 * The first constructor parameter is a RewardTaskInfo, so this view has no (Context, AttributeSet)
 * form and can only be built in code, which is why the lint check is suppressed. itemData is read
 * in init, getReward and trackData. bountyTaskView is only invoked by the FIXED_COINS button.
 */
@SuppressLint("ViewConstructor")
class RewardTaskAreaLayout @JvmOverloads constructor(
    private val itemData: RewardTaskInfo,
    bountyTaskView: (() -> Unit)?,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These view fields are filled by findViewById in init after inflation and stay nullable, so
     * every use goes through a safe call.
     */
    private var mIcon: ImageView? = null
    private var mTxtTitle: TextView? = null
    private var mTxtContent: TextView? = null
    private var mTagLay: LinearLayout? = null
    private var mBtn: TextView? = null

    /**
     * Created by startCountDown and cancelled by stopTimer or by the next startCountDown; it is
     * public so the owner can reach it.
     */
    var timer: CountDownTimer? = null
    /**
     * Countdown length in seconds: set only for TICKET, as needValue minus haveValue, and 0 for
     * every other type.
     */
    private var mSeconds: Int? = 0

    /**
     * A soft reference, so the sound player can be cleared under memory pressure; playSound
     * rebuilds it when get() returns null.
     */
    private var mPlayer: SoftReference<SoundPoolPlayer>? = null

    /**
     * The old timer is cancelled first so only one countdown updates the button. For example,
     * mSeconds 90 gives a 90000 ms timer that ticks every 1000 ms.
     */
    private fun startCountDown() {
        timer?.cancel()
        (mSeconds ?: 0).let {
            timer = object : CountDownTimer(it * 1000L, 1000L) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the part-second, so 89500 ms remaining shows as 89
                    // seconds, "00:01:29".
                    mBtn?.text = format(millisUntilFinished / 1000L)
                }

                // When the countdown ends, the button is restyled into a white-text claim button
                // with the same click flow as statue 1.
                override fun onFinish() {
                    mBtn?.run {
                        setTextColor(
                            ContextCompat.getColor(
                                this@RewardTaskAreaLayout.context,
                                R.color.white
                            )
                        )
                        setBackgroundResource(R.drawable.more_reward_round_progress)
                        text = context.getString(R.string.Claim)
                        // Assigning layoutParams back to the view triggers a new layout pass.
                        // Without it, the 74dp width would not replace the WRAP_CONTENT width set
                        // for the countdown.
                        layoutParams = layoutParams?.apply {
                            width = DPUtils.dp2px(74f)
                        }
                        // Double taps are ignored so only one claim request starts; the loading
                        // view shown here is dismissed in the receiveTaskAwards callback.
                        setOnClickListener {
                            if (DoubleClickUtils.isDoubleClick(it)) return@setOnClickListener
                            ViewLoading.show(context)
                            getReward()
                        }
                    }
                }
            }.apply {
                start()
            }
        }
    }

    // Formats a number of seconds as HH:mm:ss
    private fun format(seconds: Long): String {
        // Hours are not wrapped at 24. For 3725 seconds: 3725/3600 = 1 hour, 3725%3600/60 = 2
        // minutes, 3725%60 = 5 seconds, giving "01:02:05". For 90000 seconds the result is
        // "25:00:00". Each part is zero-padded only when it is below 10.
        return StringBuilder()
            .append((seconds / 60 / 60).let { if (it < 10) "0$it" else "$it" })
            .append(":")
            .append((seconds % (60 * 60) / 60).let { if (it < 10) "0$it" else "$it" })
            .append(":")
            .append((seconds % 60).let { if (it < 10) "0$it" else "$it" }).toString()
    }

    /**
     * The callback always dismisses the loading view first. It changes the row only when isSuccess
     * is non-null, so a null result leaves the button as it was and it can be tapped again.
     */
    private fun getReward() {
        CommonApi.receiveTaskAwards(
            type = itemData.type ?: ""
        ) { isSuccess, _, _ ->
            ViewLoading.dismiss(context)
            // A false result skips the type-specific reward handling but still sends
            // DailySignSuccessEvent and marks the row done below.
            if (isSuccess != null) {
                when {
                    isSuccess -> {
                        when (itemData.type) {
                            VIDEO,
                            GAME -> {
                                // VIDEO and GAME give coins: a sound plays, the money-text event
                                // carries rewardItem's itemQuantity (0 when missing), and a toast
                                // shows the same amount.
                                playSound(R.raw.add_coin_animate)
                                val coins = itemData.rewardItem?.itemQuantity ?: 0
                                Bus.send(RefreshMoneyTextEvent(true, coins, false, 0))
                                // The player is released 3000 ms later, which gives the coin sound
                                // time to play.
                                postDelayed({ stopPlayer() }, 3000)
                                ToastUtils.showVoteRewardToast(
                                    context,
                                    R.drawable.icon_piggy_coin,
                                    " +${itemData.rewardItem?.itemQuantity ?: 0}"
                                )
                            }
                            TICKET -> {
                                // A successful TICKET claim opens the wallet screen with its page
                                // index set to the cash-out page.
                                startAct(
                                    context, "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                                    ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT
                                )
                            }
                        }
                    }
                    else -> {

                    }
                }
                Bus.send(DailySignSuccessEvent())
                // After any non-null result, the button shows DONE and is disabled, so the claim
                // cannot be sent twice from this row.
                noClaim()
            }
        }
    }

    /**
     * Reached from init when statue is 2, and from getReward once the server answers.
     */
    private fun noClaim() {
        mBtn?.text = context.getString(R.string.DONE)
        mBtn?.setBackgroundResource(R.drawable.more_reward_done)
        // Disabling the button blocks every click listener set earlier, including the claim
        // listener.
        mBtn?.isEnabled = false
        mTxtTitle?.setTextColor(
            ContextCompat.getColor(
                context, R.color.color_reward_task_title
            )
        )
        mTxtTitle?.setTextColor(
            ContextCompat.getColor(
                context, R.color.color_reward_task_title
            )
        )
        blackView()
    }

    /**
     * Any playback that is still running is stopped before the new sound starts. Exceptions are
     * printed and swallowed, so a sound failure does not stop the reward handling that follows in
     * getReward.
     */
    private fun playSound(resId: Int) {
        try {
            // A new player is made when mPlayer is null or its soft referent has been cleared.
            if (mPlayer?.get() == null) {
                mPlayer = SoftReference(
                    SoundPoolPlayer.create(context)
                )
            }
            if (mPlayer?.get()?.isPlaying == true) {
                mPlayer?.get()?.stop()
            }
            mPlayer?.get()?.play(resId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The steps run in order: stop playback, destroy the player, clear the reference, then null
     * the field so the next playSound builds a fresh player.
     */
    private fun stopPlayer() {
        mPlayer?.get()?.stop()
        mPlayer?.get()?.destroy()
        mPlayer?.clear()
        mPlayer = null
    }

    init {
        mSeconds = 0
        setPadding(0, DPUtils.dp2px(16f), 0, DPUtils.dp2px(17f))
        // The layout is attached to this view, so the findViewById calls below only work after
        // this line.
        inflate(context, R.layout.reward_item_task, this)
        mIcon = findViewById(R.id.icon_task_im)
        mTxtTitle = findViewById(R.id.task_title)
        mTxtContent = findViewById(R.id.task_content)
        mTagLay = findViewById(R.id.task_tag_lay)
        mBtn = findViewById(R.id.task_operator_btn)

        // The button text is set to 12 on Russian-language devices.
        if (LoginUtils.getLocaleLanguage() == MultilingualUtils.ru_type) {
            mBtn?.setTextSize(12F)
        }

        // A type that matches none of these branches keeps the layout's default icon, texts and
        // button.
        when (itemData.type) {
            TICKET -> {
                mIcon?.setImageResource(R.drawable.icon_reward_daily_time)
                // For example, needValue 86400 and haveValue 3600 give 82800 seconds, which shows
                // as "23:00:00" on the button. A missing value counts as 0.
                mSeconds = (itemData.needValue ?: 0) - (itemData.haveValue ?: 0)
                setTitleAndContent(
                    context.getString(R.string.hours_24_after_registration), context.getString(
                        R.string.hours_24_after_registration_task_content
                    )
                )
                setTagView(R.layout.tag_reward_tag_paypal, R.id.time_txt)
                // The countdown styling and timer start only when time remains; otherwise the
                // button keeps its layout look and gets its text from the statue switch below.
                if (mSeconds!! > 0) {
                    mBtn?.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.transparent)
                    )
                    mBtn?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.common_new_main_tone_fea30f
                        )
                    )
                    // WRAP_CONTENT fits the growing time text; onFinish later sets a fixed 74dp
                    // width.
                    mBtn?.layoutParams = mBtn?.layoutParams?.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    startCountDown()
                }
            }
            INVITE -> {
                mIcon?.setImageResource(R.drawable.icon_reward_daily_invite)
                setTitleAndContent(
                    context.getString(R.string.Invite_code), context.getString(
                        R.string.Enter_a_friends_Clapcode
                    )
                )
                // The chest tag is inflated straight into mTagLay rather than through setTagView,
                // so no text or coin icon is set on it.
                inflate(context, R.layout.tag_reward_tag_chest, mTagLay)
                mBtn?.setOnClickListener {
                    trackData()
                    startAct(context, "com.ixrazo.logincenter.ui.activity.RedeemCodeActivity")
                }
            }
            VIDEO -> {
                mIcon?.setImageResource(R.drawable.icon_reward_dailu_video)
                setTitleAndContent(
                    context.getString(R.string.watch_video_task_title, itemData.realHaveValue, itemData.needValue),
                    context.getString(R.string.watch_video_task_content, itemData.needValue, itemData.rewardItem?.itemQuantity ?: null)
                )
                // The coin tag shows rewardItem's itemQuantity, or 0 when it is missing, next to
                // an 18dp coin icon.
                setTagView(R.layout.tag_reward_tag_coins, R.id.coins_time_txt, itemData.rewardItem?.itemQuantity ?: 0, true)
                mBtn?.setOnClickListener {
                    trackData()
                    Bus.send(DailyVideoEvent())
                }
            }
            GAME -> {
                mIcon?.setImageResource(R.drawable.icon_reward_daily_game)
                setTitleAndContent(
                    context.getString(R.string.play_game_task_title, itemData.realHaveValue, itemData.needValue),
                    context.getString(R.string.play_game_task_content, itemData.needValue, itemData.rewardItem?.itemQuantity ?: null)
                )
                setTagView(R.layout.tag_reward_tag_coins, R.id.coins_time_txt, itemData.rewardItem?.itemQuantity ?: 0, true)
                mBtn?.setOnClickListener {
                    trackData()
                    startAct(context, "com.ixrazo.elvarix.rebuild.act.GameActivity")
                }
            }
            // The fixed_ types take their title and content from displayTitle and displayContent,
            // and their icon is resized to 37x42dp.
            FIXED_INVITE -> {
                mIcon?.setImageResource(R.drawable.icon_fixed_invite)
                mIcon?.layoutParams = mIcon?.layoutParams?.apply {
                    width = DPUtils.dp2px(37f)
                    height = DPUtils.dp2px(42f)
                }
                setTitleAndContent(itemData.displayTitle, itemData.displayContent)
                mBtn?.setOnClickListener {
                    startAct(context, "com.zj.rebuild.user_level.ui.UserLevelActivity", "key_start_page" to 1)
                    SensorUtils.addElementClickEvent(
                        "click_more_clapcoins_go",
                        "pageName" to "reward",
                        "value" to "more_clapcoins_invite_friend"
                    )
                }
            }
            // This branch sets no click listener, so the button does nothing unless the statue 1
            // branch below adds the claim listener.
            FIXED_PLAY_TIME -> {
                mIcon?.setImageResource(R.drawable.icon_fixed_play_time)
                mIcon?.layoutParams = mIcon?.layoutParams?.apply {
                    width = DPUtils.dp2px(37f)
                    height = DPUtils.dp2px(42f)
                }
                setTitleAndContent(itemData.displayTitle, itemData.displayContent)
            }
            FIXED_VIDEO -> {
                mIcon?.setImageResource(R.drawable.icon_fixed_video)
                mIcon?.layoutParams = mIcon?.layoutParams?.apply {
                    width = DPUtils.dp2px(37f)
                    height = DPUtils.dp2px(42f)
                }
                setTitleAndContent(itemData.displayTitle, itemData.displayContent)
                mBtn?.setOnClickListener {
                    Bus.send(DailyVideoEvent())
                    SensorUtils.addElementClickEvent(
                        "click_more_clapcoins_go",
                        "pageName" to "reward",
                        "value" to "more_clapcoins_watch_video"
                    )
                }
            }
            FIXED_GAMES -> {
                mIcon?.setImageResource(R.drawable.icon_fixed_games)
                mIcon?.layoutParams = mIcon?.layoutParams?.apply {
                    width = DPUtils.dp2px(37f)
                    height = DPUtils.dp2px(42f)
                }
                setTitleAndContent(itemData.displayTitle, itemData.displayContent)
                mBtn?.setOnClickListener {
                    startAct(context, "com.ixrazo.elvarix.rebuild.act.GameActivity")
                }
            }
            FIXED_COINS -> {
                mIcon?.setImageResource(R.drawable.icon_fixed_coins)
                mIcon?.layoutParams = mIcon?.layoutParams?.apply {
                    width = DPUtils.dp2px(37f)
                    height = DPUtils.dp2px(42f)
                }
                setTitleAndContent(itemData.displayTitle, itemData.displayContent)
                mBtn?.setOnClickListener {
                    // When bountyTaskView is null, the tap only records the click event.
                    bountyTaskView?.invoke()
                    SensorUtils.addElementClickEvent(
                        "click_more_clapcoins_go",
                        "pageName" to "reward",
                        "value" to "click_more_clapcoins_go"
                    )
                }
            }
            FIXED_LEVEL -> {
                mIcon?.setImageResource(R.drawable.icon_fixed_level)
                mIcon?.layoutParams = mIcon?.layoutParams?.apply {
                    width = DPUtils.dp2px(37f)
                    height = DPUtils.dp2px(42f)
                }
                setTitleAndContent(itemData.displayTitle, itemData.displayContent)
                mBtn?.setOnClickListener {
                    startAct(context, "com.zj.rebuild.user_level.ui.UserLevelActivity", "key_start_page" to 0)
                    SensorUtils.addElementClickEvent(
                        "click_more_clapcoins_go",
                        "pageName" to "reward",
                        "value" to "more_clapcoins_badge_level"
                    )
                }
            }
        }
        // This switch runs after the type switch, so the statue 1 listener replaces any listener
        // set above. Statue values other than 0, 1 and 2 leave the button as the type branch left
        // it.
        when (itemData.statue) {
            0 -> {
                when (itemData.type) {
                    INVITE -> {
                        mBtn?.text = context.getString(R.string.FILL)
                    }
                    // For TICKET, the button text comes from the countdown, or from the layout
                    // when no time remains.
                    TICKET -> {

                    }
                    else -> {
                        mBtn?.text = "GO"
                    }
                }
            }
            // Statue 1 means the reward can be claimed now.
            1 -> {
                mBtn?.setBackgroundResource(R.drawable.more_reward_round_progress)
                when (itemData.type) {
                    INVITE -> {

                    }
                    else -> {
                        // Uppercasing with Locale.ENGLISH gives the same letters whatever locale
                        // the device uses.
                        mBtn?.text = context.getString(R.string.Claim).uppercase(Locale.ENGLISH)
                    }
                }
                mBtn?.setOnClickListener {
                    if (DoubleClickUtils.isDoubleClick(it)) return@setOnClickListener
                    ViewLoading.show(context)
                    getReward()
                    // The claim click is logged with isGo false, after the request has started.
                    trackData(false)
                }
            }
            2 -> {
                noClaim()
            }
        }
    }

    /**
     * The tag layout is added to mTagLay and its text view is then looked up inside mTagLay.
     * setCompoundDrawables draws the drawable at its set bounds, so setBounds fixes the coin at
     * 18x18dp. Without isCoin, the text is a fixed literal and value is ignored; only TICKET calls
     * it that way.
     */
    private fun setTagView(viewId: Int, textViewId: Int, value: Int = 0, isCoin: Boolean = false) {
        inflate(context, viewId, mTagLay)
        mTagLay?.findViewById<TextView>(textViewId)?.apply {
            if (isCoin) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.icon_piggy_coin)
                drawable?.setBounds(0, 0, DPUtils.dp2px(18f), DPUtils.dp2px(18f))
                setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null
                )
            }
            text = if (isCoin) {
                value.toString()
            } else {
                "$0.1"
            }
        }
    }

    /**
     * A null argument leaves that TextView with the text it already has.
     */
    private fun setTitleAndContent(title: String?, content: String?) {
        title?.let {
            mTxtTitle?.text = it
        }
        content?.let {
            mTxtContent?.text = it
        }
    }

    /**
     * After cancel, neither onTick nor onFinish runs, so the button is not turned into a claim
     * button.
     */
    fun stopTimer() {
        timer?.cancel()
    }

    /**
     * isGo picks the element name: true records a go click, false a claim click. Only INVITE,
     * TICKET, GAME and VIDEO are recorded here; the fixed_ buttons send their own events inline.
     */
    private fun trackData(isGo: Boolean = true) {
        val elementName = when (isGo) {
            true -> {
                "click_daily_task_go"
            }
            else -> {
                "click_daily_task_claim"
            }
        }
        when (itemData.type) {
            INVITE -> {
                SensorUtils.addElementClickEvent(
                    elementName, "pageName" to "reward", "value" to "task_invite_friend"
                )
            }
            TICKET -> {
                SensorUtils.addElementClickEvent(
                    elementName, "pageName" to "reward", "value" to "task_24hours_registration"
                )
            }
            GAME -> {
                SensorUtils.addElementClickEvent(
                    elementName, "pageName" to "reward", "value" to "task_play_game"
                )
            }
            VIDEO -> {
                SensorUtils.addElementClickEvent(
                    elementName, "pageName" to "reward", "value" to "task_watch_video"
                )
            }
        }
    }

    /**
     * These strings are matched exactly against itemData.type in each when: upper-case names for
     * the daily tasks and lower-case fixed_ names for the fixed rows.
     */
    companion object {
        const val INVITE = "INVITE"
        const val TICKET = "TICKET"
        const val GAME = "GAME"
        const val VIDEO = "VIDEO"

        const val FIXED_INVITE = "fixed_invite"
        const val FIXED_GAMES = "fixed_games"
        const val FIXED_COINS = "fixed_coins"
        const val FIXED_LEVEL = "fixed_level"
        const val FIXED_VIDEO = "fixed_video"
        const val FIXED_PLAY_TIME = "fixed_play_time"
    }
}
