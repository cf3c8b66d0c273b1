/*
 * Shows a modal popup announcing a user's badge level upgrade, filled from the achievement data
 * and upgrade result given to the companion show function. Building the object displays the popup
 * at once. Its show callback binds the views, reveals each privilege row whose new level is above
 * zero, sets up the medal drawable and schedules its level change. When the result's medal level
 * is above the current medal image level, a separate activity is started a second later. Every
 * dismissal, including the one from the confirm button, runs the supplied listener through the
 * dismiss listener.
 */
package com.zj.rebuild.user_level.ui.video.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.zj.provider.service.user_level.beans.UpgradeMedalLevelResult
import com.zj.provider.service.user_level.proctol.UserAchievementData
import com.zj.rebuild.R
import com.zj.rebuild.user_level.custom.drawable.MedalDrawable
import com.zj.views.pop.CusPop
import java.util.regex.Pattern

/**
 * The constructor is private, so instances come only from the companion show, which also puts the
 * popup on screen.
 */
@SuppressLint("SetTextI18n")
class BadgeUpgradePop private constructor(
    v: View,
    val listener: () -> Unit,
    private val data: UserAchievementData,
    private val upgradeMedalLevelResult: UpgradeMedalLevelResult,
    focusAble: Boolean
) {
    /**
     * Touching outside does not close the popup, and the confirm button calls dismiss; the
     * background behind it is dimmed with a translucent black.
     */
    private val cusPop: CusPop = CusPop.create(v).contentId(R.layout.pop_upgrade_point_layout)
        .focusAble(focusAble).outsideTouchDismiss(false)
        .dimColor("#66000000").instance()

    /**
     * These lateinit views are assigned inside the show callback, and reading one before that
     * callback has run throws.
     */
    private lateinit var tvPrivilegeInfo: TextView
    private lateinit var btnConfirm: TextView
    private lateinit var imgPrivilege: AppCompatImageView
    private lateinit var imgFreeCoins: AppCompatImageView
    private lateinit var tvSilentPrivilegeInfo: TextView
    private lateinit var tvContentPrivilegeInfo: TextView
    private lateinit var imgSilentPrivilege: AppCompatImageView
    private lateinit var imgContentPrivilege: AppCompatImageView
    private lateinit var tvLevelCoin: TextView
    private lateinit var tvFreeCoins: TextView
    private lateinit var tvNewPrivilege: TextView
    private lateinit var imUserMedal: AppCompatImageView

    init {
        cusPop.show { contentView, _ ->
            tvPrivilegeInfo = contentView.findViewById(R.id.tv_point2)
            btnConfirm = contentView.findViewById(R.id.btn_confrim)
            imgPrivilege = contentView.findViewById(R.id.image_privilege)
            imgFreeCoins = contentView.findViewById(R.id.image_free_coins)
            tvSilentPrivilegeInfo = contentView.findViewById(R.id.tv_silent_privilege)
            tvContentPrivilegeInfo =
                contentView.findViewById(R.id.tv_video_content_privilege)
            imgSilentPrivilege = contentView.findViewById(R.id.image_silent_privilege)
            imgContentPrivilege = contentView.findViewById(R.id.image_video_content_privilege)
            tvLevelCoin = contentView.findViewById(R.id.tv_level_coin)
            // A missing reward number hides the label.
            val rewardNum = data.progressInfo?.rewardNum
            if (rewardNum != null) tvLevelCoin.text = "x$rewardNum" else tvLevelCoin.visibility = View.GONE
            tvFreeCoins = contentView.findViewById(R.id.tv_point1)
            tvNewPrivilege = contentView.findViewById(R.id.tv_new_privileges)

            tvNewPrivilege.setTypeface(
                Typeface.createFromAsset(
                    v.context.assets,
                    "fonts/Helvetica-Neue-Condensed-Bold_22500.ttf"
                ), Typeface.ITALIC
            )

            // Nothing in this block runs unless the result flags a new privilege. The coin views
            // then follow openPointsWall, and each of the three rows below is revealed only for a
            // positive level, so a silent level of 0 leaves that row as the layout defines it.
            if (upgradeMedalLevelResult.newPrivilege) {
                setNotGone(tvFreeCoins, upgradeMedalLevelResult.openPointsWall)
                setNotGone(imgFreeCoins, upgradeMedalLevelResult.openPointsWall)
                setNotGone(tvNewPrivilege, true)

                val newVotePrivilegeLevel = upgradeMedalLevelResult.newVotePrivilegeLevel
                if (newVotePrivilegeLevel > 0) {
                    setNotGone(imgPrivilege, true)
                    setNotGone(tvPrivilegeInfo, true)
                    setNotGone(tvNewPrivilege, true)
                    showPrivilegeInfo(
                        tvPrivilegeInfo,
                        R.string.level_vote_section_viewing_revenue,
                        newVotePrivilegeLevel
                    )
                }

                val newSilentPrivilegeLevel = upgradeMedalLevelResult.newSilentPrivilegeLevel
                if (newSilentPrivilegeLevel > 0) {
                    setNotGone(imgSilentPrivilege, true)
                    setNotGone(tvSilentPrivilegeInfo, true)
                    showPrivilegeInfo(
                        tvSilentPrivilegeInfo,
                        R.string.Level_clapcoin_revenue,
                        newSilentPrivilegeLevel
                    )
                }

                val newContentPrivilegeLevel = upgradeMedalLevelResult.newContentPrivilegeLevel
                if (newContentPrivilegeLevel > 0) {
                    setNotGone(imgContentPrivilege, true)
                    setNotGone(tvContentPrivilegeInfo, true)
                    showPrivilegeInfo(
                        tvContentPrivilegeInfo,
                        R.string.Level_general_viewing_revenue,
                        newContentPrivilegeLevel
                    )
                }
            }
            // The analytics event fires only at levels 10, 20 and 30, so level 15 sends nothing.
            if (data.curLevel in arrayOf(10, 20, 30))
                UMBehaviorCollection.V280_badgeVideo(data.curLevel)
            // When the spec's first value is null, "medal" is used in its place.
            val medalDrawableSpec = data.getMedalDrawableSpec()
            // The drawable starts one below the current level. The delayed call below then passes
            // curLevel and medalLevel, so the change takes place after the popup is already
            // visible.
            val medalDrawable = MedalDrawable(
                contentView.context,
                data.curLevel - 1,
                data.getCurMedalImageLevel(),
                medalDrawableSpec.first ?: "medal",
                medalDrawableSpec.second
            )
            imUserMedal = contentView.findViewById(R.id.image_next_user_medal)
            imUserMedal.setImageDrawable(medalDrawable)

            // A 500 ms delay.
            imUserMedal.postDelayed({
                medalDrawable.updateLevelWithAnimation(data.curLevel ,upgradeMedalLevelResult.medalLevel)

            }, 500)

            // The extra sends medalLevel times ten, so medal level 3 sends 30. The cast needs the
            // view's context to be an Activity. overridePendingTransition(0, 0) removes the switch
            // animation.
            if (upgradeMedalLevelResult.medalLevel > data.getCurMedalImageLevel()){ //有升级奖章
                v.postDelayed({
                    startAct(v.context, "com.zj.rebuild.user_level.ui.BadgeUpgradeActivity",
                        "user_level_current" to upgradeMedalLevelResult.medalLevel*10,
                        "user_type_current" to 1
                    )
                    (v.context as Activity).overridePendingTransition(0, 0)
                }, 1000)
            }
        }

        // Runs for any dismissal, so the caller learns of it however the popup closes.
        cusPop.setOnDismissListener {
            listener.invoke()
        }
        btnConfirm.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Formats the resource with levelNum, then turns red the first run of the localized level word
     * followed by optional spaces and digits. With a word of "Lv" and the text "Unlocked at Lv 3",
     * only "Lv 3" turns red. When nothing matches, the plain formatted text is set.
     */
    private fun showPrivilegeInfo(
        levelTextView: TextView,
        @StringRes levelTextRes: Int,
        levelNum: Int
    ) {
        val levelInfo = levelTextView.context.getString(levelTextRes, levelNum)
        val pattern =
            Pattern.compile("${levelTextView.context.getString(R.string.level)}\\s*\\d+")
        val matcher = pattern.matcher(levelInfo)
        if (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val spannableString = SpannableString(levelInfo)
            // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the span take the colour as
            // well.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff2323")),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            levelTextView.text = spannableString
        } else {
            levelTextView.text = levelInfo
        }
    }

    companion object {
        /**
         * A null focusAble is treated as true, the same as the default.
         */
        fun show(
            v: View,
            data: UserAchievementData,
            upgradeMedalLevelResult: UpgradeMedalLevelResult,
            listener: () -> Unit,
            focusAble: Boolean? = true
        ): BadgeUpgradePop {
            val closeAchievementPop =
                BadgeUpgradePop(v, listener, data, upgradeMedalLevelResult, focusAble ?: true)
            return closeAchievementPop
        }

    }


    /**
     * Closing the popup triggers the dismiss listener set in init, and through it the caller's
     * listener.
     */
    fun dismiss() {
        cusPop.dismiss()
    }
}
