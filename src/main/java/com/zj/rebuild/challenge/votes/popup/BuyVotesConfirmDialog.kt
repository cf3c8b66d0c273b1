/*
 * Shows a confirm dialog for buying extra challenge votes. onCreate inflates the confirm layout,
 * builds a title with two icons and bold numbers, and wires the buttons. Pressing ok shows the
 * loading view and calls the purchase API. The callback either swaps in the "less" layout when the
 * code is 125, or records success and dismisses. Every close goes through the overridden dismiss,
 * which calls onDismiss(true) only after a confirmed purchase, so cancel, back and failure close
 * without calling onDismiss.
 */
package com.zj.rebuild.challenge.votes.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.utils.CenterAlignImageSpan
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.challenge.api.InsGroupApi
import com.zj.provider.service.challenge.beans.ChallengeVoteOpInfo
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils
import java.util.regex.Pattern
import retrofit2.HttpException

class BuyVotesConfirmDialog(
    c: Context,
    private val challengeId: Int,
    private val use: String,
    private val exChange: String,
    private val onDismiss: (isSuccess: Boolean) -> Unit
) : Dialog(c, R.style.dialogstyle) {

    private lateinit var title: TextView
    private lateinit var ok: TextView
    private lateinit var cancel: TextView
    private lateinit var blv: BaseLoadingView
    /**
     * Set only in the getVotes callback after a successful purchase, and read by dismiss to decide
     * whether onDismiss is reported.
     */
    private var isConfirm = false

    /**
     * Fills the string resource with item1 and item2, then expects the result to contain the "[a]"
     * and "[b]" placeholders, each three characters long, which are covered by the coin and votes
     * icons.
     */
    private fun getTitleText(item1: String, item2: String): SpannableString {
        val target = context.getString(R.string.vote_get_more_votes_confirm_pop_title, item1, item2)
        val ss = SpannableString(target)
        val votesCoinDr = ContextCompat.getDrawable(context, R.mipmap.icon_votes_coins)
        val votesDr = ContextCompat.getDrawable(context, R.mipmap.icon_votes)
        // Bounds are in pixels: the coin icon is 20dp square and the votes icon is 21dp wide and
        // 23dp high. Widths come from SizeUtils and heights from DPUtils.
        votesCoinDr?.setBounds(0, 0, SizeUtils.dp2px(context, 20f), DPUtils.dp2px(20f))
        votesDr?.setBounds(0, 0, SizeUtils.dp2px(context, 21f), DPUtils.dp2px(23f))
        // drawable绑定SpannableString
        val coins = CenterAlignImageSpan(votesCoinDr)
        // 开始和结束的下标
        val coinsStart = target.indexOf("[a]")
        val coinsEnd = coinsStart + 3
        // 添加绑定
        ss.setSpan(coins, coinsStart, coinsEnd, 1)
        // drawable绑定SpannableString
        val votes = CenterAlignImageSpan(votesDr)
        val votesStart = target.indexOf("[b]")
        val voteEnd = votesStart + 3
        ss.setSpan(votes, votesStart, voteEnd, 1)
        // Each full run of digits is bolded unless it is exactly "1" or "2". For "use 50 to get
        // 2", "50" is bold and "2" is not, while "12" is bold because the whole run is compared.
        val m = Pattern.compile("([0-9]\\d*)").matcher(ss)
        while (m.find()) {
            if (m.group() != "1" && m.group() != "2") {
                ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    m.start(),
                    m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return ss
    }

    private fun getVotes() {
        blv.setMode(DisplayMode.LOADING)
        InsGroupApi.buyMoreChallengeVotes(challengeId) { isSuccess: Boolean, it: ChallengeVoteOpInfo?, _: HttpException? ->
            if (it?.code == 125) {
                setContentView(R.layout.vote_get_more_votes_less_pop_content)
                val ok = findViewById<View>(R.id.vote_coin_less_pop_ok)
                ok.setOnClickListener {
                    dismiss()
                }
            } else {
                // Both the transport result and the response's ifSuccess flag must be true before
                // the purchase counts as confirmed.
                if (isSuccess && it?.ifSuccess == true) {
                    isConfirm = true
                }
                dismiss()
            }
        }
    }

    override fun dismiss() {
        if (isConfirm) {
            onDismiss(true)
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With outside touches ignored, the dialog closes only through the buttons, the back key
        // or a call to dismiss.
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.vote_get_more_votes_confirm_pop_content)
        title = findViewById(R.id.vote_pop_confirm_title)
        ok = findViewById(R.id.vote_pop_confirm_ok)
        cancel = findViewById(R.id.vote_pop_confirm_cancel)
        blv = findViewById(R.id.vote_pop_confirm_blv)
        title.text = getTitleText(use, exChange)
        ok.setOnClickListener {
            getVotes()
        }
        cancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The back key is routed through the overridden dismiss and consumed by returning true. All
     * other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
