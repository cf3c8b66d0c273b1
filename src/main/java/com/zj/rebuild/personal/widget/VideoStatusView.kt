/*
 * Shows one uploaded video's view count, formatted duration and a set of status and grade badge
 * images, all chosen from an audit status code and a grade number. The layout is inflated into
 * this FrameLayout. Callers drive it through setVideoStateOrViewNum, which fills the two text
 * fields, swaps the view-count layout for the rejected text when needed, then hands off to one
 * private show helper. Each helper first sets the new-video badge through showNewTip and then
 * decides the visibility of the other three badge images. Tapping any badge opens a rule dialog
 * fragment held in a field and reused. The voting branch starts an endlessly repeating alpha
 * animation, kept in a field so the next start cancels the previous one.
 */
package com.zj.rebuild.personal.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.widgets.dialog.GoldCoinValueRuleFragment
import com.zj.rebuild.R

class VideoStatusView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attr, def) {

    /**
     * Shared by all four badge click listeners; the tapped view is ignored and every badge opens
     * the same rule dialog.
     */
    private val videoStatusRuleListener: (view: View) -> Unit = {
        showVideoStatusesRule()
    }

    // The layout has to be inflated before the child views below are looked up
    init {
        View.inflate(context, R.layout.view_my_upload_video_status_view, this)
    }

    /**
     * These casts are to non-null types, so if any id is missing from the inflated layout, the
     * null result makes construction throw.
     */
    private val mVideoViewingQuantity: TextView =
        findViewById<View>(R.id.mVideoViewingQuantity) as TextView
    private val mVideoViewingQuantityLayout: View =
        findViewById<View>(R.id.mVideoViewingQuantityLayout)
    private val mUpLoadStateRejectedText: TextView =
        findViewById<View>(R.id.mUpLoadStateRejectedText) as TextView
    private val mVideoCurrentStateImage = findViewById<View>(R.id.mVideoCurrentStateImage) as ImageView
    private val mVideoCurrentVotingGradeImage = findViewById<View>(R.id.mVideoCurrentVotingGradeImage) as ImageView
    private val mVideoCurrentGradeImage = findViewById<View>(R.id.mVideoCurrentGradeImage) as ImageView
    private val mVideoCurrentStateNewImage = findViewById<View>(R.id.mVideoCurrentStateNewImage) as ImageView
    private val mVideoViewingDuration = findViewById<View>(R.id.mVideoViewingDuration) as TextView

    init {
        // Only the rejected text leads to the email prompt; the four badge images all lead to the
        // status rule dialog.
        mUpLoadStateRejectedText?.setOnClickListener { showVideoAppealRule() }
        mVideoCurrentStateNewImage?.setOnClickListener { videoStatusRuleListener(it) }
        mVideoCurrentStateImage?.setOnClickListener { videoStatusRuleListener(it) }
        mVideoCurrentGradeImage?.setOnClickListener { videoStatusRuleListener(it) }
        mVideoCurrentVotingGradeImage?.setOnClickListener { videoStatusRuleListener(it) }
    }

    /**
     * Pads to two digits for the time text, e.g. 5 gives "05" and 12 gives "12"; stringForTime
     * only passes values of zero or more.
     */
    private fun format2DigitsStr(v: Int): String {
        return if (v < 10) "0$v" else v.toString()
    }

    /**
     * Leaves at most the new-video badge showing and hides the other three badges.
     */
    private fun onlyShowNewTip(newVideo: Boolean) {
        showNewTip(newVideo)
        mVideoCurrentStateImage.visibility = View.GONE
        mVideoCurrentGradeImage.visibility = View.GONE
        mVideoCurrentVotingGradeImage.visibility = View.GONE
    }

