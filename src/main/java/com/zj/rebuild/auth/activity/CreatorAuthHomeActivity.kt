/*
 * Runs the creator verification home screen, where the user must tick an agreement before applying
 * either by invite code or through the general application form. The launch intent supplies an
 * AuthResultInfo and an optional invite code, and the view fields are bound from the layout. On
 * data load, a loading overlay covers a server eligibility check that enables or disables the
 * apply button. The agreement text is styled and any pending step is resumed right away. Both
 * buttons branch the same way on the info's codeConfirmed and authing flags, and a bus event marks
 * the info as authing and closes the screen.
 */
package com.zj.rebuild.auth.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.event.RefreshAuthStateEvent
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.getContentView
import com.zj.provider.service.wallet.api.CreatorAuthAPi
import com.zj.provider.service.wallet.beans.AuthResultInfo
import com.zj.rebuild.R
import com.zj.rebuild.auth.pop.SubmitInfoResultPop
import com.zj.rebuild.auth.pop.WalletAuthInviteCodePop
import com.zj.views.ut.DPUtils

class CreatorAuthHomeActivity : RBaseActivity() {
    private var mAuthBtn: TextView? = null
    private var mErrorHint: TextView? = null
    private var mAgreeTxt: TextView? = null
    /**
     * Only set when the intent's extra really is an AuthResultInfo; while null, the resume step
     * and both buttons' branching do nothing.
     */
    private var mAuthInfo: AuthResultInfo? = null
    /**
     * Can become null from the intent, so every read falls back to an empty string.
     */
    private var mIsCreatorCode: String? = ""
    private var mAgreeIm: ImageView? = null
    private var mInviteCodeBtn: TextView? = null
    private var mImageView: ImageView? = null
    /**
     * Gates both apply buttons; a click while false only reveals the agreement tip.
     */
    private var mIsAgree = false
    /**
     * Mirrors whether the agreement tip is visible, so the next touch anywhere can hide it.
     */
    private var mIsShowHelper = false

    override fun getContentId(): Int {
        return R.layout.wallet_auth_home_layout
    }

