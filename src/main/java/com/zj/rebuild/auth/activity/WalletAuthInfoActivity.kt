/*
 * Collects a creator's verification application (nickname, email, creator type with type-specific
 * answers, an introduction and up to three images), previews it and submits it. initView reads the
 * intent extras and binds views. initData fills the header and, when the account is frozen,
 * registers with TimerManager so onChanged counts down once per second before confirm can be
 * enabled. Text watchers call isSubmit and changeState to switch the confirm button. Confirm goes
 * through InputInfoSurePop to displayPreviewInfo, whose submit callback either runs uploadIm
 * (compress, upload, then submitInfoToServer) or calls submitInfoToServer directly.
 */
package com.zj.rebuild.auth.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.eightbitlab.rxbus.Bus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.ixrazo.baselibrary.event.RefreshAuthStateEvent
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.loadAuthForUriAngel
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.compress.CompressUtils
import com.zj.compress.images.CompressListener
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.utils.FileUtils
import com.zj.provider.service.wallet.api.CreatorAuthAPi
import com.zj.provider.service.wallet.beans.SubmitInfo
import com.zj.rebuild.R
import com.zj.rebuild.auth.pop.InputInfoPreviewPop
import com.zj.rebuild.auth.pop.InputInfoSurePop
import com.zj.rebuild.auth.pop.SubmitInfoResultPop
import com.zj.timer.TimerManager
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.regex.Pattern

/**
 * 用户凭证录入
 */
class WalletAuthInfoActivity : RBaseActivity(), Observer<Long> {

    /**
     * Type-choice popup, built fresh on each showCreatorTypePop call and dismissed by toggleIcon
     * once an option is picked.
     */
    private var mCollectPopView: CustomPopWindow? = null

    private var mAgreeTxt: TextView? = null
    private var mAgreeIm: ImageView? = null
    private var mBigName: TextView? = null
    private var mTitleTxt: TextView? = null
    private var mConfirmTxt: TextView? = null
    private var mAuthBtn: ImageView? = null
    private var mCreatorType: TextView? = null
    /**
     * The option row that currently carries the check mark, kept so toggleIcon can clear it when
     * another row is chosen.
     */
    private var mOldView: TextView? = null
    private var mHelperIm: ImageView? = null
    private var mDescription: EditText? = null
    private var mDesNum: TextView? = null
    private var mChoiceImg: ImageView? = null
    private var mImLine: LinearLayout? = null
    private var mTypeHint1: TextView? = null
    private var mTypeHint2: TextView? = null
    private var mTypeHint3: TextView? = null
    /**
     * Type-specific answer fields: types 0 and 3 use only the first, types 1 and 2 use both,
     * matching newAuthType.
     */
    private var mTypeEdit1: TextView? = null
    private var mTypeEdit2: TextView? = null

    private var previewPop: InputInfoPreviewPop? = null

    /**
     * While true, changeState keeps confirm disabled whatever the form holds; onChanged clears it
     * when the countdown ends.
     */
    private var mFrozen = false
    /**
     * Arrives as an absolute end timestamp, is turned into remaining milliseconds by initData,
     * then is lowered by 1000 on each timer tick.
     */
    private var mFrozenTs: Long? = null
    /**
     * Parsed from a string extra and handed to InputInfoSurePop, with 0 used when absent.
     */
    private var mFrozenTsConfig: Int? = null
    private var mInviteType: Boolean? = null
    private var mNickNameStr: String? = null
    private var mInviteAvatar: String? = null

    /**
     * 10086 is the starting value, and isSubmit treats it as "no type chosen". showCreatorTypePop
     * replaces it with 0 to 3.
     */
    private var mChoiceCreatorType = 10086 //选择的创作者类型
    /**
     * Picked images in selection order, capped at three by openAlbum. Preview positions index into
     * this list, and uploadIm walks it.
     */
    private var mChoiceIms: MutableList<LocalMedia>? = mutableListOf()
    /**
     * Number of uploads still waiting for a reply in uploadIm.
     */
    var count = 0

