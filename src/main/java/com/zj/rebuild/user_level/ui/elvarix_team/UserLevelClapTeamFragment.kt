/*
 * Shows the user's clap-team medal screen: it loads medal info from ClapTeamApi, fills the header
 * view, and handles the copy-code and invite clicks. Loading starts in onResumed while nothing has
 * loaded, switches the loading view to LOADING, and ends either by showing the main group or in
 * NO_NETWORK, where a tap retries. The header's upgrade button may first show a rewarded or
 * interstitial ad, and the shared adListener then runs the upgrade with the button kept in
 * mClickBtn. A successful upgrade shows the privileges pop, may open the badge activity and
 * reloads the info. The ad listener is added in setUpData from onCreate and removed in
 * onDestroyed.
 */
package com.zj.rebuild.user_level.ui.elvarix_team

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.api.base.BaseRetrofit
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.ADConfigAdapter
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.BaseAnalyticTabFragment
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.service.user_level.api.ClapTeamApi
import com.zj.provider.service.user_level.beans.clap_team.ClapTeamMedalInfo
import com.zj.rebuild.R
import com.zj.rebuild.user_level.custom.widget.UserLevelHeaderView
import com.zj.rebuild.user_level.interfaces.UserLevelIn
import com.zj.rebuild.user_level.ui.elvarix_team.pop.InviteFriendPop
import com.zj.rebuild.user_level.ui.elvarix_team.pop.PrivilegesPop

class UserLevelClapTeamFragment :BaseAnalyticTabFragment(){

    var mUserLevelHeaderView: UserLevelHeaderView<ClapTeamMedalInfo>? = null

    /**
     * Last successfully loaded info; null means no load has succeeded yet, which gates
     * onDataLoaded and the reload in onResumed.
     */
    var curClapTeamInfo:ClapTeamMedalInfo? = null

    private var mClapCode:AppCompatTextView? = null

    private var mInviteFriendButton:AppCompatTextView? = null

    private var mLoading:BaseLoadingView? = null

    /**
     * In-flight upgrade request, cancelled before a new one starts so only the latest response is
     * handled.
     */
    private var curUpgradeRequest: BaseRetrofit.RequestCompo? = null

    private val onClickListener = object : View.OnClickListener{
        override fun onClick(v: View) {
            // Rapid repeat taps are dropped before any branch runs.
            if (DoubleClickUtils.isDoubleClick(v)){
                return
            }
            when(v.id){
                R.id.user_level_clap_code_copy -> {
                    activity?.apply {
                        // Copies the same LoginUtils.code that mClapCode displays.
                        ClipboardHelper.getInstance(this).copyText("ElvaRix", LoginUtils.code)
                        ToastUtils.showAccountToast(this,this@UserLevelClapTeamFragment.getString(R.string.Copy_success))
                    }
                }

                R.id.user_level_button_invite->{
                    SensorUtils.addElementClickEvent("invite_friend","invite_level")
                    // The trailing lambda receives the chosen share target, which is reported to
                    // both SensorUtils and CAUtl.
                    InviteFriendPop.showClapTeamInvitePop(v, {
                        SensorUtils.addElementClickEvent("invite_friend_icon","invite_level",null,null,null,null,getRemarksTag(it.platform))
                        CAUtl.trackEvent("invite_friend", "invite_channel" to CAUtl.getSharePlatformName(it),"Invitation_type" to "creator","inviter_type" to "user")
                    })
                }
            }
        }
    }

    /**
     * Also called after a successful upgrade to refresh the screen.
     */
    fun getClapTeamInfo(){
        ClapTeamApi.getClapTeamMedalInfo { success, data, msg ->
            if (success  && data != null){
                onClapTeamDataArrived(data)
                rootView?.findViewById<Group>(R.id.clap_team_main_group)?.setNotGone(true)
                mLoading?.mode = DisplayMode.NORMAL
                // Checked before curClapTeamInfo is assigned, so onDataLoaded fires only on the
                // first successful load.
                if (curClapTeamInfo == null){
                    userLevelIn?.onDataLoaded()
                }
                curClapTeamInfo = data
            }else{
                // On failure the previously stored curClapTeamInfo is kept.
                mLoading?.mode = DisplayMode.NO_NETWORK
            }
        }
    }

