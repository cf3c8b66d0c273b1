/*
 * Lets the user type a redeem code, optionally plays an ad first, checks the code locally and
 * passes it to the presenter for redemption. When VerifyEditText reports a complete input, the
 * upper-cased code is stored in mRedeemCode and the button is enabled. A button click either shows
 * an ad, whose close or show-failure callback calls reward(), or calls reward() directly. The
 * presenter's success or fail callback ends the loading state; success credits coins, cents and
 * chests, then opens the confirmation page. A 10-character code stored in LoginUtils is prefilled
 * on entry and cleared in finish.
 */
package com.ixrazo.logincenter.ui.activity

import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import com.eightbitlab.rxbus.Bus
import com.google.android.material.tabs.TabLayout
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.route.AppJumpUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RedeemUtil
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.data.protocol.RedeemCodeBean
import com.ixrazo.logincenter.injection.component.DaggerRedeemCodeComponent
import com.ixrazo.logincenter.injection.module.RedeemCodeModule
import com.ixrazo.logincenter.presenter.RedeemCodePresenter
import com.ixrazo.logincenter.presenter.view.RedeemCodeView
import com.ixrazo.logincenter.widgets.VerifyEditText
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.provider.analytic.ADConfigAdapter
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.login_redeem_code_activity_layout.*

/**
 * @Desc   兑换码页面
 */
@PageName("redeem")
class RedeemCodeActivity : BaseMvpActivity<RedeemCodePresenter>(), RedeemCodeView, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, VerifyEditText.inputCompleteListener {

    //兑换码
    private var mRedeemCode = ""

    // Registered in initAd and removed in onDestroy. Both a closed ad and an ad that failed to
    // show lead to reward(), so a failed ad does not block the redemption.
    private val adListener = object : ADListener() {
        override fun onAdClosed(type: AdType?) {
            reward()
        }

        override fun onAdShowFailed(type: AdType?, ec: String?) {
            reward()
        }
    }

    private fun initAd() {
        AdMod.addAdListener(adListener)
        AdMod.initAds(AdType.REWARDED, AdType.INTERSTITIAL)
    }

    // Chooses the check by code length. An 8-character code goes to validateRedeemCode with 6. A
    // 10-character code goes to validateRedeemCode with 8, and either that or checkIsClapCode is
    // enough. Any other length, such as 9, only shows the error toast and sends no request. An
    // accepted code starts the request and shows loading; of the callbacks shown, only
    // onRewardRedeemFail calls setRequestState(false).
    private fun reward() {
        when {
            mRedeemCode.length == 8 -> { //兑换码
                val isRight = RedeemUtil.validateRedeemCode(mRedeemCode[0].toString(), 6, mRedeemCode)
                if (isRight) {
                    mPresenter.rewardRedeem(mRedeemCode)
                    setRequestState(true)
                } else {
                    showErrToast()
                }
            }
            mRedeemCode.length == 10 -> { //clap team兑换码
                val isRight = RedeemUtil.validateRedeemCode(mRedeemCode[0].toString(), 8, mRedeemCode)
                if (isRight || RedeemUtil.checkIsClapCode(mRedeemCode)) {
                    mPresenter.rewardRedeem(mRedeemCode)
                    setRequestState(true)
                } else {
                    showErrToast()
                }
            }
            else -> {
                //弹错误提示
                showErrToast()
            }
        }
    }

    // Shows or dismisses the loading overlay, and passes the opposite flag to setNotGone on the
    // submit button while a request is running.
    private fun setRequestState(isStartAsking: Boolean) {
        if (isStartAsking) {
            ViewLoading.show(this)
        } else {
            ViewLoading.dismiss(this)
        }
        mRedeemCodeTextBtn.setNotGone(!isStartAsking)
    }

    // Sends the same analytics event as onRewardRedeemFail, so local rejections and server
    // failures are both reported as "fail".
    private fun showErrToast() {
        //埋点 增加兑换码验证失败
        SensorUtils.addElementClickEvent("redeem_checkcode", "page_title" to "redeem", "success" to "fail")
        //提示用户输入正确的兑换码字符
        ToastUtils.showAccountToast(this, getString(R.string.Please_enter_the_correct_redeem_code))
    }

    override fun setContent(): Any = R.layout.login_redeem_code_activity_layout

    // Ads are set up here, once the listeners are attached; the ad listener added in initAd must
    // be matched by removeAdListener in onDestroy.
    override fun setListener() {
        SoftKeyBoardListener.setListener(this, this)
        mRedeemCodeHeadBack.setOnClickListener(this)
        mRedeemCodeLayout.setOnClickListener(this)
        mRedeemCodeInviteFriends.setOnClickListener(this)
        mRedeemCodeTextBtn.setOnClickListener(this)
        mRedeemCodeInput.setInputCompleteListener(this)

        initAd()
    }

