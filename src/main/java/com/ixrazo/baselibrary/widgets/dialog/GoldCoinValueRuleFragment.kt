/*
 * Shows a bottom sheet of five status rules, each text carrying an angle-bracket marker that
 * getNewText swaps for a matching badge image. onViewCreated runs initView to find the five text
 * views and build their styled texts, then setListener to make the rejected row clickable. Tapping
 * that row when the user has no email on record asks CommonDialogUtils to show the email prompt.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.utils.BaseBottomSheetDialog
import com.ixrazo.baselibrary.utils.CenterAlignImageSpan
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils

/**
 * Inflates common_gold_coin_value_rule_fragment as its content and hosts it in a
 * BaseBottomSheetDialog.
 */
class GoldCoinValueRuleFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var GoldCoinValueRuleNew: AppCompatTextView? = null
    private var GoldCoinValueRuleRejected: AppCompatTextView? = null
    private var GoldCoinValueRuleVoting: AppCompatTextView? = null
    private var GoldCoinValueRuleUpgrade: AppCompatTextView? = null
    private var GoldCoinValueRuleFeatured: AppCompatTextView? = null
    /**
     * Holds the localized "here" word to highlight in the rejected rule; it must be assigned
     * before getNewText runs, which initView does on its first line.
     */
    private var RuleRejectedContentTag: String = ""

    private fun initView(view: View) {
        RuleRejectedContentTag = getString(R.string.here)
        GoldCoinValueRuleNew = view.findViewById(R.id.GoldCoinValueRuleNew)
        GoldCoinValueRuleRejected = view.findViewById(R.id.GoldCoinValueRuleRejected)
        GoldCoinValueRuleVoting = view.findViewById(R.id.GoldCoinValueRuleVoting)
        GoldCoinValueRuleUpgrade = view.findViewById(R.id.GoldCoinValueRuleUpgrade)
        GoldCoinValueRuleFeatured = view.findViewById(R.id.GoldCoinValueRuleFeatured)
        // Each view gets getNewText applied to its own string resource, so the badge shown depends
        // on which numbered marker that string contains.
        GoldCoinValueRuleNew?.text = getNewText(getString(R.string._your_video_is_now_online))
        GoldCoinValueRuleRejected?.text =
            getNewText(getString(R.string._the_video_content_violates_our_Community_Content_Guidelines_and_will_not_be_posted_Read_our_Community_Content_Guidelines))
        GoldCoinValueRuleVoting?.text =
            getNewText(getString(R.string.your_video_has_been_reviewed_and_is_now_being_voted_by_judges))
        GoldCoinValueRuleUpgrade?.text =
            getNewText(getString(R.string.videos_will_receive_a_rating_based_on_vote_results_popular_videos_will_have_higher_ratings))
        GoldCoinValueRuleFeatured?.text =
            getNewText(getString(R.string.your_video_is_liked_by_most_judges_it_has_been_featured_on_our_frontpage))
    }

    private fun setListener() {
        GoldCoinValueRuleRejected?.setOnClickListener(this)
    }

    /**
     * Wraps the text in a SpannableString. For each marker <1> to <5> it contains, the span from
     * the first "<" to just past the first ">" is covered by a centered image, so the marker must
     * be the first bracket pair in the string.
     */
    private fun getNewText(item: String): SpannableString {
        val spanStringBuilder = SpannableString(item)
        // With no attached context no drawables can be loaded, so the plain text is returned with
        // its markers still visible.
        val context = context ?: return spanStringBuilder
        val newDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_gold_coin_value_rule_new_logo)
        val rejectedDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_gold_coin_value_rule_rejected_logo)
        val votingDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_gold_coin_value_rule_voting_logo)
        val upgradeDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_gold_coin_value_rule_upgrade_logo)
        val featureDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_gold_coin_value_rule_feature_logo)
        // The new badge is 38 wide and the other four are 70 wide, all 18 high, sized through
        // SizeUtils.dp2px; an ImageSpan drawable needs bounds, since without them it has zero
        // size.
        newDrawable?.setBounds(0, 0, SizeUtils.dp2px(context, 38f), SizeUtils.dp2px(context, 18f))
        rejectedDrawable?.setBounds(0, 0, SizeUtils.dp2px(context, 70f), SizeUtils.dp2px(context, 18f))
        votingDrawable?.setBounds(0, 0, SizeUtils.dp2px(context, 70f), SizeUtils.dp2px(context, 18f))
        upgradeDrawable?.setBounds(0, 0, SizeUtils.dp2px(context, 70f), SizeUtils.dp2px(context, 18f))
        featureDrawable?.setBounds(0, 0, SizeUtils.dp2px(context, 70f), SizeUtils.dp2px(context, 18f))
        // For a text such as "<1> Your video is now online", s0 is 0 and s1 is 3, so the three
        // marker characters are drawn as the badge.
        if (item.contains("<1>")) {
            val s0 = item.indexOf("<")
            val s1 = item.indexOf(">") + 1
            spanStringBuilder.setSpan(
                CenterAlignImageSpan(newDrawable),
                s0,
                s1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (item.contains("<2>")) {
            val s0 = item.indexOf("<")
            val s1 = item.indexOf(">") + 1
            spanStringBuilder.setSpan(
                CenterAlignImageSpan(rejectedDrawable),
                s0,
                s1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The highlight is added only when the rejected-rule resource contains the "here"
            // word; its first occurrence in the item is then colored #FEA30F, with span flags 0.
            if (getString(R.string._the_video_content_violates_our_Community_Content_Guidelines_and_will_not_be_posted_Read_our_Community_Content_Guidelines).contains(
                    RuleRejectedContentTag
                )
            ) {
                spanStringBuilder.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#FEA30F")
                    ), spanStringBuilder.indexOf(RuleRejectedContentTag), spanStringBuilder.indexOf(
                        RuleRejectedContentTag
                    ) + RuleRejectedContentTag.length, 0
                )
            }
        }
        if (item.contains("<3>")) {
            val s0 = item.indexOf("<")
            val s1 = item.indexOf(">") + 1
            spanStringBuilder.setSpan(
                CenterAlignImageSpan(votingDrawable),
                s0,
                s1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (item.contains("<4>")) {
            val s0 = item.indexOf("<")
            val s1 = item.indexOf(">") + 1
            spanStringBuilder.setSpan(
                CenterAlignImageSpan(upgradeDrawable),
                s0,
                s1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (item.contains("<5>")) {
            val s0 = item.indexOf("<")
            val s1 = item.indexOf(">") + 1
            spanStringBuilder.setSpan(
                CenterAlignImageSpan(featureDrawable),
                s0,
                s1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spanStringBuilder
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.GoldCoinValueRuleRejected->{
                // A user who already has an email gets no response from this tap.
                if (LoginUtils.getEmail().isNullOrEmpty()) {
                    CommonDialogUtils.showCommonPerfectEmailDialog(
                        requireActivity(),
                        getString(R.string.Add_your_email_address_to_receive_the_verification_code),

                        getString(R.string.Edit_email),
                    )

                }
            }
        }
    }

    /**
     * Replaces the default dialog with BaseBottomSheetDialog on the host activity; the annotation
     * silences the RestrictedApi lint warning for this override.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireActivity())
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.common_gold_coin_value_rule_fragment, container, false)
    }

    /**
     * initView must run first. setListener reaches GoldCoinValueRuleRejected through a safe call,
     * so in the reverse order the field would still be null and the row would never get its click
     * listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)//初始化view
        setListener()//添加点击事件
    }

    /**
     * Only defers to the superclass; no view fields are cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