    private fun getDataForInit(){
        mLoading?.mode = DisplayMode.LOADING
        getClapTeamInfo()
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_user_level_clap_team,container,false)
    }

    override fun onCreate() {
        super.onCreate()
        mUserLevelHeaderView = rootView?.findViewById(R.id.user_level_head)
        mClapCode = rootView?.findViewById(R.id.user_level_clap_code_copy)
        mInviteFriendButton = rootView?.findViewById(R.id.user_level_button_invite)
        mLoading = rootView?.findViewById(R.id.act_user_level_blv)
        // Runs after the lookups because it wires listeners onto those views; a missing view turns
        // those calls into no-ops.
        setUpData()
    }

    /**
     * Set through setUserLevelIn; if it is set after the first successful load, onDataLoaded is
     * missed.
     */
    private var userLevelIn:UserLevelIn? = null

    /**
     * Upgrade button kept from the tap until the ad ends; the ad callbacks use it to start the
     * upgrade.
     */
    private var mClickBtn:View? = null

    private val adListener: ADListener = object : ADListener() {

        override fun onAdShowed(type: AdType?) {
            // Disabled while the ad is on screen; the upgrade response re-enables it.
            mClickBtn?.isEnabled = false
        }

        override fun onAdShowFailed(type: AdType?, ec: String?) {
            // A failed ad still runs the upgrade, so the user is not blocked by ad errors.
            mClickBtn?.let { updateClapTeamLevel(it) }
        }

        override fun onAdClosed(type: AdType?) {
            mClickBtn?.let { updateClapTeamLevel(it) }
        }
    }

    override fun onDestroyed() {
        // Removes the listener added in initAd, so ad events stop reaching this fragment.
        AdMod.removeAdListener(adListener)
        super.onDestroyed()
    }

    @SuppressLint("SetTextI18n")
    private fun setUpData(){
        initAd()
        // The code view is hidden when the user has no code.
        mClapCode?.setNotGone(LoginUtils.code.isNotEmpty())
        mClapCode?.text = "${getString(R.string.my_clap_code)}: ${LoginUtils.code}"
        mClapCode?.setOnClickListener(onClickListener)
        mInviteFriendButton?.setOnClickListener(onClickListener)
        // Tapping the loading view, such as in NO_NETWORK mode, retries the load.
        mLoading?.setOnTapListener {
            getDataForInit()
        }
    }

    private fun initAd(){
        AdMod.addAdListener(adListener)
        // Prepares both ad types that the upgrade flow checks.
        AdMod.initAds(AdType.REWARDED, AdType.INTERSTITIAL)
    }

    fun showFailToast(){
        activity?.apply {
            ToastUtils.showAccountToast(this, this@UserLevelClapTeamFragment.getString(com.ixrazo.baselibrary.R.string.Network_failed))
        }
    }

    private fun onClapTeamDataArrived(data: ClapTeamMedalInfo){
        // The first lambda gets the upgrade button as its receiver, the second the medal image.
        mUserLevelHeaderView?.setData(data,
            { val button = this
            mClickBtn = button
            when {
                // Within the video-model level an ad is shown first; the upgrade runs once it closes or fails
                (CCPrivilegeConfiguration.isVideoModelLevel ?: 0) >= LoginUtils.clapteamLv -> {
                     // A null threshold counts as 0; for example, threshold 3 with clapteamLv 2
                     // takes the ad path, while clapteamLv 4 upgrades directly. Rewarded is tried
                     // before interstitial, and if neither is ready the upgrade runs at once.
                     when {
                        AdMod.isAdReady(AdType.REWARDED) -> {
                            ADConfigAdapter.instance.showAd(AdType.REWARDED)
                        }
                        AdMod.isAdReady(AdType.INTERSTITIAL) -> {
                            ADConfigAdapter.instance.showAd(AdType.INTERSTITIAL)
                        }
                        else -> {
                            updateClapTeamLevel(button)
                        }
                    }
                }
                else -> {
                    updateClapTeamLevel(button)
                }
            }
        }, { val medalImageView = this
            PrivilegesPop.show(medalImageView,data) {}
        })
    }

    private fun updateClapTeamLevel(button: View){
        // Cleared first so a later ad event cannot start a second upgrade without a new tap.
        mClickBtn = null
        curUpgradeRequest?.cancel()
        curUpgradeRequest = ClapTeamApi.upgradeClapTeamLevel { success, data, msg ->
            button.isEnabled = true
            if (success && data != null){
                mUserLevelHeaderView?.updateLevel()
                SensorUtils.addElementClickEvent("invite_level_up","invite_level",null, null,null,null,curClapTeamInfo?.level.toString())
                // Reward values come from curClapTeamInfo as it was before the refresh at the end
                // of this branch.
                var rewardType:Int? = null
                var rewardNum = 0
                curClapTeamInfo?.apply {
                    rewardType = progressBar?.rewardType
                    rewardNum  = progressBar?.rewardNum ?: 0
                    // The badge screen opens only when the new medal level is higher than the
                    // current image level; for example, medalLevel 3 is passed as 30. It is
                    // delayed by 1000 ms, and overridePendingTransition(0,0) removes the
                    // transition animation.
                    if (data.medalLevel > getCurMedalImageLevel()){
                        button.postDelayed({
                            activity?.apply {
                                startAct("com.zj.rebuild.user_level.ui.BadgeUpgradeActivity", "user_level_current" to data.medalLevel *10, "user_type_current" to 2)
                            }
                            activity?.overridePendingTransition(0,0)
                        },1000L)
                    }
                    PrivilegesPop.show(button,this,data){
                        // Coins are credited through CoinCashCenter only when rewardType is 1; any
                        // other type credits nothing here.
                        if (rewardType == 1){
                            CoinCashCenter.updateDiff(rewardNum,0,"update clap team achievement level")
                        }
                    }
                }
                // Reloads the info so the header shows the new level.
                getClapTeamInfo()
            }else{
                showFailToast()
            }
        }
    }

    override val pageName: String = "Me_ClapteamBadge"

    fun setUserLevelIn(userLevelIn :UserLevelIn){
        this.userLevelIn = userLevelIn
    }

    override fun onResumed() {
        super.onResumed()
        // Loads only while nothing has loaded yet; later resumes keep the data already shown.
        if (curClapTeamInfo == null){
            getDataForInit()
        }
    }
}
