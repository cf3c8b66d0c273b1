/*
 * Renders a user achievement header from a UserAchievementData: styled attributes supply the
 * static labels and drawables, and setData fills in the total, progress bar, claim button, badge
 * and medal. setData must come first, because the progress texts, both click callbacks and
 * updateLevel all read the stored curData. Until then, clicks do nothing and updateLevel returns
 * its argument. One shared click listener drops repeated taps, may disable the tapped view, then
 * sends the claim button or medal to the callbacks that setData stored. updateLevel changes the
 * held data in place and redraws the button state and medal level.
 */
package com.zj.rebuild.user_level.custom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.service.user_level.beans.ProgressBarInfo
import com.zj.provider.service.user_level.proctol.UserAchievementData
import com.zj.rebuild.R
import com.zj.rebuild.user_level.custom.drawable.MedalDrawable
import com.zj.views.ut.DPUtils

class UserLevelHeaderView<T : UserAchievementData> @JvmOverloads constructor(c: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(c, attributeSet, defStyle) {

    private lateinit var mRootView: View
    private lateinit var mTotalAchievementNum: TextView
    private lateinit var mTotalAchievementUnit: TextView
    private lateinit var mAchievementDesc: TextView
    private lateinit var mMedalImageView: ImageView
    private lateinit var mCanUpgradeText: TextView
    private lateinit var mAchievementProgressBar: ProgressBar
    private lateinit var mAchievementProgressDesc: TextView
    private lateinit var mAchievementProgressNum: TextView
    private lateinit var mAchievementProgressButton: TextView
    private lateinit var mNextLevelDesc: TextView
    private lateinit var mNextLevelImageView: ImageView

    /**
     * One listener serves both the claim button and the medal, telling them apart by view id.
     */
    private lateinit var internalClickListener: OnClickListener

    /**
     * Null until setData; updateLevel later mutates this same object instead of replacing it.
     */
    private var curData: T? = null

    /**
     * Called with the clicked view as receiver and the current data as argument.
     */
    private var onProgressButtonClick: (View.(T) -> Unit)? = null

    private var onMedalClick: (View.(T) -> Unit)? = null

    init {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_user_level_fragment_common_header, this, true)
        mTotalAchievementNum = mRootView.findViewById(R.id.text_total_achievement)
        mTotalAchievementUnit = mRootView.findViewById(R.id.text_achievement_unit)
        mAchievementDesc = mRootView.findViewById(R.id.text_achievement_desc)
        mMedalImageView = mRootView.findViewById(R.id.image_user_medal)
        mCanUpgradeText = mRootView.findViewById(R.id.badge_can_upgrade)
        mAchievementProgressBar = mRootView.findViewById(R.id.progress_bar_user_level)
        mAchievementProgressDesc = mRootView.findViewById(R.id.text_progress_desc)
        mAchievementProgressNum = mRootView.findViewById(R.id.text_progress_num)
        mAchievementProgressButton = mRootView.findViewById(R.id.button_progress_claim)
        mNextLevelDesc = mRootView.findViewById(R.id.next_level_desc)
        mNextLevelImageView = mRootView.findViewById(R.id.image_next_level)

        internalClickListener = OnClickListener {
            //禁止重复点击
            if (DoubleClickUtils.isDoubleClick(it)) {
                return@OnClickListener
            }
            // Disable the clicked view while the privilege level is below the user's level
            val modelLevel = CCPrivilegeConfiguration.isVideoModelLevel ?: 0
            // A disabled claim button stays off until resolveButtonState sets isEnabled again. The
            // medal is re-enabled below only when curData is non-null.
            if (modelLevel < LoginUtils.getClapteamLv()) {
                it.isEnabled = false
            }
            when (it.id) {
                R.id.button_progress_claim -> curData?.let { data ->
                    onProgressButtonClick?.invoke(it, data)
                }
                R.id.image_user_medal -> curData?.let { data ->
                    onMedalClick?.invoke(it, data)
                    it.isEnabled = true
                }
                else -> {
                }
            }
        }

        // An attribute left unset yields null from getString, which leaves that TextView empty.
        val array = c.obtainStyledAttributes(attributeSet, R.styleable.UserLevelHeaderView)
        array.run {
            mTotalAchievementUnit.text = getString(R.styleable.UserLevelHeaderView_achievementUnit)
            mAchievementDesc.text = getString(R.styleable.UserLevelHeaderView_achievementDesc)
            mAchievementProgressDesc.text = getString(R.styleable.UserLevelHeaderView_progressDesc)
            mAchievementProgressButton.text = getString(R.styleable.UserLevelHeaderView_progressButtonText)
            getDrawable(R.styleable.UserLevelHeaderView_medalSrc)?.let {
                mMedalImageView.setImageDrawable(it)
            }
            getDrawable(R.styleable.UserLevelHeaderView_progressButtonBackground)?.let {
                mAchievementProgressButton.background = it
            }
            getColorStateList(R.styleable.UserLevelHeaderView_progressButtonTextColor)?.let {
                mAchievementProgressButton.setTextColor(it)
            }
            getDrawable(R.styleable.UserLevelHeaderView_nextLevelSrc)?.let {
                mNextLevelImageView.background = it
            }
            mNextLevelDesc.text = getString(R.styleable.UserLevelHeaderView_nextLevelDesc)

            // Recycle only after every attribute has been read from the typed array.
            recycle()
        }
        mAchievementProgressButton.setOnClickListener(internalClickListener)
        mMedalImageView.setOnClickListener(internalClickListener)
    }

    /**
     * Measures the container at its layout-param width and height, then lowers the paint size by
     * 1dp per step while the text is wider than the container. It stops after three steps whether
     * or not the text fits.
     */
    private fun resizeSetText(text: String, container: TextView) {
        //自适应字体大小
        val paint = container.paint
        var width = paint.measureText(text)
        container.measure(
                MeasureSpec.makeMeasureSpec(container.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(container.layoutParams.height, MeasureSpec.EXACTLY))
        // Caps the shrinking at three steps. For example, text 130px wide in a 100px container is
        // reduced at most 3dp.
        var size = 3
        while (width > container.measuredWidth && size > 0) {
            --size
            paint.textSize = paint.textSize - DPUtils.dp2px(1f)
            width = paint.measureText(text)
        }

        container.text = text
    }

    /**
     * Shows the badge only when there is something to claim. The button is enabled only when the
     * claimable count is above 0 and the level is not at max; at max it reads MAX instead of the
     * claim label.
     */
    private fun resolveButtonState(userLevelData: T) {
        mCanUpgradeText.setNotGone(userLevelData.canGradeNum() > 0)
        mCanUpgradeText.text = StringUtils.numOver99FormatString(userLevelData.canGradeNum())
        mAchievementProgressButton.isEnabled = userLevelData.canGradeNum() > 0 && !userLevelData.ifMax()
        if (userLevelData.ifMax()) {
            resizeSetText(context.getString(R.string.MAX), mAchievementProgressButton)
        } else {
            resizeSetText(context.getString(R.string.claim_upper_case), mAchievementProgressButton)
        }
    }

    /**
     * Only the part from the first dot to the end is drawn at 20dp. For "12.5", indices 2 to 4
     * (".5") shrink and "12" keeps the view's text size.
     */
    private fun setTotalAchievementNum(content: CharSequence) {
        if (content.contains(".")) {
            val spanString = SpannableString(content)
            spanString.setSpan(AbsoluteSizeSpan(DPUtils.dp2px(20f)), content.indexOf("."), content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            mTotalAchievementNum.text = spanString
        } else {
            mTotalAchievementNum.text = content
        }
    }

    /**
     * Exposes the held data as the base type, or null before setData.
     */
    val data: UserAchievementData?
        get() = curData

    /**
     * curData has to be stored before setUpProgressBar, because that method reads its progress
     * texts from curData. The default callbacks do nothing.
     */
    fun setData(userLevelData: T, progressButtonClick: View.(T) -> Unit = {}, medalClick: View.(T) -> Unit = {}) {
        curData = userLevelData
        onProgressButtonClick = progressButtonClick
        onMedalClick = medalClick
        setTotalAchievementNum(userLevelData.totalAchievementNumText)
        userLevelData.progressInfo?.let {
            setUpProgressBar(it)
        }
        resolveButtonState(userLevelData)
        val pair = userLevelData.getMedalDrawableSpec()
        val curLevel = userLevelData.curLevel
        val curMedalImageLevel = userLevelData.getCurMedalImageLevel()
        val starSrc = pair.first
        val starScale = pair.second
        // A null star source falls back to "medal".
        mMedalImageView.setImageDrawable(MedalDrawable(context, curLevel, curMedalImageLevel, starSrc ?: "medal", starScale))
    }

    @SuppressLint("SetTextI18n")
    fun setUpProgressBar(progressBarInfo: ProgressBarInfo) {
        // The fraction is scaled by 100 and truncated, so 0.375 becomes 37.
        mAchievementProgressBar.progress = (progressBarInfo.progress * 100).toInt()
        // Taken from curData, not from progressBarInfo. Calling this before setData leaves the
        // text null.
        mAchievementProgressNum.text = curData?.progressNumText
        // The typeface is loaded from assets again on every call.
        mAchievementProgressDesc.setTypeface(Typeface.createFromAsset(
                context.assets, "fonts/HelveticaNeue-Medium.ttf"
        ), Typeface.ITALIC)
        mAchievementProgressDesc.text = curData?.getProgressDescText(context)
    }

    /**
     * 晋升星级
     */
    fun updateLevel(level: Int = 0, increase: Boolean = true): Int {
        // When increasing with data present, the new level is curLevel + 1 and the argument is
        // ignored. Without data, or when increase is false, the argument is used as given.
        var newLevel = level
        // Null when the medal still holds a drawable from the medalSrc attribute rather than one
        // set by setData. In that case the level change below is skipped.
        val medalDrawable = mMedalImageView.drawable as? MedalDrawable

        //增加
        if (increase) {
            curData?.let {
                newLevel = it.curLevel + 1
            }
        }
        //刷新按钮
        curData?.let {
            it.curLevel = newLevel
            // Each call uses one claim. For example, curLevel 3 and a count of 2 become level 4
            // with a count of 1, and the button stays enabled unless the data reports max.
            it.setCanGradeNum(it.canGradeNum() - 1)
            resolveButtonState(it)
        }
        // Sets the Drawable level on the MedalDrawable so it can redraw for the new level.
        medalDrawable?.level = newLevel
        return newLevel
    }

}