    var submitInfo: SubmitInfo? = null

    private var mIsAgree = false
    /**
     * Result of the last regex check in the email watcher. isSubmit and displayPreviewInfo read
     * this flag instead of checking again.
     */
    private var mEmailIsAvailability = false

    private var mNickName: EditText? = null
    private var mEmail: EditText? = null

    private var mIsShowHelper = false

    /**
     * Assigned only in openAlbum, so openPreIm depends on the album having been opened first.
     * Images only exist after that, which keeps the order.
     */
    private lateinit var pictureSelector: PictureSelector

    override fun getContentId(): Int {
        return R.layout.wallet_auth_info_input_layout
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mNickName?.setText(LoginUtils.getNickname())
        // getBooleanExtra never returns null, so one of these two branches always runs: invite
        // header with name and avatar, or both hidden.
        if (mInviteType == true) {
            mTitleTxt?.text = getString(R.string.auth_invite_be_creator)
            mBigName?.text = mNickNameStr
            val avatar = findViewById<CircleImageView>(R.id.auth_header)
            // Falls back to the default relative avatar path when the extra is null or empty.
            if (mInviteAvatar.isNullOrEmpty() && null != avatar)
                avatar.loadUrl("headpic/default.png")
            else
                avatar.loadUrl(mInviteAvatar ?: "")
        } else if (mInviteType == false) {
            mTitleTxt?.text = getString(R.string.auth_enter_your)
            mBigName?.visibility = View.GONE
            val avatar = findViewById<CircleImageView>(R.id.auth_header)
            avatar.visibility = View.GONE
        }

        // Posted so the row has been laid out and has a real width. For example, an 800 px row
        // gives a 200 px square picker tile; before layout the width would be 0.
        mImLine?.post {
            val mWidth = mImLine?.width
            val mImWidth = mWidth?.div(4) ?: 0
            val lay = mChoiceImg?.layoutParams
            lay?.width = mImWidth
            lay?.height = mImWidth
            mChoiceImg?.layoutParams = lay
        }

        if (mFrozen) {
            // Ticks every 1000 ms into onChanged. The same key is used by onDestroy to unregister.
            TimerManager.addObserver(this, 1000, observer_auth_key, this)
            //说明当前是被冻结的,此时计时器里面的 mFrozenTs 是需要绑定的时间 - 当前时间的值
            mFrozenTs = (mFrozenTs ?: 0L) - System.currentTimeMillis()
            // Confirm stays disabled until onChanged finds 1000 ms or less remaining. For example,
            // an end time 90,000 ms ahead gives mFrozenTs 90,000, which needs about ninety ticks.
            changeState(false)
        } else {
            mConfirmTxt?.text = getString(R.string.CONFIRM)
        }
    }

    override fun initView() {

        // Missing extras fall back to false or 0. A non-numeric config string makes toInt throw
        // NumberFormatException.
        mInviteType = intent.getBooleanExtra("key_code_type", false)
        mNickNameStr = intent.getStringExtra("key_bigv_name")
        mInviteAvatar = intent.getStringExtra("key_bigv_avatar")
        mFrozen = intent.getBooleanExtra("key_frozen", false)
        mFrozenTs = intent.getLongExtra("key_frozen_ts", 0)
        mFrozenTsConfig = intent.getStringExtra("key_frozen_ts_config")?.toInt()

        mTitleTxt = findViewById(R.id.wallet_invites_you_to_become)
        mAuthBtn = findViewById(R.id.wallet_input_back)
        mCreatorType = findViewById(R.id.wallet_creator)
        mHelperIm = findViewById(R.id.wallet_input_info_helper)
        mDescription = findViewById(R.id.wallet_description)
        mDesNum = findViewById(R.id.des_num)
        mImLine = findViewById(R.id.wallet_im_line_lay)
        mAgreeTxt = findViewById(R.id.wallet_agree)
        mAgreeIm = findViewById(R.id.agree_im)
        mConfirmTxt = findViewById(R.id.wallet_input_confirm)
        mNickName = findViewById(R.id.wallet_nickname)
        mEmail = findViewById(R.id.wallet_email)
        mBigName = findViewById(R.id.auth_name)
        mChoiceImg = findViewById(R.id.wallet_im_lay)

        mTypeHint1 = findViewById(R.id.type_input_hint1)
        mTypeHint2 = findViewById(R.id.type_input_hint2)
        mTypeHint3 = findViewById(R.id.wallet_hint5)
        mTypeEdit1 = findViewById(R.id.type_input1)
        mTypeEdit2 = findViewById(R.id.type_input2)

    }