    override fun initData() {
        isAuth()
        val verificationText = getString(R.string.big_auth_verification)
        val colorSp = SpannableString(verificationText)
        // Colours from the first "(" to the end, e.g. "Agree (terms)" spans indices 6 to 13; text
        // without "(" gives index -1 and setSpan throws.
        colorSp.setSpan(
            ForegroundColorSpan(Color.parseColor("#FEA30F")),
            verificationText.indexOf("("),
            verificationText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mAgreeTxt?.text = colorSp
        mAgreeTxt?.setOnClickListener {
            StartActivityUtils.internalStartActivity(
                this, VerifiInfoActivity::class.java
            )
        }

        continueComplementAuthData()

    }

    override fun initListener() {
        // Marks the held info as submitted and unconfirmed before closing; the subscription is
        // registered under this activity.
        Bus.bus.ofType(RefreshAuthStateEvent::class.java).subscribe {
            mAuthInfo?.authing = true
            mAuthInfo?.codeConfirmed = false

            finish()
        }.registerInBus(this)
        // Installs the agreement checkbox toggle.
        isAgree()
        mInviteCodeBtn?.setOnClickListener {

            if (!mIsAgree) {
                showTip(true)
                return@setOnClickListener
            }

            mAuthInfo?.apply {
                // A confirmed code means only the profile step remains, so the resume logic takes
                // over.
                if (codeConfirmed == true) {
                    continueComplementAuthData()
                    return@setOnClickListener
                } else {
                    // Already submitted: only the result pop is shown, with an empty callback.
                    if (authing == true) {
                        mAuthBtn?.let {
                            SubmitInfoResultPop.show(it, false) {

                            }
                        }
                    } else {
                        CAUtl.clickButton("InviteCodeApply")
                        // Here it is the clicked invite button, used as the pop's anchor.
                        WalletAuthInviteCodePop.show(it, mAuthInfo)
                    }
                }
            }

        }
        mImageView?.setOnClickListener {
            finish()
        }
        mAuthBtn?.setOnClickListener {

            if (!mIsAgree) {
                showTip(true)
                return@setOnClickListener
            }

            // Taken only once the agreement check has passed.
            if (mAuthBtn == null) {
                return@setOnClickListener
            }
            mAuthInfo?.apply {
                if (codeConfirmed == true) {
                    continueComplementAuthData()
                    return@setOnClickListener
                } else {
                    if (authing == true) {
                        mAuthBtn?.let {
                            SubmitInfoResultPop.show(it, false) {}
                        }
                    } else {
                        CAUtl.clickButton("GeneralApply")
                        // Opens the general application form, passing profile fields with
                        // empty-string or false defaults for nulls; frozeTs is passed unchanged.
                        StartActivityUtils.internalStartActivity(
                            this@CreatorAuthHomeActivity,
                            WalletAuthInfoActivity::class.java,
                            "key_code_type" to creatorInvite,
                            "key_bigv_name" to (nickname ?: ""),
                            "key_bigv_avatar" to (avatar ?: ""),
                            "key_frozen" to (frozen ?: false),
                            "key_frozen_ts" to frozeTs,
                            "key_frozen_ts_config" to (frozeConfig ?: "")
                        )
                    }
                }
            }
        }
    }

    /**
     * Resumes an unfinished flow in priority order: a supplied invite code, then a confirmed code
     * without a profile, then a pending submission. With no info, or no case matching, nothing
     * happens.
     */
    private fun continueComplementAuthData() {
        if (mAuthInfo != null) {
            //有填内测码时，弹出内测码弹窗
            if ((mIsCreatorCode ?: "").isNotEmpty()) {
                // A supplied code counts as agreement, so the flag and the checkbox image are
                // forced on.
                mIsAgree = true
                isAgree()
                mAgreeIm?.setImageResource(R.drawable.icon_agree_auth)
                // The pop is posted 500 ms later on the auth button, anchored to the content view.
                mAuthBtn?.postDelayed({
                    WalletAuthInviteCodePop.show(
                        getContentView(this@CreatorAuthHomeActivity),
                        mAuthInfo, mIsCreatorCode ?: ""
                    )
                }, 500)
            } else if (mAuthInfo?.codeConfirmed == true) {
                //生成首页时，有内测码但还没设置过资料，引导去设置资料，优先级不如上面
                ToastUtils.showAccountToast(
                    this,
                    "You did not complete the information last time, please continue to improve your certification information"
                )
                mAuthInfo?.apply {
                    StartActivityUtils.internalStartActivity(
                        this@CreatorAuthHomeActivity, WalletAuthInfoActivity::class.java,
                        "key_code_type" to (creatorInvite),
                        "key_bigv_name" to (nickname ?: ""),
                        "key_bigv_avatar" to (avatar ?: ""),
                        "key_frozen" to (frozen ?: false),
                        "key_frozen_ts" to frozeTs,
                        "key_frozen_ts_config" to (frozeConfig ?: "")
                    )
                }
            } else if (mAuthInfo?.codeConfirmed == true) {
                continueComplementAuthData()
            } else if (mAuthInfo?.authing == true) {
                // Same 500 ms delay; closing the pop's callback finishes this screen.
                mAuthBtn?.postDelayed({
                    SubmitInfoResultPop.show(
                        getContentView(this),
                        false
                    ) {
                        finish()
                    }
                }, 500)
            }
        }
    }

    /**
     * Only registers the click listener; calling it again replaces that listener.
     */
    private fun isAgree() {
        mAgreeIm?.setOnClickListener {
            if (mIsAgree) {
                // The image is set for the new state before the flag flips, so a checked box turns
                // unchecked.
                mAgreeIm?.setImageResource(R.drawable.icon_creator_n_selected)
            } else {
                mAgreeIm?.setImageResource(R.drawable.icon_agree_auth)
            }
            // Inverts the agreement flag that both apply buttons read.
            mIsAgree = !mIsAgree
        }
    }

    override fun onStart() {
        // The page analytics event is sent before the base class handles onStart.
        CAUtl.startPage("Me_CreatorPage")
        super.onStart()
    }

    private fun isAuth() {
        ViewLoading.show(this)
        // The loading overlay is dismissed on every callback, but the button state only changes
        // when result is true.
        CreatorAuthAPi.creatorConditionV2 { result, error, httpError ->
            ViewLoading.dismiss(this)
            if (result == true) {
                // The second parameter carries the follower threshold data: reached and limit.
                if (error?.reached == true) {
                    mAuthBtn?.isEnabled = true
                    mAuthBtn?.setBackgroundResource(R.drawable.wallet_auth_btn)
                    mAuthBtn?.setTextColor(ContextCompat.getColor(this, R.color.white))
                    mErrorHint?.visibility = View.INVISIBLE
                } else {
                    mAuthBtn?.isEnabled = false
                    mAuthBtn?.setBackgroundResource(R.drawable.wallet_auth_not_enable_btn)
                    mAuthBtn?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_auth_bot_enable
                        )
                    )
                    // Builds two lines, the follower tip with "1000" replaced by the real limit
                    // (500 gives "500", null gives "0"), then the bracketed note; any failure
                    // leaves the old text.
                    try {
                        val verify = getString(R.string.no_contain_audience)
                        "(${verify})".let { tips ->
                            "${
                                getString(R.string.auth_followers_tip).replace(
                                    "1000",
                                    (error?.limit ?: 0).toString()
                                )
                            }\n$tips".let { content ->
                                val spannable = SpannableString(content)
                                // Shrinks only the trailing bracketed note to 12sp: for tips "(No
                                // audience)" of 13 chars, the span is the last 13 characters of
                                // content.
                                spannable.setSpan(
                                    AbsoluteSizeSpan(DPUtils.sp2px(12f)),
                                    content.length - tips.length,
                                    content.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                mAuthBtn?.text = spannable
                            }
                        }
                        // GONE instead of INVISIBLE, since the requirement now sits in the button
                        // text.
                        mErrorHint?.visibility = View.GONE
                    } catch (e: Exception) {
                    }

                }
            }
        }
    }

    override fun initView() {
        // A missing or differently typed extra leaves mAuthInfo null.
        intent.getSerializableExtra("key_auth_info").apply {
            if (this is AuthResultInfo) {
                mAuthInfo = this
            }
        }
        intent.getStringExtra("key_invite_code").apply {
            mIsCreatorCode = this
        }
        mAuthBtn = findViewById(R.id.wallet_auth)
        mErrorHint = findViewById(R.id.wallet_error_hint)
        mInviteCodeBtn = findViewById(R.id.wallet_user_invite_code)
        mImageView = findViewById(R.id.creator_auth_back)
        mAgreeTxt = findViewById(R.id.wallet_agree)
        mAgreeIm = findViewById(R.id.agree_im)
    }

    /**
     * The tip and its arrow share one visibility, and the flag stays in step with them.
     */
    private fun showTip(isShow: Boolean) {
        mIsShowHelper = isShow
        findViewById<View>(R.id.agreement_tip_txt).visibility =
            if (isShow) View.VISIBLE else View.GONE
        findViewById<View>(R.id.agreement_arrow).visibility = if (isShow) View.VISIBLE else View.GONE

    }

    public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch first hides a visible tip, then is dispatched as usual, so the tap still
        // reaches its target.
        if (mIsShowHelper) {
            showTip(!mIsShowHelper)
        }
        return super.dispatchTouchEvent(ev)
    }
}