    // The stored code is cleared on every exit through finish, both back and success. This keeps a
    // code that was prefilled from a redirect from being prefilled again next time.
    override fun finish() {
        super.finish()
        LoginUtils.setRedeemCode("")
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mRedeemCodeHeadLayout)

        UMBehaviorCollection.v194_redeemEnterPage()

        try {
            // Only a stored code of exactly 10 characters is prefilled; the length check already
            // covers the isNotEmpty check. Unlike inputComplete, this value is not upper-cased.
            if (LoginUtils.getRedeemCode().isNotEmpty() && LoginUtils.getRedeemCode().length == 10) {
                mRedeemCodeInput.setCodeDirectly(LoginUtils.getRedeemCode())
                mRedeemCode = LoginUtils.getRedeemCode()
                //这是兑换码重定向拿到的验证码
                //保持住"兑换按钮点亮"
                mRedeemCodeTextBtn.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_item_shape)
                // Enables the button directly, giving the same state that inputComplete sets.
                mRedeemCodeTextBtn.isEnabled = true
                //最后一个edit文本聚焦不能弹软键盘
                mRedeemCodeInput.editTextList[LoginUtils.getRedeemCode().length - 1].setFocusable(false)
            }
        } catch (e: Exception) {
            // If any step of the prefill throws, the input is cleared and the error logged, so the
            // page still opens.
            mRedeemCodeInput?.clear()
            Log.e("error", "error redeemCode")
        }

        //初始化tab
        val tab1 = mRedeemCodeTab.newTab().apply {
            text = getString(R.string.Clapteam)
            tag = R.id.login_redeem_code_tab_id_0
        }
        mRedeemCodeTab.addTab(tab1)
        val tab2 = mRedeemCodeTab.newTab().apply {
            text = getString(R.string.REDEEM_REWARDS)
            tag = R.id.login_redeem_code_tab_id_1
        }
        mRedeemCodeTab.addTab(tab2)
        // Tab tags are resource ids used as keys for the tip text. Changing the tab only changes
        // the tip; validation in reward() is the same for both tabs.
        mRedeemCodeTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.tag) {
                    R.id.login_redeem_code_tab_id_0 -> mRedeemCodeTextTips.text = getString(R.string.Enter_the_Clapcode_and_join_clapteam_to_redeem_a_prize)
                    R.id.login_redeem_code_tab_id_1 -> mRedeemCodeTextTips.text = getString(R.string.Enter_the_Clapcode_below_to_redeem_a_prize)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun injectComponent() {
        DaggerRedeemCodeComponent.builder().activityComponent(activityComponent)
                .redeemCodeModule(RedeemCodeModule())
                .build().inject(this)
        // The presenter's view is set after injection so its redeem callbacks reach this activity.
        mPresenter.mView = this
    }

    override fun inputComplete(et: VerifyEditText?, content: String) {
        // Upper-casing here means reward(), the presenter request and the confirmation page all
        // receive the upper-case form.
        mRedeemCode = content.toUpperCase()
        mRedeemCodeTextBtn.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_item_shape)
        mRedeemCodeTextBtn.isEnabled = true
    }

    // Called when the input is no longer complete; it greys out and disables the button.
    // mRedeemCode keeps the last complete value.
    override fun inputNoComplete() {
        mRedeemCodeTextBtn.setBackgroundResource(R.drawable.common_color_dddddd_radius_8_shape)
        mRedeemCodeTextBtn.isEnabled = false
    }

    override fun keyBoardHide() {
        mRedeemCodeTextBtn.animate()
            .translationY(0F)
            .setInterpolator(LinearInterpolator())
            .setDuration(140)
            .start()
        mRedeemCodeInput.animate()
            .translationY(0F)
            .setInterpolator(LinearInterpolator())
            .setDuration(140)
            .start()
    }

    // The button is lifted by the full keyboard height and the input by 10% of the screen height;
    // for example, a 2000 px screen moves the input up 200 px. keyBoardHide returns both to 0
    // using the same 140 ms linear animation.
    override fun keyBoardShow(height: Int) {
        mRedeemCodeTextBtn.animate()
            .translationY(-height.toFloat())
            .setInterpolator(LinearInterpolator())
            .setDuration(140)
            .start()
        mRedeemCodeInput.animate()
            .translationY(-(SizeUtils.getScreenHeight(this) * 0.10).toFloat())
            .setInterpolator(LinearInterpolator())
            .setDuration(140)
            .start()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mRedeemCodeHeadBack -> {
                //返回
                finish()
            }
            R.id.mRedeemCodeInviteFriends -> {
                //埋点 兑换码-邀请朋友使用兑换按钮 增加
                SensorUtils.addElementClickEvent("redeem_invite", "redeem")
                //跳转到Clap team
                AppJumpUtils.internalJumpApp("clapTeam", this)
            }
            R.id.mRedeemCodeLayout -> {
                //关闭软键盘
                KeyboardUtils.hideSoftInput(mRedeemCodeLayout, this)
            }
            R.id.mRedeemCodeTextBtn -> {
                // Only codes that contain at least one letter can trigger an ad; codes made only
                // of digits go straight to reward(). An ad is shown only when isVideoModelLevel
                // (null counts as 0) is at least getClapcode(): level 3 with clapcode 2 shows one,
                // level 1 with clapcode 2 does not. A rewarded ad is preferred, then an
                // interstitial. If neither is ready, the code is redeemed without an ad.
                val pattern = Pattern.compile(".*[a-zA-Z]+.*")
                val matcher = pattern.matcher(mRedeemCode)

                if (matcher.matches()) {
                    val isShow = (CCPrivilegeConfiguration.isVideoModelLevel ?: 0) >= LoginUtils.getClapcode()

                    if (isShow) {
                        if (AdMod.isAdReady(AdType.REWARDED)) {
                            ADConfigAdapter.instance.showAd(AdType.REWARDED)
                        } else {
                            if (AdMod.isAdReady(AdType.INTERSTITIAL)) {
                                ADConfigAdapter.instance.showAd(AdType.INTERSTITIAL)
                            } else {
                                reward()
                            }
                        }
                        // Returning here lets reward() run only once, later, from adListener after
                        // the ad ends.
                        return
                    }
                }
                reward()
            }
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy, so an ad callback that arrives later
        // cannot call reward() on this finished activity.
        AdMod.removeAdListener(adListener)
        super.onDestroy()
    }

    /**
     * 兑换码兑换奖励-失败
     */
    override fun onRewardRedeemFail() {
        //埋点 增加兑换码验证失败
        SensorUtils.addElementClickEvent("redeem_checkcode", "page_title" to "redeem", "success" to "fail")
        //兑换码兑换失败
        NewVersionStatisticsUtils.rewards_redeem_fail()

        //敲敲打打内部成功页面-输入兑换码完成
        UMBehaviorCollection.v194_redeemSuccessfullyEnterPage()
        // Clears the input so the user must enter the code again. The button state then follows
        // the inputNoComplete/inputComplete callbacks.
        mRedeemCodeInput?.clear()

        setRequestState(false)
    }

    /**
     * 兑换码兑换奖励-成功
     */
    override fun onRewardRedeemSuccess(bean: RedeemCodeBean) {
        CCNewAnalyze.eventProperties(mRedeemCode)
        //启动奖励
        var simpleChestNum = 0
        // Coins and cents are credited at once; chests are summed and saved in one update. For
        // example, coin 50, chest 1 and chest 2 give +50 coins, a chest count raised by 3 and one
        // CheckChestBoxTipsEvent. Items of any other type are ignored.
        for (item in bean.reward) {
            when (item.type) {
                "cent" -> CoinCashCenter.updateDiff(0, item.quantity, "update cent in redeem code")
                "coin" -> CoinCashCenter.updateDiff(item.quantity, 0, "update coin in redeem code")
                "chest" -> simpleChestNum += item.quantity
            }
        }
        if (simpleChestNum != 0) {
            LoginUtils.setTreasureChestNum(LoginUtils.getTreasureChestNum() + simpleChestNum)
            Bus.send(CheckChestBoxTipsEvent())
        }

        //敲敲打打内部成功页面-完成页面
        UMBehaviorCollection.v194_redeemSuccessfullyRegisterPage()

        // Clears the redirect code only when it is exactly 10 characters long; finish below clears
        // it in every case.
        if (LoginUtils.getRedeemCode().isNotEmpty() && LoginUtils.getRedeemCode().length == 10)
            LoginUtils.setRedeemCode("")

        // The confirmation page reads the server message and the code using the keys from its
        // companion object.
        StartActivityUtils.internalStartActivity(this, RedeemCodeConfirmActivity::class.java,
            Pair(RedeemCodeConfirmActivity.TYPE_MESSAGE, bean.message),
            Pair(RedeemCodeConfirmActivity.TYPE_CODE, mRedeemCode)
        )

        if (bean.autoFollow == true) {
            ToastUtils.showAccountToast(this, getString(R.string.Following))
        }

        // The page closes after the confirmation page is launched, so going back does not return
        // to the input.
        finish()
    }
}