    /**
     * Uses the view fields bound in initView, so it needs initView to have run first.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initListener() {

        mAuthBtn?.setOnClickListener {
            finish()
        }

        mCreatorType?.setOnClickListener {
            KeyboardUtils.hideSoftInput(mDescription, this)
            showCreatorTypePop()
        }

        mHelperIm?.setOnClickListener {
            showTip(!mIsShowHelper)
        }

        // Picking a type changes this label, and this watcher is where that choice re-evaluates
        // the confirm button.
        mCreatorType?.doOnTextChanged { _, _, _, _ ->
            changeState(isSubmit())
        }

        mTypeEdit1?.doOnTextChanged { _, _, _, _ ->
            changeState(isSubmit())
        }

        mTypeEdit2?.doOnTextChanged { _, _, _, _ ->
            changeState(isSubmit())
        }
        // Only updates the length counter. A second watcher on the same field, further down, sets
        // its border.
        mDescription?.doOnTextChanged { text, _, _, _ ->
            mDesNum?.text = "${text?.length}/1000"
        }

        mEmail?.doOnTextChanged { text, _, _, _ ->
            val emailRule = "^[\\s\\S]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$"
            val pattern = Pattern.compile(emailRule)
            mEmailIsAvailability = pattern.matcher(text ?: "").matches()
            changeState(isSubmit())
            if (mEmailIsAvailability) {
                mEmail?.setBackgroundResource(R.drawable.wallet_input_nickname)
            } else {
                mEmail?.setBackgroundResource(R.drawable.wallet_input_nickname_error)
            }
        }
        // An empty nickname only turns the border red here. It is isSubmit that keeps confirm
        // disabled.
        mNickName?.doOnTextChanged { text, _, _, _ ->
            val length = text?.length ?: 0

            if (length > 0) {
                mNickName?.setBackgroundResource(R.drawable.wallet_input_nickname)
            } else {
                mNickName?.setBackgroundResource(R.drawable.wallet_input_nickname_error)
            }
            changeState(isSubmit())
        }
        mDescription?.doOnTextChanged { text, _, _, _ ->
            val length = text?.length ?: 0

            if (length > 0) {
                mDescription?.setBackgroundResource(R.drawable.wallet_input_nickname)
            } else {
                mDescription?.setBackgroundResource(R.drawable.wallet_input_nickname_error)
            }
        }

        // Debounced, then the album opens only inside the storage-permission callback.
        mChoiceImg?.setOnClickListener {
            if (DoubleClickUtils.isCanDoubleClick()) {
                applicationStorageAuthority { openAlbum(this) }
            }
        }

        // Installs the agree toggle listeners on the text and the icon.
        isAgree()

        // The preview only opens from the confirm popup's callback, not directly from this click.
        mConfirmTxt?.setOnClickListener {
            CAUtl.clickButton("Confirm")
            InputInfoSurePop.show(it, mFrozenTsConfig ?: 0) {
                displayPreviewInfo()
            }
        }
    }

    /**
     * 展示预览信息弹窗
     */
    fun displayPreviewInfo() {

        // Rechecks nickname, email and the type label in that order and stops at the first failure
        // with a toast. The type-specific fields are not rechecked, because confirm stays disabled
        // until isSubmit passes.
        val mNickNameLength = mNickName?.text.toString().length
        if (mNickNameLength == 0) {
            ToastUtils.showAccountToast(this, "Username cannot be empty")
            mNickName?.setBackgroundResource(R.drawable.wallet_input_nickname_error)
            return
        }

        if (!mEmailIsAvailability) {
            ToastUtils.showAccountToast(this, "Email cannot be empty or invalid")
            return
        }
        if (mCreatorType?.text.toString().isEmpty()) {
            ToastUtils.showAccountToast(this, "Description cannot be empty")
            mCreatorType?.setBackgroundResource(R.drawable.wallet_input_nickname_error)
            return
        }

        // A fresh SubmitInfo is built for every preview. The type number is sent as its string
        // form, for example "1".
        submitInfo = SubmitInfo()
        submitInfo?.accept = true
        submitInfo?.nickname = mNickName?.text.toString()
        submitInfo?.email = mEmail?.text.toString()
        submitInfo?.userId = LoginUtils.getUserId()
        submitInfo?.code = LoginUtils.getCode()
        submitInfo?.country = LoginUtils.countryCode2
        submitInfo?.creatorType = mChoiceCreatorType.toString()
        submitInfo?.creatorStr = mCreatorType?.text.toString()
        submitInfo?.channel = "1"
        submitInfo?.introduction = mDescription?.text.toString()
        // imageDes keeps local URIs for the preview. The server URLs are written to images later
        // by uploadIm.
        val imList = mutableListOf<Uri>()
        mChoiceIms?.forEach {
            imList.add(it.uri)
        }
        submitInfo?.imageDes = imList

        // Types 0 and 3 fill only creatorIntro, types 1 and 2 also fill creatorDetail, and any
        // other value leaves both unset.
        when (mChoiceCreatorType) {
            0 -> {
                submitInfo?.creatorIntro = mTypeEdit1?.text.toString()
            }
            1, 2 -> {
                submitInfo?.creatorIntro = mTypeEdit1?.text.toString()
                submitInfo?.creatorDetail = mTypeEdit2?.text.toString()
            }
            3 -> {
                submitInfo?.creatorIntro = mTypeEdit1?.text.toString()
            }
        }
        // mAgreeTxt only serves as the popup's anchor. The first callback previews the image at
        // the given position; the second shows loading and either uploads the images or submits at
        // once.
        mAgreeTxt?.let { pop ->
            previewPop = InputInfoPreviewPop.show(pop, submitInfo, {
                // position 为 预览图片位置
                openPreIm(it, mChoiceIms)
            }, {
                ViewLoading.show(this)
                if (mChoiceIms?.size ?: 0 > 0) {
                    uploadIm()
                } else {
                    submitInfoToServer()
                }
            })
        }
    }

