/*
 * Shows a dimmed popup with the user's current medal and privilege lines, then reports its closing
 * through an optional callback. The constructor builds and shows the CusPop at once, and the show
 * callback binds every view, sets the free-coin line and fills in the privilege texts. The confirm
 * button and the companion's show() both end in dismiss(), which fires the dismiss listener.
 * handleFreeCoin() writes the shared LoginUtils.showFreeCoinsPrivilege flag each time the popup
 * opens.
 */
package com.zj.rebuild.user_level.ui.video.pop

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.service.user_level.proctol.UserAchievementData
import com.zj.rebuild.R
import com.zj.rebuild.user_level.custom.drawable.MedalDrawable
import com.zj.views.pop.CusPop
import java.util.regex.Pattern

/**
 * @Description: 当前章位特权
 */
class CurrentPrivilegePop private constructor(v: View, val listener: (() -> Unit)?,
                                              private val data: UserAchievementData,
                                              focusAble: Boolean) {

    /**
     * Declared nullable, but the init block always assigns it from create().instance().
     */
    private val cusPop: CusPop?

    private lateinit var tvPrivilegeInfo: TextView
    /**
     * Like the other lateinit views, this is only assigned inside the show callback, so reading it
     * before that callback has run throws.
     */
    private lateinit var btnConfirm: TextView
    private lateinit var tvFreeCoins: TextView
    private lateinit var imUserMedal: AppCompatImageView

    /**
     * These two text lines and the two images below are only filled in when the new timer bar is
     * on.
     */
    private lateinit var tvSilentPrivilegeInfo: TextView
    private lateinit var tvContentPrivilegeInfo: TextView
    private lateinit var imgSilent: AppCompatImageView
    private lateinit var imgContent: AppCompatImageView

    init {
        cusPop = CusPop.create(v)
            .contentId(R.layout.pop_current_privilege_layout)
            .focusAble(focusAble)
            .dimColor("#66000000")
            .instance()
        cusPop.show { view, _ ->
            tvPrivilegeInfo = view.findViewById(R.id.tv_point2)
            btnConfirm = view.findViewById(R.id.btn_confrim)
            tvFreeCoins = view.findViewById(R.id.tv_point1)

            tvSilentPrivilegeInfo = view.findViewById(R.id.tv_silent_privilege)
            tvContentPrivilegeInfo = view.findViewById(R.id.tv_video_content_privilege)
            imgSilent = view.findViewById(R.id.image_silent_privilege)
            imgContent = view.findViewById(R.id.image_video_content_privilege)

            handleFreeCoin()
            imUserMedal = view.findViewById(R.id.image_next_user_medal)
            imUserMedal.setImageDrawable(MedalDrawable(view.context, data.curLevel, data.getCurMedalImageLevel()))
            imUserMedal.setImageLevel(data.curLevel)
            // A missing vote privilege is shown as level 1.
            showPrivilegeInfo(tvPrivilegeInfo, R.string.level_vote_section_viewing_revenue,
                data.getVotePrivilegeInfo()?.privilegeLevel ?: 1)

            // The flag is nullable, so null counts as off and the extra lines keep their layout
            // visibility.
            if (CCPrivilegeConfiguration.isUseNewTimerBar == true) {
                imgSilent.setNotGone(true)
                imgContent.setNotGone(true)
                showPrivilegeInfo(tvContentPrivilegeInfo, R.string.Level_general_viewing_revenue,
                    data.getVideoContentPrivilege()?.privilegeLevel ?: 1)
                showPrivilegeInfo(tvSilentPrivilegeInfo, R.string.Level_clapcoin_revenue,
                    data.getSilentPrivilege()?.privilegeLevel ?: 1)
            }
        }

        cusPop.setOnDismissListener {
            listener?.invoke()
        }
        // This needs the show callback to have already run, because btnConfirm is only assigned
        // there.
        btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Stores canOpenPointWall() into the shared LoginUtils flag, then shows the free-coins line
     * only when that flag and showFreeCoins are both true.
     */
    private fun handleFreeCoin() {
        LoginUtils.showFreeCoinsPrivilege = data.canOpenPointWall()
        if (LoginUtils.showFreeCoins && LoginUtils.showFreeCoinsPrivilege) {
            tvFreeCoins.visibility = View.VISIBLE
        } else {
            tvFreeCoins.visibility = View.GONE
        }
    }

    /**
     * 显示特权文字，并将其中的等级与数字部分标红
     */
    private fun showPrivilegeInfo(levelTextView: TextView, @StringRes levelTextRes: Int, levelNum: Int) {
        levelTextView.setNotGone(true)
        // levelNum fills the string resource's format argument, so each caller passes the matching
        // privilege level or the fallback 1.
        val s = levelTextView.context.getString(levelTextRes, levelNum)
        // 匹配文本中的"level"和数字
        val pattern = Pattern.compile(levelTextView.context.getString(R.string.level) + "\\s*\\d+")
        val matcher = pattern.matcher(s)
        // 查找匹配的文本
        if (matcher.find()) {
            val spannable = SpannableString(s)

            // 设置匹配的文本为红色
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff2323")),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // 在TextView中显示Spannable对象
            levelTextView.text = spannable
        } else {
            // Without a match the formatted text is shown plain.
            levelTextView.text = s
        }
    }

    fun dismiss() {
        cusPop?.dismiss()
    }

    companion object {
        /**
         * A null focusAble falls back to true, the same as the default.
         */
        fun show(v: View, data: UserAchievementData, listener: (() -> Unit)?, focusAble: Boolean? = true) =
            CurrentPrivilegePop(v, listener, data, focusAble ?: true)
    }
}
