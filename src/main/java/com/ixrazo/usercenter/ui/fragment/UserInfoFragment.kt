/*
 * Renders the signed-in user's "me" page: name, counts, avatar, clap code, notification badge, a
 * banner carousel and links to related screens. The page is drawn from values cached in LoginUtils
 * by setUserInfoData, and each resume refreshes it through the presenter, whose
 * onUserSelfInfoResult callback stores the new user and draws the page again. A new avatar moves
 * in steps: picker results in onActivityResult become SendPhotoPathEvents on Bus, the observer
 * saves the path and asks for an upload token, onHeadPicTokenResult uploads the file, and
 * onloadHeadPicResult stores, shows and saves the returned path. The banner starts on resume,
 * stops in onStop and is destroyed in onDestroyed.
 */
package com.ixrazo.usercenter.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.flyco.roundview.RoundTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.net.NetConsts
import com.ixrazo.baselibrary.event.CheckMeSpotsTipsEvent
import com.ixrazo.baselibrary.event.RefreshAuthStateEvent
import com.ixrazo.baselibrary.event.RefreshPersonalCenterEvent
import com.ixrazo.baselibrary.event.RenewalPersonalCenterEvent
import com.ixrazo.provider.event.SendPhotoPathEvent
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.setInVisible
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.LineControlView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.presenter.UserInfoPresenter
import com.ixrazo.usercenter.presenter.view.UserInfoView
import com.ixrazo.usercenter.ui.activity.PersonalInfoActivity
import com.ixrazo.usercenter.ui.activity.UserAboutActivity
import com.ixrazo.usercenter.ui.activity.UserCenterFollowersActivity
import com.ixrazo.usercenter.ui.activity.UserCenterFollowingActivity
import com.ixrazo.usercenter.ui.activity.UserSettingActivity
import com.ixrazo.usercenter.widgets.dialog.PhotoSelectPop
import com.ixrazo.usercenter.widgets.dialog.UserSettingDialogView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.zj.browse.proctol.MultiWebIn
import com.zj.rebuild.router.BannerRouter
import com.zj.browse.view.WebLoadingPop
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.common.banner.BannerLocation
import com.zj.provider.common.banner.BaseBannerAdapter
import com.zj.provider.common.utils.FileUtils
import com.zj.provider.common.utils.upload.VideoUpLoadUtils
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.common.bean.BannerConfigBean
import com.zj.provider.service.home.user.UserInfoApi
import com.zj.provider.service.login.users.Principal
import com.zj.provider.service.login.users.UserBean
import com.zj.provider.service.login.users.setUserInfo
import com.zj.provider.service.wallet.beans.AuthResultInfo
import com.zj.provider.views.pop.UploadMethodPop
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.DrawableTextView
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