    /**
     * The icon is chosen from the state before the flip. When mIsAgree is true, the tap shows the
     * unselected icon and then sets mIsAgree to false. Tapping the icon forwards to the text.
     */
    private fun isAgree() {
        mAgreeTxt?.setOnClickListener {
            if (mIsAgree) {
                mAgreeIm?.setImageResource(R.drawable.icon_creator_n_selected)
            } else {
                mAgreeIm?.setImageResource(R.drawable.icon_agree_auth)
            }
            mIsAgree = !mIsAgree
        }
        mAgreeIm?.setOnClickListener {
            mAgreeTxt?.performClick()
        }
    }

    /**
     * The frozen state overrides a complete form, which is why onChanged clears mFrozen before
     * calling this again.
     */
    private fun changeState(isAvailability: Boolean) {
        if (isAvailability && !mFrozen) {
            mConfirmTxt?.isEnabled = true
            mConfirmTxt?.setBackgroundResource(R.drawable.wallet_auth_ffffff_input_confirm_pop_bk)
        } else {
            mConfirmTxt?.isEnabled = false
            mConfirmTxt?.setBackgroundResource(R.drawable.wallet_auth_ffffff_input_confirm_pop_error_bk)
        }
    }

    /**
     * Requires a non-empty nickname, a valid email, a chosen type and that type's fields. The
     * introduction and the images are not required.
     */
    private fun isSubmit(): Boolean {
        if (mNickName?.text.toString().length > 0 && mEmailIsAvailability) {
            if (mChoiceCreatorType == 10086) {
                return false
            } else {
                if (newAuthType(mChoiceCreatorType)) {
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * A fragment is used before an activity. With both null it returns without assigning
     * pictureSelector.
     */
    private fun openAlbum(act: Activity? = null, fragment: Fragment? = null) {

        pictureSelector = when {
            null != fragment -> PictureSelector.create(fragment)
            null != act -> PictureSelector.create(act)
            else -> {
                return
            }
        }

        // Remaining slots out of three. For example, one picked image opens the gallery with
        // maxSelectNum 2, and three picked images show the toast instead.
        val selectionMode = mChoiceIms?.size ?: 0
        if (selectionMode < 3) {
            val selectNum = 3 - selectionMode
            pictureSelector.openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)
                    .isZoomAnim(true)
                    .isCamera(false)
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .minimumCompressSize(100)
                    .maxSelectNum(selectNum)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        } else {
            ToastUtils.showAccountToast(this, "You can only select up to 3")
        }
    }

    /**
     * pictureSelector must already be assigned by openAlbum.
     */
    private fun openPreIm(position: Int, listIm: List<LocalMedia>?) {
        pictureSelector.externalPicturePreview(position, listIm)
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun showCreatorTypePop() {
        // Built on every open. measure(0, 0) uses unspecified specs, and the type field's screen
        // position sets the vertical placement.
        val morePopView = LayoutInflater.from(this).inflate(R.layout.wallet_auth_creator_type_pop, null)
        mCollectPopView = CustomPopWindow.PopupWindowBuilder(this)
            .setView(morePopView)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .enableBackgroundDark(false)
            .setBgDarkAlpha(0.0f)
            .setAnimationStyle(R.style.feed_pop_anim_style)
            .create()

        morePopView.measure(0, 0)
        val location = IntArray(2)
        mCreatorType?.getLocationOnScreen(location)

        val creator = morePopView.findViewById<TextView>(R.id.pop_creator)
        val vertical = morePopView.findViewById<TextView>(R.id.pop_vertical)
        val youtube = morePopView.findViewById<TextView>(R.id.pop_youtube)
        val other = morePopView.findViewById<TextView>(R.id.pop_other)
        val check = ContextCompat.getDrawable(this, R.drawable.icon_creator_selected)

        // Restores the check mark on the current type and records that row so toggleIcon can clear
        // it. With no type chosen, no row is marked.
        when (mChoiceCreatorType) {
            0 -> {
                mOldView = creator
                creator.setCompoundDrawablesWithIntrinsicBounds(null, null, check, null)
            }
            1 -> {
                mOldView = youtube
                youtube.setCompoundDrawablesWithIntrinsicBounds(null, null, check, null)
            }
            2 -> {
                mOldView = other
                other.setCompoundDrawablesWithIntrinsicBounds(null, null, check, null)
            }
            3 -> {
                mOldView = vertical
                vertical.setCompoundDrawablesWithIntrinsicBounds(null, null, check, null)
            }
        }

        // Each handler sets mChoiceCreatorType before changing the label text, so the label's
        // watcher runs isSubmit with the new type.
        creator.setOnClickListener {
            mChoiceCreatorType = 0
            mCreatorType?.text = getString(R.string.as_a_house_owner)

            // Hiding the second field keeps its text. newAuthType ignores it for this type, and
            // displayPreviewInfo does not copy it.
            mTypeHint2?.visibility = View.GONE
            mTypeEdit2?.visibility = View.GONE


            mTypeHint1?.text = "*" + getString(R.string.hint_interest)
            mTypeEdit1?.hint = getString(R.string.input_interest)
            mTypeHint1?.visibility = View.VISIBLE
            mTypeEdit1?.visibility = View.VISIBLE

            toggleIcon(mOldView, it as TextView)
        }

        youtube.setOnClickListener {
            mChoiceCreatorType = 1
            mCreatorType?.text = getString(R.string.ch_as_ytb)
            mTypeHint1?.visibility = View.VISIBLE
            mTypeEdit1?.visibility = View.VISIBLE
            mTypeHint2?.visibility = View.VISIBLE
            mTypeEdit2?.visibility = View.VISIBLE
            mTypeHint1?.text = "*" + getString(R.string.hint_youtube_fans)
            mTypeEdit1?.hint = getString(R.string.input_youtube_fans)
            mTypeHint2?.text = "*" + getString(R.string.hint_youtube_link)
            mTypeEdit2?.hint = getString(R.string.input_youtube_link)

            mTypeHint3?.text = getString(R.string.image_tip_two)

            toggleIcon(mOldView, it as TextView)
        }

        other.setOnClickListener {
            mChoiceCreatorType = 2
            mCreatorType?.text = getString(R.string.ch_as_others)
            mTypeHint1?.visibility = View.VISIBLE
            mTypeEdit1?.visibility = View.VISIBLE
            mTypeHint2?.visibility = View.VISIBLE
            mTypeEdit2?.visibility = View.VISIBLE
            mTypeHint1?.text = "*" + getString(R.string.hint_platforms_fans)
            mTypeEdit1?.hint = getString(R.string.input_platforms_fans)
            mTypeHint2?.text = "*" + getString(R.string.hint_platforms_link)
            mTypeEdit2?.hint = getString(R.string.input_plaforms_link)

            mTypeHint3?.text = getString(R.string.image_tip_there)

            toggleIcon(mOldView, it as TextView)
        }

        vertical.setOnClickListener {
            mChoiceCreatorType = 3
            mCreatorType?.text = getString(R.string.info_specialist)

            mTypeHint2?.visibility = View.GONE
            mTypeEdit2?.visibility = View.GONE

            mTypeHint1?.text = "*" + getString(R.string.hint_way_domian)
            mTypeEdit1?.hint = getString(R.string.input_way_domian)
            mTypeHint1?.visibility = View.VISIBLE
            mTypeEdit1?.visibility = View.VISIBLE

            mTypeHint3?.text = getString(R.string.image_tip_one)
            toggleIcon(mOldView, it as TextView)
        }

        // Drawn at x 0, 70 px below the top of the type field on screen.
        mCollectPopView?.showAtLocation(mCreatorType, Gravity.NO_GRAVITY, 0, location[1] + 70)
    }


    /**
     * Records the state in mIsShowHelper and shows or hides both tip views together.
     */
    private fun showTip(isShow: Boolean) {
        mIsShowHelper = isShow
        findViewById<View>(R.id.helper_im_tip).visibility = if (isShow) View.VISIBLE else View.GONE
        findViewById<View>(R.id.helper_tip_txt).visibility =
                if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Any touch hides an open tip first; the event still goes on to its target afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (mIsShowHelper) {
            showTip(!mIsShowHelper)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * URLs are added in the order the upload callbacks arrive, which need not match mChoiceIms.
     * uploadIm clears the list at the start of each round.
     */
    var uploadList = arrayListOf<String>()
    /**
     * Any reply closes the loading view and the preview. Null fields in the reply are tracked as
     * the text "null" because toString is called on a nullable value.
     */
    fun submitInfoToServer() {
        CreatorAuthAPi.submit(submitInfo) { success, data, flag, error ->
            ViewLoading.dismiss(this)
            previewPop?.dismiss()
            val applyRecordId = data?.applyRecordId.toString()
            val applyTime = data?.applyTime.toString()
            // Maps 0, 1 and 2 to event names; null or any other value becomes an empty string.
            val certificationType = when (data?.certificationType) {
                0 -> "direct_authentication"
                1 -> "creator_invitation"
                2 -> "official_invitation"
                else -> ""
            }
            val InviteCode = data?.inviteCode ?: ""
            CAUtl.trackEvent(
                    "creator_apply",
                    "apply_record_id" to applyRecordId,
                    "apply_time" to applyTime,
                    "certification_type" to certificationType,
                    "Invite_code" to InviteCode
            )
            // Only an explicit true counts as success. On success, the result popup's callback
            // broadcasts RefreshAuthStateEvent(true) and then finishes the activity. Null or false
            // shows the error message, or an empty toast when there is none.
            if (success == true) {
                mNickName?.let {
                    SubmitInfoResultPop.show(it, false) {
                        Bus.send(RefreshAuthStateEvent(true))
                        finish()
                    }
                }
            } else {
                val message = error?.message ?: ""
                ToastUtils.showAccountToast(this, message)
            }
        }
    }

    /**
     * Clears the old row's mark, marks the new row, records it in mOldView and closes the popup.
     */
    private fun toggleIcon(oldView: TextView?, currentView: TextView) {
        // 设置当前选中和取消选中图标
        oldView?.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(this, R.drawable.icon_creator_n_selected), null
        )
        currentView.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(this, R.drawable.icon_creator_selected), null
        )
        mOldView = currentView

        mCollectPopView?.dissmiss()
    }

    /**
     * Any type outside 0 to 3 returns true, but isSubmit filters out 10086 before calling this.
     */
    private fun newAuthType(type: Int): Boolean {
        val isEmpty1 = mTypeEdit1?.text.isNullOrEmpty()
        val isEmpty2 = mTypeEdit2?.text.isNullOrEmpty()
        return when (type) {
            0 -> { //创建者
                !isEmpty1
            }
            1 -> { //YouTube
                !isEmpty1 && !isEmpty2
            }
            2 -> { //其他社交平台
                !isEmpty1 && !isEmpty2
            }
            3 -> { //垂直领域
                !isEmpty1
            }
            else -> true
        }
    }

    private fun uploadIm() {
        // count starts at the number of picked images and drops by one when each upload reports
        // back, whether it worked or not, or its compression fails. When the last reply arrives,
        // the info is submitted with the collected URLs if every image uploaded; if any failed,
        // only the loading view is closed.
        count = mChoiceIms?.size ?: 0
        // Clearing here keeps URLs from an earlier round out of this round's count comparison.
        uploadList.clear()
        mChoiceIms?.forEach {
            // Each image is compressed from its path first. Only a successful compression leads to
            // an upload.
            CompressUtils.with(this).load(it.path).asImage()
                .start(object : CompressListener {
                    override fun onFileTransform(pathStr: String?) {}

                    override fun onStart() {}
                    override fun onSuccess(pathStr: String?) {
                        val filePath = FileUtils.getFilePath(this@WalletAuthInfoActivity, pathStr ?: "")
                        val file = File(filePath)
                        CreatorAuthAPi.uploadFile(file, System.currentTimeMillis()) { success, data, error ->
                            if (success == true) {
                                count -= 1
                                val uploadResult = data?.url ?: ""
                                uploadList.add(uploadResult)
                                // On the failure paths the preview popup stays open, because only
                                // submitInfoToServer dismisses it.
                                if (count == 0 && uploadList.size == mChoiceIms?.size) {
                                    submitInfo?.images = uploadList
                                    submitInfoToServer()
                                } else if (count == 0) {
                                    ViewLoading.dismiss(this@WalletAuthInfoActivity)
                                }
                            } else {
                                count -= 1
                                if (count == 0) {
                                    ViewLoading.dismiss(this@WalletAuthInfoActivity)
                                }
                            }
                        }
                    }

                    // A failed compression counts as a reply, so count still reaches 0.
                    override fun onError(errorCode: Int, e: Throwable?) {
                        count -= 1
                        if (count == 0) {
                            ViewLoading.dismiss(this@WalletAuthInfoActivity)
                        }
                    }
                })
        }
    }

    @SuppressLint("InflateParams")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only gallery results with RESULT_OK are handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if ((mChoiceIms?.size ?: 0) > 3) return

            val selectList = PictureSelector.obtainMultipleResult(data)
            selectList.forEach {

                val choiceImLay =
                        layoutInflater.inflate(R.layout.wallet_auth_choice_im, null, false)
                val choiceIm = choiceImLay.findViewById<ImageView>(R.id.choice_im)
                val delIm = choiceImLay.findViewById<ImageView>(R.id.choice_del)

                val mImWidth = (mImLine?.width ?: 0) / 4
                val lay = choiceIm.layoutParams
                lay.height = mImWidth
                lay.width = mImWidth
                choiceIm.layoutParams = lay

                val uri = it.uri
                choiceIm.loadAuthForUriAngel(uri)

                // Both views carry the LocalMedia, so their handlers find the entry by equality
                // when clicked rather than by a fixed index.
                choiceIm.tag = it
                delIm.tag = it
                choiceIm.setOnClickListener {
                    //点击某张照片 预览所有
                    val tag = it.tag as? LocalMedia
                    var position = 0
                    // 它在 list 里面所在的位置
                    for (i in 0 until (this.mChoiceIms?.size ?: 0)) {
                        if (this.mChoiceIms?.get(i) == tag) {
                            position = i
                            break
                        }
                    }
                    openPreIm(position, mChoiceIms)
                }

                delIm?.setOnClickListener {
                    // Removes the tile and the first matching list entry, keeping the tiles and
                    // mChoiceIms in step.
                    mImLine?.removeView(delIm.parent as ViewGroup)
                    val tag = it.tag as? LocalMedia
                    for (index in 0 until (this.mChoiceIms?.size ?: 0)) {
                        if (this.mChoiceIms?.get(index) == tag) {
                            this.mChoiceIms?.removeAt(index)
                            break
                        }
                    }
                }

                mImLine?.addView(choiceImLay, 0)

            }
            // Appended after the loop. The tile handlers look the entry up only when clicked, so
            // they already see it.
            mChoiceIms?.addAll(selectList)
        }
    }

    companion object {
        const val observer_auth_key = "WalletAuthInfoActivity"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the observer added in initData, using the same key.
        TimerManager.removeObserver(this, observer_auth_key)
    }

    @SuppressLint("SetTextI18n")
    override fun onChanged(t: Long?) {
        // Once 1000 ms or less remains, every later tick lands here again and repeats the same
        // reset.
        if ((mFrozenTs ?: 0L) <= 1000) {
            mConfirmTxt?.text = getString(R.string.CONFIRM)
            mFrozen = false
            changeState(isSubmit())
        } else {
            val fixTime = (mFrozenTs ?: 0L) - 1000
            mFrozenTs = fixTime

            val day = fixTime / (1000 * 60 * 60 * 24)
            val temp1 = fixTime - 1000 * 60 * 60 * 24 * day
            val hour = temp1 / (1000 * 60 * 60)
            val temp2 = temp1 - 1000 * 60 * 60 * hour
            val min = temp2 / (1000 * 60)
            val temp3 = temp2 - 1000 * 60 * min
            val sec = temp3 / 1000

            //重新倒计时时间
            val day1 = if (day < 10) "0$day" else "$day"
            val hour1 = if (hour < 10) "0$hour" else "$hour"
            val min1 = if (min < 10) "0$min" else "$min"
            val sec1 = if (sec < 10) "0$sec" else "$sec"
            mConfirmTxt?.text =
                    "${getString(R.string.blocking_auth)} $day1${getString(R.string.auth_time_flag)} $hour1:$min1:$sec1"
        }
    }

    override fun onStart() {
        // The page is tracked before super.onStart() runs.
        CAUtl.startPage("Me_ApplyInformation")
        super.onStart()
    }
}