    private fun showFeaturePlusTip(newVideo: Boolean) {
        showNewTip(newVideo)
        mVideoCurrentStateImage.visibility = View.GONE
        mVideoCurrentGradeImage.visibility = View.GONE
        mVideoCurrentVotingGradeImage.visibility = View.VISIBLE
        mVideoCurrentVotingGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_voting_state_feature_logo)
    }

    /**
     * Grades 1 to 6 pick a letter image for the grade badge, and 7 shows the state badge with the
     * feature logo instead. Any other grade falls to the else branch, which hides both and
     * overrides the if/else above. For example, fonGrade 3 shows the grade badge with the b image
     * and hides the state badge.
     */
    private fun showLostTips(newVideo: Boolean, fonGrade: Int) {
        showNewTip(newVideo)
        mVideoCurrentVotingGradeImage.visibility = View.GONE
        if (fonGrade == 7) {
            mVideoCurrentStateImage.visibility = View.VISIBLE
            mVideoCurrentGradeImage.visibility = View.GONE
        } else {
            mVideoCurrentStateImage.visibility = View.GONE
            mVideoCurrentGradeImage.visibility = View.VISIBLE
        }
        when (fonGrade) {
            1 -> mVideoCurrentGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_state_d_logo)
            2 -> mVideoCurrentGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_state_c_logo)
            3 -> mVideoCurrentGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_state_b_logo)
            4 -> mVideoCurrentGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_state_a_logo)
            5 -> mVideoCurrentGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_state_s_logo)
            6 -> mVideoCurrentGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_state_s_plus_logo)
            7 -> mVideoCurrentStateImage.setImageResource(R.mipmap.ic_video_upload_feature_state_logo)
            else -> {
                mVideoCurrentStateImage.visibility = View.GONE
                mVideoCurrentGradeImage.visibility = View.GONE
            }
        }
    }

    private fun showNewTip(newVideo: Boolean) {
        if (newVideo) {
            mVideoCurrentStateNewImage.visibility = View.VISIBLE
        } else {
            mVideoCurrentStateNewImage.visibility = View.GONE
        }
    }

    /**
     * Receives the audit status itself; -1, 2 and 6 each pick a state image, and any other value
     * hides the state badge, so no status badge shows.
     */
    private fun showStateTips(newVideo: Boolean, status: Int) {
        showNewTip(newVideo)
        mVideoCurrentStateImage.visibility = View.VISIBLE
        mVideoCurrentGradeImage.visibility = View.GONE
        mVideoCurrentVotingGradeImage.visibility = View.GONE
        when (status) {
            -1 -> mVideoCurrentStateImage.setImageResource(R.mipmap.ic_video_upload_inreview_state_logo)
            2 -> mVideoCurrentStateImage.setImageResource(R.mipmap.ic_video_upload_rejected_state_logo)
            6 -> mVideoCurrentStateImage.setImageResource(R.mipmap.ic_video_upload_feature_state_logo)
            else -> mVideoCurrentStateImage.visibility = View.GONE
        }
    }

    /**
     * Returns silently when the view is not hosted in an Activity. The dialog appears only when
     * the stored email is empty; otherwise the tap does nothing.
     */
    private fun showVideoAppealRule() {
        val context = context as? Activity
        context ?: kotlin.run { return }
        if (LoginUtils.getEmail().isEmpty()) {
            CommonDialogUtils.showCommonPerfectEmailDialog(
                context, context.getString(R.string.Add_your_email_address_to_receive_the_verification_code),
                context.getString(R.string.Edit_email)
            )
        }
    }

    /**
     * Created on the first badge tap and reused on later taps.
     */
    private var mGoldCoinValueRuleFragment: GoldCoinValueRuleFragment? = null
    private fun showVideoStatusesRule() {
        val thisContext = this.context
        val fragmentActivity = thisContext as? FragmentActivity
        fragmentActivity ?: kotlin.run {
            return
        }
        mGoldCoinValueRuleFragment ?: kotlin.run {
            mGoldCoinValueRuleFragment = GoldCoinValueRuleFragment()
        }
        mGoldCoinValueRuleFragment ?: return
        fragmentActivity?.let {
            // If this same instance is still attached, it is removed first so that show is not
            // called on a fragment that is already added.
            if (mGoldCoinValueRuleFragment!!.isAdded) {
                fragmentActivity.supportFragmentManager.beginTransaction()
                    .remove(mGoldCoinValueRuleFragment!!).commit()
            }
            mGoldCoinValueRuleFragment!!.show(
                fragmentActivity.supportFragmentManager, "mGoldCoinValueRuleFragment"
            )
        }
    }

    /**
     * Works like showLostTips but uses the voting badge and its own image set. The alpha animation
     * is started on the voting badge in every case, including grade 7 and out-of-range grades,
     * where that badge is hidden.
     */
    private fun showVotingTips(newVideo: Boolean, fonGrade: Int) {
        showNewTip(newVideo)
        mVideoCurrentGradeImage.visibility = View.GONE
        if (fonGrade == 7) {
            mVideoCurrentStateImage.visibility = View.VISIBLE
            mVideoCurrentVotingGradeImage.visibility = View.GONE
        } else {
            mVideoCurrentStateImage.visibility = View.GONE
            mVideoCurrentVotingGradeImage.visibility = View.VISIBLE
        }
        when (fonGrade) {
            1 -> mVideoCurrentVotingGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_voting_state_d_logo)
            2 -> mVideoCurrentVotingGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_voting_state_c_logo)
            3 -> mVideoCurrentVotingGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_voting_state_b_logo)
            4 -> mVideoCurrentVotingGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_voting_state_a_logo)
            5 -> mVideoCurrentVotingGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_voting_state_s_logo)
            6 -> mVideoCurrentVotingGradeImage.setImageResource(R.mipmap.ic_video_upload_lost_voting_state_s_plus_logo)
            7 -> mVideoCurrentStateImage.setImageResource(R.mipmap.ic_video_upload_feature_state_logo)
            else -> {
                mVideoCurrentStateImage.visibility = View.GONE
                mVideoCurrentVotingGradeImage.visibility = View.GONE
            }
        }
        tipAlphaAnimator(mVideoCurrentVotingGradeImage)
    }

    /**
     * Values of zero or less, and values of 24 hours or more, give "00:00". For example, 75,000 ms
     * is 75 s, which gives "01:15". 3,725,000 ms is 62 minutes and 5 s, which gives "1:02:05"; the
     * hour part is not padded.
     */
    private fun stringForTime(timeMs: Long): String {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
        val totalSeconds = timeMs / 1000
        val seconds = (totalSeconds % 60).toInt()
        val minutes = (totalSeconds / 60).toInt()
        return if (minutes < 60) {
            "${format2DigitsStr(minutes)}:${format2DigitsStr(seconds)}"
        } else {
            "${minutes / 60}:${format2DigitsStr(minutes % 60)}:${format2DigitsStr(seconds)}"
        }
    }

    /**
     * Colours everything after the first "." orange, e.g. in "Lost. See why" only " See why" is
     * coloured. If there is no dot, indexOf gives -1, the start becomes 0, and the whole string is
     * coloured.
     */
    private fun textColorToFEA30F(original: String): SpannableString {
        val textSpan = SpannableString(original)
        val textColor1 = ForegroundColorSpan(Color.parseColor("#FEA30F"))
        val indexOfPoint = textSpan.indexOf(".", 0) + 1
        textSpan.setSpan(textColor1, indexOfPoint, textSpan.length, 0)
        return textSpan
    }

    /**
     * Holds the running badge animator so that a later tipAlphaAnimator call can cancel it before
     * starting a new one.
     */
    private var mAlphaAnimator: ObjectAnimator? = null

    private fun tipAlphaAnimator(tips: View) {
        mAlphaAnimator?.cancel()
        // Five keyframes over 2000 ms form four 500 ms segments. The badge dims to 0.6 and
        // recovers during the first second, then holds at full opacity for the second.
        val alphaAnimator = ObjectAnimator.ofFloat(tips, "alpha", 1f, 0.6f, 1f, 1f, 1f)
        mAlphaAnimator = alphaAnimator
        alphaAnimator.duration = 2000
        // Runs forever; only the next tipAlphaAnimator call cancels it.
        alphaAnimator.repeatCount = ValueAnimator.INFINITE
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.start()
    }

    /**
     * Each setVideoStateOrViewNum call overwrites this visibility again, so call this after it for
     * the setting to stay.
     */
    fun setVideoQuantityLayoutShow(isShow: Boolean) {
        mVideoViewingQuantityLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * videoDuration is in seconds; toLong drops the fraction and null counts as 0. For example,
     * 75.9 becomes 75,000 ms and shows as "01:15".
     */
    fun setVideoStateOrViewNum(auditStatus: Int, newVideo: Boolean, fonGrade: Int, viewNum: Long, videoDuration: Double?) {
        val duration = try{
            (videoDuration?.toLong()?:0L) * 1000
        }catch (e:Exception){
            0L
        }
        mVideoViewingQuantity.text = StringUtils.num2k(viewNum)
        // With no positive duration the duration text is cleared.
        if (duration > 0) {
            mVideoViewingDuration.text = stringForTime(duration)
        } else {
            mVideoViewingDuration.text = ""
        }
        // Status 2 replaces the view-count row with the rejected text; every other status shows
        // the row and hides that text.
        if (auditStatus == 2) {
            mVideoViewingQuantityLayout.visibility = View.GONE
            mUpLoadStateRejectedText.visibility = View.VISIBLE
            mUpLoadStateRejectedText.text = textColorToFEA30F(context.getString(R.string.video_lost_see_why))
        } else {
            mVideoViewingQuantityLayout.visibility = View.VISIBLE
            mUpLoadStateRejectedText.visibility = View.GONE
        }
        // Status 0 shows only the new badge, 1 and 3 show voting grades, 4 shows lost grades, 5
        // shows the feature-plus badge, and 6 shows the state image next to the new badge. Status
        // -1 and 2 show the state image with the new badge forced off, and any other value hides
        // every badge.
        when (auditStatus) {
            0 -> onlyShowNewTip(newVideo)
            1, 3 -> showVotingTips(newVideo, fonGrade)
            4 -> showLostTips(newVideo, fonGrade)
            5 -> showFeaturePlusTip(newVideo)
            6 -> showStateTips(newVideo, auditStatus)
            -1, 2 -> showStateTips(false, auditStatus)
            else -> onlyShowNewTip(false)
        }
    }

}