/*
* 个人中心 个人信息Fragment
* */
@PageName("me")
@SuppressLint("MissingSuperCall")
class UserInfoFragment : BaseAnalyticLinkageFragment(), UserInfoView, View.OnClickListener,
    UserSettingDialogView.UserSettingModifyListener, OnBannerListener<BannerConfigBean> {
    companion object {
        val UM_TAG = "Me"
    }

    /**
     * Gets its view and context in initView, and returns results through the UserInfoView
     * callbacks below, so initView must run before any request is made.
     */
    private val mPresenter = UserInfoPresenter()
    /**
     * Holds the last non-null Principal passed to onUserSelfInfoResult and stays null until the
     * first one arrives.
     */
    private var mCurUserInfo: Principal? = null

    // 头像
    private var mPortrait = ""

    /**
     * Null until initView finds it, so every use goes through a safe call.
     */
    private var mBanner: Banner<BannerConfigBean, BaseBannerAdapter>? = null
    /**
     * Starts with an empty list. startBanner fills it, and onPageSelected reads from it by
     * position.
     */
    private var bannerAdapter: BaseBannerAdapter? = null
    private var mAuthInfo: AuthResultInfo? = null
    /**
     * Layout inflated for this fragment.
     */
    override val mLayoutId: Int = R.layout.user_fragment_user_info

    /**
     * Asynchronous. On success it shows the "new" dot when info.hasNew is set and writes the count
     * through num2k. On failure or a null info both views keep their previous state.
     */
    private fun getUserClapsReceivedInfo() {
        UserInfoApi.getUserClapReceivedInfo { isSuccess, info, _ ->
            if (isSuccess && info != null) {
                requireView().findViewById<AppCompatImageView>(R.id.mUserInfoClapsTips).setInVisible(info.hasNew)
                requireView().findViewById<AppCompatTextView>(R.id.mUserInfoClapsNum).text =
                    StringUtils.num2k(info.claps)
            }
        }
    }

    /**
     * Called on every resume and on each RefreshPersonalCenterEvent. The two requests run
     * independently, with no order between their results.
     */
    private fun requestNetwork() {
        // 获取用户个人信息
        mPresenter.getUserSelfInfo()
        getUserClapsReceivedInfo()
    }

    /**
     * The badge is hidden at 0 and shown for any other value, with text from
     * numOver99FormatString.
     */
    private fun refreshNotificationNum(num: Int) {
        if (requireView().findViewById<RoundTextView>(R.id.mUserCenterNotificationNum) != null) {
            requireView().findViewById<RoundTextView>(R.id.mUserCenterNotificationNum).setNotGone(num != 0)
            requireView().findViewById<RoundTextView>(R.id.mUserCenterNotificationNum).text =
                StringUtils.numOver99FormatString(num)
        }
    }

    //设置用户页面显示信息
    @SuppressLint("SetTextI18n")
    private fun setUserInfoData() {
        // Reads only LoginUtils, with no network call. It is called again after every cache
        // change: initData, RenewalPersonalCenterEvent and onUserSelfInfoResult.
        requireView().findViewById<AppCompatTextView>(R.id.mUserInfoName)?.text = LoginUtils.nickname
        requireView().findViewById<AppCompatTextView>(R.id.mUserInfoFollowingNum)?.text =
            LoginUtils.followers_num.toString()
        val userId = LoginUtils.userId.toString()
        // lastAudienceNumMap is a JSON object string keyed by user id. This user's entry is added
        // to fans_num, so a map of {"42":3} for user 42 with fans_num 10 shows 13. An empty
        // string, malformed JSON or a missing key adds 0.
        val audienceNum = if (LoginUtils.lastAudienceNumMap.isNotEmpty()) {
            try {
                JSONObject(LoginUtils.lastAudienceNumMap).optInt(userId, 0)
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
        requireView().findViewById<AppCompatTextView>(R.id.mUserInfoFollowersNum)?.text =
            (LoginUtils.fans_num + audienceNum).toString()
        // The clap code is formatted into a string resource, and tapping this view copies the raw
        // code (see onClick).
        requireView().findViewById<AppCompatTextView>(R.id.mUserInfoClapCode)
            ?.text = String.format(getString(R.string.Clapcode_), LoginUtils.code)
        setUserHeadPic()
        refreshNotificationNum(LoginUtils.notificationNum)
        // Visibility of the upload entry is set again from LoginUtils.showVideoUpload on every
        // render.
        if (LoginUtils.showVideoUpload) {
            requireView().findViewById<View>(R.id.mUserUpLoadClickLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.mUserUpLoadClickLayout).visibility = View.GONE
        }
    }

    //显示头像
    private fun setUserHeadPic() {
        // An empty headpic loads the relative path "headpic/default.png" through loadUrl.
        // Otherwise the stored headpic is loaded. The view null check guards only the empty
        // branch.
        if (LoginUtils.headpic.isEmpty() && requireView().findViewById<CircleImageView>(R.id.mUserInfoHeadPic) != null) {
            requireView().findViewById<CircleImageView>(R.id.mUserInfoHeadPic).loadUrl("headpic/default.png")
            return
        }
        requireView().findViewById<CircleImageView>(R.id.mUserInfoHeadPic).loadUrl(LoginUtils.headpic)
    }

    //添加个人中心控件监听事件
    private fun setUserInfoListener() {
        // Every view here sends its taps to onClick, which picks the branch by view id.
        requireView().findViewById<ConstraintLayout>(R.id.mUserInfoClapsContainer).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<ConstraintLayout>(R.id.mUserInfoFollowersLayout).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<LinearLayout>(R.id.mUserInfoFollowingLayout).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<View>(R.id.mUserUpLoadClickLayout).run { setOnClickListener(this@UserInfoFragment) }
        // 查看个人信息详情
        requireView().findViewById<ConstraintLayout>(R.id.mGoUserInfoSettingLayout).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<CircleImageView>(R.id.mUserInfoHeadPic).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<LinearLayout>(R.id.mUserCenterNotification).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<LineControlView>(R.id.mUserCenterMyFavorites).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<LinearLayout>(R.id.mUserCenterMyClaps).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<LinearLayout>(R.id.mUserCenterMyClips).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<AppCompatTextView>(R.id.mUserInfoClapCode).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<LineControlView>(R.id.mUserCenterFeedBackAndHelp).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<LineControlView>(R.id.mUserCenterChat).run { setOnClickListener(this@UserInfoFragment) }
        requireView().findViewById<LineControlView>(R.id.mUserCenterSetting).run { setOnClickListener(this@UserInfoFragment) }
        // The favorites row's content text is set to the formatted app version name.
        requireView().findViewById<LineControlView>(R.id.mUserCenterMyFavorites).setContent(String.format(getString(R.string.version_), RequestHeaderInfoUtils.versionName))
    }

    /**
     * Resets the counter as well as hiding the view, so showAudienceIncrement keeps it hidden on
     * the next resume. The event lets listeners recompute the tab's red dots.
     */
    private fun dismissAudienceIncrementUI() {
        requireView().findViewById<DrawableTextView>(R.id.mUserInfoAudienceUpNum).run { setInVisible(false) }
        LoginUtils.audienceIncrement = 0
        Bus.send(CheckMeSpotsTipsEvent())
    }

    /**
     * Visible only when the increment is above 0, with the text formatted by num2k.
     */
    private fun showAudienceIncrement() {
        requireView().findViewById<DrawableTextView>(R.id.mUserInfoAudienceUpNum).run {
            setInVisible(LoginUtils.audienceIncrement > 0)
        }
        requireView().findViewById<DrawableTextView>(R.id.mUserInfoAudienceUpNum)?.text =
            StringUtils.num2k(LoginUtils.audienceIncrement)
    }

    /**
     * Draws the cached data first, then requests the banner configuration.
     */
    override fun initData() {
        setUserInfoData()
        getUserBannerConfig()
    }

    private fun getUserBannerConfig() {
        // On failure or an empty list the banner is never started and the adapter stays empty.
        CommonApi.getBannerConfig(BannerLocation.ME.location) { isSuccess, bannerConfigs, _ ->
            if (isSuccess && !bannerConfigs.isNullOrEmpty()) {
                startBanner(bannerConfigs)
            }
        }
    }

    /**
     * Wires the presenter and configures the banner. No data is loaded here.
     */
    override fun initView(rootView: View) {
        mPresenter.mView = this
        // Read by setListener, whose click handler attaches only if this has already been
        // assigned.
        mMyGroupBtn = rootView.findViewById(R.id.mMyGroupBtn)
        // The presenter's context is set only if the fragment is attached to an activity.
        activity?.let { mPresenter.context = it }
        mBanner = rootView.findViewById(R.id.mUserJoinChallengeBanner)
        mBanner?.addBannerLifecycleObserver(this)
        bannerAdapter = BaseBannerAdapter(arrayListOf())
        mBanner?.setAdapter(bannerAdapter)
        mBanner?.indicator = CircleIndicator(requireActivity())
        mBanner?.setIndicatorSelectedColor(ContextCompat.getColor(requireActivity(), R.color.color_000000))
        mBanner?.setIndicatorNormalColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
        // Indicator dots are 5dp wide in both the normal and the selected state.
        mBanner?.setIndicatorWidth(SizeUtils.dp2px(requireActivity(), 5f), SizeUtils.dp2px(requireActivity(), 5f))
        mBanner?.setOnBannerListener(this)
        mBanner?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // banner_id is the item's jumpUrl, or an empty string when the adapter has no data
                // at that position.
                val data = bannerAdapter?.getData(position)
                val bannerId = data?.jumpUrl ?: ""
                CCNewAnalyze.event(
                    "banner_showed",
                    mapOf("placement" to "me", "banner_id" to bannerId)
                )
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHOOSE_REQUEST is the request code checked for picker results. Each picked item's
        // compressPath goes out as a SendPhotoPathEvent, and the observer in setListener starts the
        // avatar upload from it.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val file = PictureSelector.obtainMultipleResult(data)
            for (media in file) {
                val path = media.compressPath
                Bus.send(SendPhotoPathEvent(path))
            }
        }
    }

    private var mCreatorCode = ""

    fun setCreatorCode(code: String) {
        mCreatorCode = code
    }

    private var mMyGroupBtn: LinearLayout? = null

    /**
     * super runs first, then the click wiring. Each Bus subscription is registered with
     * registerInBus(this), which keys it to this fragment.
     */
    override fun setListener() {
        super.setListener()
        setUserInfoListener()
        //监听修改个人中心数据
        Bus.observe<RenewalPersonalCenterEvent>()
            .subscribe {
                setUserInfoData()
            }.registerInBus(this)
        //监听发送更新头像事件
        Bus.observe<SendPhotoPathEvent>()
            .subscribe {
                // The path is stored before the token request because onHeadPicTokenResult reads
                // mPortrait when the token arrives.
                mPortrait = it.path
                mPresenter.getHeadPicToken()
            }.registerInBus(this)
        //监听刷新个人中心数据
        Bus.observe<RefreshPersonalCenterEvent>()
            .subscribe {
                requestNetwork()
            }.registerInBus(this)
        Bus.observe<RefreshAuthStateEvent>()
            .subscribe {
                // Marks authentication as in progress and the code as unconfirmed on the cached
                // info. Nothing happens while mAuthInfo is null.
                mAuthInfo?.authing = true
                mAuthInfo?.codeConfirmed = false
            }.registerInBus(this)

        // This button only shows a toast.
        mMyGroupBtn?.setOnClickListener {
            activity?.let { it1 -> ToastUtils.showAccountToast(it1, "Enter my group") }
        }
    }

    /**
     * Most branches drop rapid repeat taps through DoubleClickUtils.isCanDoubleClick. Several send
     * their analytics event before that check, so dropped taps are still logged.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUserInfoHeadPic -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // The photo selection pop is shown from inside applicationStorageAuthority's
                    // callback.
                    requireActivity().applicationStorageAuthority {
                        PhotoSelectPop.show(v)
                    }
                }
            }

            R.id.mUserCenterNotification -> {
                SensorUtils.addElementClickEvent("usercenter_item", "element" to "notification")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // The target activity is named by its class-name string rather than by a class
                    // reference.
                    startAct(this, "com.ixrazo.messagecenter.ui.activity.CCNewNotificationActivity")
                }
            }

            R.id.mUserInfoClapCode -> {
                // Copies the raw code, not the formatted label, under the label "ElvaRix".
                ClipboardHelper.getInstance(requireActivity())
                    .copyText("ElvaRix", LoginUtils.code)
                ToastUtils.showAccountToast(requireActivity(), getString(R.string.Copy_success))
            }

            R.id.mGoUserInfoSettingLayout -> {
                SensorUtils.addElementClickEvent(elementName = "usercenter_info")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    StartActivityUtils.internalStartActivity(requireActivity(), PersonalInfoActivity::class.java)
                }
            }

            //我的收藏
            R.id.mUserCenterMyFavorites -> {
                SensorUtils.addElementClickEvent("usercenter_item", "element" to "my_favorite")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    StartActivityUtils.internalStartActivity(requireActivity(), UserAboutActivity::class.java)
                }
            }

            R.id.mUserCenterMyClaps -> {
                SensorUtils.addElementClickEvent("usercenter_item", "element" to "my_clap")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    NewVersionStatisticsUtils.me_myclaps_click()
                    startAct(this, "com.zj.rebuild.personal.MyClapsActivity")
                }
            }

            R.id.mUserCenterMyClips -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    startAct(this, "com.zj.rebuild.personal.MyFavActivity")
                }
            }

            R.id.mUserUpLoadClickLayout -> {
                SensorUtils.addElementClickEvent("upload_video", "me")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // When canUpload returns false the handler returns without showing the upload
                    // pop.
                    if (!VideoUpLoadUtils.canUpload("cc_video_upload_id", true)) {
                        return
                    }
                    activity?.applicationStorageAuthority {
                        UploadMethodPop.show(v, true)
                    }
                }
            }

            // 收到的 Claps
            R.id.mUserInfoClapsContainer -> {
                // This check is reversed from the other branches: a true result from
                // isDoubleClick(v) means the tap is ignored. The "new" dot is cleared locally
                // before navigating.
                if (!DoubleClickUtils.isDoubleClick(v)) {
                    requireView().findViewById<AppCompatImageView>(R.id.mUserInfoClapsTips).run { setInVisible(false) }
                    SensorUtils.addElementClickEvent("clap_received", "me")
                    startAct(this, "com.zj.rebuild.user.UserClapReceivedActivity")
                }
            }
            // 粉丝
            R.id.mUserInfoFollowersLayout -> {
                SensorUtils.addElementClickEvent("usercenter_item", "element" to "my_followers")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // The value is read before dismissAudienceIncrementUI resets it. With 7 new
                    // audience members the followers screen gets 7, then LoginUtils holds 0.
                    val audienceIncrement = LoginUtils.audienceIncrement
                    dismissAudienceIncrementUI()
                    NewVersionStatisticsUtils.me_following_click()
                    StartActivityUtils.internalStartActivity(
                        requireActivity(), UserCenterFollowersActivity::class.java, "key_audience_increment" to audienceIncrement
                    )
                }
            }
            // 关注
            R.id.mUserInfoFollowingLayout -> {
                SensorUtils.addElementClickEvent("usercenter_item", "element" to "my_following")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    NewVersionStatisticsUtils.me_following_click()
                    StartActivityUtils.internalStartActivity(requireActivity(), UserCenterFollowingActivity::class.java)
                }
            }
            //设置界面
            R.id.mUserCenterSetting -> {
                SensorUtils.addElementClickEvent("usercenter_item", "element" to "setting")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    StartActivityUtils.internalStartActivity(requireActivity(), UserSettingActivity::class.java)
                }
            }
            //聊天
            R.id.mUserCenterChat -> {
                SensorUtils.addElementClickEvent("usercenter_item", "element" to "my_friend")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    NewVersionStatisticsUtils.me_myfriends_click()
                    startAct(this, "com.ixrazo.messagecenter.ui.activity.RouteActivity", "route_id" to 5)
                }
            }
            //意见反馈/帮助
            R.id.mUserCenterFeedBackAndHelp -> {
                SensorUtils.addElementClickEvent("usercenter_item", "element" to "support")
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // The web page URL is the H5 base address followed by the contact-us path.
                    startAct(
                        this, "com.ixrazo.webcenter.ui.activity.WebActivity",
                        JumpFieldConstant.WEBPATH to (ElvaRixConstant.getH5UrlAddress + "/propaganda/#/contactus")
                    )
                }
            }
        }
    }

    /**
     * Clears the audience increment and releases the banner.
     */
    override fun onDestroyed() {
        super.onDestroyed()
        LoginUtils.audienceIncrement = 0
        mBanner?.destroy()
    }

    /**
     * No handling for this listener callback.
     */
    override fun userSettingModifyEvent(
        content: String,
        uType: Int
    ) {
    }

    /**
     * No handling for this listener callback.
     */
    override fun onUserSettingResult(
        result: String,
        utype: Int,
        update_content: String
    ) {
    }

    //拿到上传token，开始上传头像
    override fun onHeadPicTokenResult(token: String) {
        // The picked path is resolved to a file path. Embedded quotes are stripped from the token,
        // so "\"abc\"" becomes abc. The token, the file suffix and the file are then sent as
        // form-data parts, and the file goes under the part name and file name "headpic".
        val mPathThumb = FileUtils.getFilePath(requireContext(), mPortrait)
        var realToken = token
        if (token.contains("\"")) {
            realToken = token.replace("\"", "")
        }
        val uType = realToken.toRequestBody(NetConsts.FORM_DATA)
        val sType = StringUtils.getFileSuffix(mPathThumb).toRequestBody(NetConsts.FORM_DATA)
        val file = File(mPathThumb).asRequestBody(NetConsts.FORM_DATA)
        val part = MultipartBody.Part.createFormData("headpic", "headpic", file)
        mPresenter.uploadHeadPic(uType, sType, part)
    }

    //上传后结果路径
    override fun onloadHeadPicResult(path: String) {
        // Quotes are stripped the same way as for the token. The new path is stored and shown at
        // once, then saved to the user's profile as the head-portrait type.
        var headPic = path
        if (path.contains("\"")) {
            headPic = path.replace("\"", "")
        }
        LoginUtils.headpic = headPic
        setUserHeadPic()
        mPresenter.setUsetInfo(
            userid = LoginUtils.userId, token = LoginUtils.token, utype = UserCenterConstant.TYPE_HEAD_PORTRAIT,
            update_content = headPic, areacode = ElvaRixConstant.AREA_CODE
        )
    }

    /**
     * Each resume restarts the banner, shows the audience increment and reloads the user info and
     * clap data.
     */
    override fun onResumed() {
        super.onResumed()
        mBanner?.start()
        showAudienceIncrement()
        requestNetwork()
    }

    /**
     * Stops banner autoplay while the page is not visible.
     */
    override fun onStop() {
        super.onStop()
        mBanner?.stop()
    }

    // 获取用户信息
    override fun onUserSelfInfoResult(bean: Principal?) {
        // The red-dot total is the sum of the two badge counts, so 2 and 3 give 5. A null bean
        // gives 0, which hides the notification badge.
        var redSpots = 0
        bean?.let {
            redSpots += it.badgeOfClapTeam + it.badgeExcludeClapTeam
        }

        LoginUtils.notificationNum = redSpots
        Bus.send(CheckMeSpotsTipsEvent())

        // Only a non-null bean replaces the stored user, kept with the current token.
        // setUserInfoData still runs when bean is null, drawing the existing cache.
        bean?.let {
            setUserInfo(UserBean(it, LoginUtils.token, false, null))
            mCurUserInfo = it
        }
        setUserInfoData()
    }

    override fun OnBannerClick(
        data: BannerConfigBean?,
        position: Int
    ) {
        // Passes webIn so a linked web page can drive the loading pop. Nothing happens while the
        // fragment is detached.
        activity?.let { BannerRouter.link(it, data, "me", webIn) }
    }

    // The banner's web pages report their loading to this page.
    private val webIn = object : MultiWebIn {
        // Returns null when the fragment is detached.
        override fun getActivity() = this@UserInfoFragment.activity
        override fun onLoading() = this@UserInfoFragment.onLoading()
        override fun onLoaded() = this@UserInfoFragment.onLoaded()
    }

    /**
     * The loading pop is shown only while attached, but onLoaded dismisses it unconditionally.
     */
    fun onLoading() {
        activity?.let { WebLoadingPop.show(it) }
    }

    fun onLoaded() {
        WebLoadingPop.dismiss()
    }

    /**
     * Page name reported as "Me".
     */
    override val pageName: String
        get() = "Me"

    /**
     * Returns early on null or empty input, which is also the default. Otherwise it loads the data
     * into the adapter, makes the banner visible and starts autoplay.
     */
    private fun startBanner(bean: List<BannerConfigBean>? = null) {
        if (bean.isNullOrEmpty()) {
            return
        }
        bannerAdapter?.setDatas(bean)
        mBanner?.run {
            setNotGone(true)
        }
        mBanner?.start()
    }

}
