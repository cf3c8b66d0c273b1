/*
 * Lets an anchor prepare a broadcast by picking and uploading a cover image, entering a title and
 * introduction, granting the required permissions and previewing the camera, then either
 * re-entering an existing live session or starting a new one. initView binds the views and, 500 ms
 * later, runs verifyPermission, which shows LivePermissionsPop until audio, camera and storage are
 * granted and otherwise starts the engine preview through initLive. initData restores the last
 * saved LiveStreamingSettingBean. The start button runs verifyAction, then getLiveInfo, which
 * either opens LiveAnchorStreamingActivity for the current session or calls startNewLive. The
 * permission flags, the setting bean and the engine (guarded by isInitLive) are shared state that
 * the click handlers and lifecycle callbacks read.
 */
package com.zj.rebuild.live.ui.anchor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cc.live.CCLive
import com.cc.live.player.CCLiveRenderView
import com.google.android.material.imageview.ShapeableImageView
import com.luck.picture.lib.entity.LocalMedia
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.loadSafely
import com.zj.provider.common.utils.FileUtils
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveRoomInfoRetObj
import com.zj.provider.service.live.beans.LiveStreamingSettingBean
import com.zj.provider.service.wallet.api.CreatorAuthAPi
import com.zj.rebuild.R
import com.zj.rebuild.live.pop.ImageSwitcherPop
import com.zj.rebuild.live.pop.LiveBaseDialog
import com.zj.rebuild.live.pop.LivePermissionsPop
import com.zj.rebuild.live.utils.LiveSPreferenceUtils
import com.zj.rebuild.live.utils.LiveTimeUtils
import com.zj.rebuild.live.utils.TextViewUtils
import com.zj.rebuild.live.widget.LiveTipView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.collections.ArrayList
import kotlin.collections.List
import kotlin.collections.MutableMap

class LiveStartStreamingSettingActivity : RBaseActivity() {
    private lateinit var mIvBack: ImageView
    private lateinit var mIvCameraFlip: ImageView
    private lateinit var mDtvStartLive: TextView
    private lateinit var mIvImage: ShapeableImageView
    private lateinit var mEtTitle: AppCompatEditText
    private lateinit var mEtDest: AppCompatEditText
    private lateinit var mCbSpecification: CheckBox
    private lateinit var mTvSpecification: TextView
    private lateinit var mLlSpecification: LinearLayout
    private lateinit var mCCLiveRenderView: CCLiveRenderView

    private lateinit var mLtvTitleTips: LiveTipView
    private lateinit var mLtvImageTips: LiveTipView

    /**
     * Holds the cover URL, title and introduction: restored from preferences in initData, given a
     * cover URL by a successful upload, set back to null when an upload fails, and saved back to
     * preferences only after a new live starts.
     */
    private var liveStreamingSettingBean: LiveStreamingSettingBean? = null

    /**
     * Assigned only in initLive, so it stays null until every checked permission has been granted.
     */
    private var ccLive: CCLive? = null

    /**
     * Set by initVerifyPermission; the camera flip and start buttons refuse to act unless isAudio,
     * isCamera and isStorage are all true.
     */
    private var isAudio: Boolean = false
    private var isCamera: Boolean = false
    private var isStorage: Boolean = false

    /**
     * Becomes true only after the preview has started; onPause, onResume and onDestroy touch the
     * engine only when it is set.
     */
    private var isInitLive = false

    /**
     * Keys 10001, 10002 and 10003 hold the audio, camera and storage results, in that order, and
     * the map is handed to LivePermissionsPop for display.
     */
    private var permissionMap: MutableMap<Int, Boolean> = mutableMapOf()

    /**
     * Created on first need and reused afterwards, so repeated checks re-show one popup instead of
     * stacking new ones.
     */
    private var mLivePermissionsPop: LivePermissionsPop? = null

    /**
     * Filled with trimmed input by verifyAction and read later by startNewLive, so verifyAction
     * must run first.
     */
    private var title: String = ""
    private var introduce: String = ""

    /**
     * Starts true and flips on each camera switch, then is passed on so the streaming screen opens
     * with the same camera.
     */
    private var isFrontFacing: Boolean = true

    private val contentId: Int = R.layout.live_act_start_streaming_setting

    /**
     * Below Android M the permission counts as granted. A denied permission returns false, and a
     * toast is shown when the platform reports no rationale is needed, which happens both before
     * the first request and after a permanent denial.
     */
    private fun checkPermission(permission: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val value = ContextCompat.checkSelfPermission(this, permission)
            if (value == PackageManager.PERMISSION_DENIED) {
                if (!shouldShowRequestPermissionRationale(permission)) {
                    val title = getString(R.string.live_permissions_title)
                    ToastUtils.showToast(
                        this,
                        title,
                        Gravity.CENTER
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * On a failed call or a null result nothing happens. A null status or any status other than 2
     * rebuilds room info from the result (null ids become 0), opens the streaming screen and
     * finishes this one; status 2 starts a new live instead.
     */
    private fun getLiveInfo() {
        LiveApi.getLiverLiveInfo(
            this
        ) { success, result ->
            if (success && result != null) {
                if (result.status == null || result.status != 2) {
                    val roomInfo = LiveRoomInfoRetObj()
                    roomInfo.liveStatus = true
                    roomInfo.roomId = result.roomId ?: 0
                    roomInfo.activeLiveId = result.liveId ?: 0
                    roomInfo.token = result.rtcToken
                    roomInfo.activeLiveChannelId = result.channelId
                    roomInfo.status = result.status?.toLong()
                    LiveAnchorStreamingActivity.start(this, roomInfo, isFrontFacing)
                    finish()
                } else startNewLive()

            }
        }
    }

    /**
     * The engine is taken for the application context, initialised with the "agora_rtc" name and
     * previewed into the render view. isInitLive is set last, so the lifecycle callbacks act only
     * on an engine whose preview has begun.
     */
    private fun initLive() {
        ccLive = CCLive.getInstance(applicationContext)
        ccLive?.init("agora_rtc")
        ccLive?.setPreviewView(mCCLiveRenderView)
        ccLive?.startPreview()
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        isInitLive = true
    }

    /**
     * Only the first three permission entries are checked here, so isStorage follows
     * READ_EXTERNAL_STORAGE alone.
     */
    private fun initVerifyPermission() {
        val per = REQUESTED_PERMISSIONS
        isAudio = checkPermission(per[0])
        isCamera = checkPermission(per[1])
        isStorage = checkPermission(per[2])
        permissionMap[10001] = isAudio
        permissionMap[10002] = isCamera
        permissionMap[10003] = isStorage
    }

    /**
     * time is in minutes: 90 becomes 5,400,000 ms before formatting, and the two parts of the
     * returned pair are joined. -1 selects the permanent message; 0 and other negatives leave the
     * duration empty in the normal message. Reasons are quoted and joined with no separator, so
     * ["a","b"] gives "a""b" with each item in quotes. Confirming does nothing more than close the
     * dialog.
     */
    private fun showFrozenDialog(messageList: ArrayList<String>?, time: Long) {
        var times = ""
        if (time > 0) {
            val value = LiveTimeUtils.millisecondToHours(time * 60 * 1000, this)
            times = value.first + value.second
        }
        var message = ""
        if (messageList != null) {
            messageList.forEach {
                message += "\"$it\""
            }
        }
        val mes =
            if (time == -1L) String.format(getString(R.string.live_frozen_permanent_message), message)
            else String.format(
                getString(R.string.live_frozen_message),
                message,
                times
            )
        LiveBaseDialog.show(this, mCCLiveRenderView, false)
            .showDialogData(
                null,
                mes,
                null,
                object : LiveBaseDialog.OnDialogConfirmClickListener {
                    override fun onConfirm() {
                    }
                }
            )
    }

    /**
     * The popup is anchored to the start button. It is re-shown only when hidden and refreshed
     * with the current map on every call. Its verify action uses request code 10000, which
     * onRequestPermissionsResult turns back into verifyPermission.
     */
    private fun showLivePermissionsPop() {
        if (mLivePermissionsPop == null) {
            mLivePermissionsPop =
                LivePermissionsPop.show(
                    this,
                    mDtvStartLive,
                    object :
                        LivePermissionsPop.OnVerifyCallBack {
                        override fun onVerify() {
                            // One request is issued when any entry is false, and it asks
                            // for the whole array.
                            if (permissionMap.containsValue(false)) {
                                ActivityCompat.requestPermissions(
                                    this@LiveStartStreamingSettingActivity,
                                    REQUESTED_PERMISSIONS,
                                    10000
                                )
                            }
                        }
                    })
        } else if (mLivePermissionsPop?.isShowing() == false) mLivePermissionsPop?.show()
        mLivePermissionsPop?.showPermissions(permissionMap)
    }

    /**
     * The same placeholder serves as both loading and error image, so a missing bean or cover URL
     * leaves the default picture. Null title or introduction text clears the fields.
     */
    private fun showSettingData() {
        mIvImage?.loadSafely { g ->
            val placeholderBitmap = R.drawable.bg_live_img_image
            g.load(
                liveStreamingSettingBean?.coverImage
            )
                .placeholder(placeholderBitmap)
                .error(placeholderBitmap)
                .centerCrop()
                .into(mIvImage)
        }
        mEtTitle?.setText(liveStreamingSettingBean?.title)
        mEtDest?.setText(liveStreamingSettingBean?.introduce)
    }

    /**
     * An empty cover string is sent when no bean exists. A non-null result with a null or non-zero
     * status is read as a freeze, with the status used as the duration in minutes (null status
     * gives 0). Otherwise the status is forced to 1, the title and introduction are stored in the
     * bean and saved, and the streaming screen replaces this one. A failed call does nothing.
     */
    private fun startNewLive() {
        LiveApi.startNewLive(
            this,
            title,
            liveStreamingSettingBean?.coverImage ?: "",
            introduce
        ) { success, result ->
            if (success) {
                if (result != null && (result.status == null || result.status != 0L)) showFrozenDialog(
                    result.reasonText,
                    result.status ?: 0L
                )
                else {
                    result?.status = 1L
                    liveStreamingSettingBean?.introduce = introduce
                    liveStreamingSettingBean?.title = title
                    LiveSPreferenceUtils.saveStreamingSetting(liveStreamingSettingBean)
                    LiveAnchorStreamingActivity.start(this, result, isFrontFacing)
                    finish()
                }
            }
        }
    }

    /**
     * Once both tips are hidden, the stored flag makes initData skip them on later visits.
     */
    private fun updateTips() {
        if (mLtvTitleTips.visibility == View.GONE && mLtvImageTips.visibility == View.GONE)
            LoginUtils.setLiveStreamingSettingTips(true)
    }

    /**
     * The local file is already previewed before this runs. On success a bean is created if needed
     * and given the returned URL; a null URL still fails verifyAction. On failure the whole bean
     * is discarded, including any restored title and introduction, the image returns to the
     * placeholder and the error message is toasted if present.
     */
    private fun uploadImage(file: File) {
        CreatorAuthAPi.uploadFile(file, System.currentTimeMillis()) { success, data, t ->
            if (success == true) {
                if (liveStreamingSettingBean == null) liveStreamingSettingBean =
                    LiveStreamingSettingBean()
                liveStreamingSettingBean?.coverImage = data?.url
            } else {
                liveStreamingSettingBean = null
                mIvImage?.loadSafely { g ->
                    val placeholderBitmap = R.drawable.bg_live_img_image
                    g.load(
                        placeholderBitmap
                    )
                        .placeholder(placeholderBitmap)
                        .error(placeholderBitmap)
                        .centerCrop()
                        .into(mIvImage)
                }
                t?.message?.let {
                    ToastUtils.showToast(
                        this,
                        it,
                        Gravity.CENTER
                    )
                }
            }
        }
    }

    /**
     * Cover, title and introduction must all be non-empty; then the agreement checkbox is required
     * only while its row is VISIBLE. initData makes the row INVISIBLE for anchors with a saved
     * title, so they skip the agreement check.
     */
    private fun verifyAction(): Boolean {
        title = mEtTitle.text.toString().trim()
        introduce = mEtDest.text.toString().trim()
        var verify = (liveStreamingSettingBean?.coverImage ?: "").isNotEmpty()
        if (title.isEmpty()) verify = false
        if (introduce.isEmpty()) verify = false
        if (!verify) {
            val message = getString(R.string.live_setting_check_message)
            ToastUtils.showAccountToast(this, message)
            return verify
        }
        if (mLlSpecification.visibility == View.VISIBLE) {
            if (!mCbSpecification.isChecked) {
                val message = getString(R.string.live_broadcast_specification)
                ToastUtils.showAccountToast(this, message)
                return false
            }
        }
        return true
    }

    /**
     * Statuses are re-read on every call, so this also serves as the follow-up after a permission
     * request; when everything is granted, an open popup is dismissed before the preview starts.
     */
    private fun verifyPermission() {
        initVerifyPermission()
        if (!isAudio || !isCamera || !isStorage) showLivePermissionsPop()
        else {
            if (mLivePermissionsPop?.isShowing() == true) mLivePermissionsPop?.dismiss()
            initLive()
        }
    }


    /** Copies the content behind [uri] into the cache dir; falls back to [path] on failure. */
    fun file(uri: Uri, path: String): File {
        return try {
            // The extension is everything after the first dot, so "photo.jpeg" yields "jpeg", and
            // a path without a dot yields "jpg".
            val fileType = if (path.contains(".")) path.substring(path.indexOf(".") + 1) else "jpg"
            // A null descriptor makes the FileInputStream constructor throw, and that failure,
            // like any other here, returns File(path) unchanged.
            contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                FileInputStream(descriptor?.fileDescriptor).use { stream ->
                    val file = File(cacheDir, "${System.currentTimeMillis()}.$fileType")
                    FileOutputStream(file).use { stream.copyTo(it) }
                    file
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            File(path)
        }
    }

    override fun getContentId(): Int = contentId

    /**
     * Tips are shown until updateTips has stored the flag. Restoring the bean before
     * showSettingData fills the cover and fields, and a non-empty saved title hides the agreement
     * row, which also turns off its check in verifyAction.
     */
    override fun initData() {
        val isTips = LoginUtils.isLiveStreamingSettingTips()
        if (isTips) {
            mLtvImageTips.visibility = View.GONE
            mLtvTitleTips.visibility = View.GONE
        } else {
            var tips = getString(R.string.live_setting_cover_tips)
            mLtvImageTips?.show(Gravity.TOP, tips)
            tips = getString(R.string.live_setting_title_tips)
            mLtvTitleTips?.show(Gravity.BOTTOM, tips)
        }
        liveStreamingSettingBean = LiveSPreferenceUtils.getStreamingSetting()
        showSettingData()
        val title = liveStreamingSettingBean?.title
        if (title != null && title.isNotEmpty()) mLlSpecification.visibility = View.INVISIBLE
    }

    override fun initListener() {
        mIvBack.setOnClickListener { finish() }
        findViewById<TextView>(R.id.live_start_live_setting_tv_personal_center).setOnClickListener {
            LiveAnchorPersonalCenterActivity.start(
                this,
                1
            )
        }
        mLlSpecification.setOnClickListener {
            mCbSpecification.isChecked = !mCbSpecification.isChecked
        }

        mIvCameraFlip.setOnClickListener {
            // The double-click guard from DoubleClickUtils runs before the permission check, so a
            // rejected tap never reaches the popup.
            if (!DoubleClickUtils.isCanDoubleClick()) return@setOnClickListener
            if (!isAudio || !isCamera || !isStorage) {
                showLivePermissionsPop()
                return@setOnClickListener
            }
            // isFrontFacing flips even when ccLive is null, so it tracks taps rather than a
            // confirmed camera state.
            ccLive?.switchCamera()
            isFrontFacing = !isFrontFacing


        }
        mDtvStartLive.setOnClickListener {
            if (!DoubleClickUtils.isCanDoubleClick()) return@setOnClickListener
            if (!isAudio || !isCamera || !isStorage) {
                showLivePermissionsPop()
                return@setOnClickListener
            }
            // getLiveInfo runs only after a successful verifyAction, which also fills title and
            // introduce for a later startNewLive.
            if (verifyAction()) getLiveInfo()
        }
        mIvImage.setOnClickListener {
            if (!DoubleClickUtils.isCanDoubleClick()) return@setOnClickListener
            KeyboardUtils.hideSoftInput(mEtTitle, this)
            mLtvImageTips.visibility = View.GONE
            updateTips()
            // The storage check and picker open 500 ms after the keyboard is hidden; the chosen
            // image returns through onActivityResult.
            Handler().postDelayed({
                applicationStorageAuthority {
                    ImageSwitcherPop.show(mIvImage)
                }
            }, 500)

        }
        mEtTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mLtvTitleTips.visibility = View.GONE
                updateTips()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mTvSpecification.setOnClickListener {
        }
    }

    /**
     * Binds every view used elsewhere, so it must run before initData and initListener touch them.
     * It then highlights two keywords inside the agreement text and schedules the first permission
     * check.
     */
    override fun initView() {
        mIvBack = findViewById(R.id.live_start_live_setting_iv_black)
        mIvCameraFlip = findViewById(R.id.live_start_live_setting_iv_camera_flip)
        mDtvStartLive = findViewById(R.id.live_start_live_setting_tv_start_live)
        mLtvImageTips = findViewById(R.id.live_start_live_setting_v_image_tip)
        mLtvTitleTips = findViewById(R.id.live_start_live_setting_v_title_tip)
        mIvImage = findViewById(R.id.live_start_live_setting_image)
        mEtTitle = findViewById(R.id.live_start_live_setting_tv_title)
        mEtDest = findViewById(R.id.live_start_live_setting_tv_desc)
        mCbSpecification = findViewById(R.id.live_start_live_setting_cb_specification)
        mTvSpecification = findViewById(R.id.live_start_live_setting_tv_specification)
        mCCLiveRenderView = findViewById(R.id.live_anchor_streaming_setting_view_render)
        mLlSpecification = findViewById(R.id.live_start_live_setting_ll_specification)

        val text = getString(R.string.live_broadcast_specification)
        val highlight = arrayOf(
            getString(R.string.live_broadcast_user_agreement),
            getString(R.string.live_broadcast_privacy_policy)
        )
        TextViewUtils.setHighLightKeyWord(
            mTvSpecification,
            text,
            mutableListOf(*highlight),
            mutableListOf("#FEA30F", "#FEA30F")
        ) {
            // Only the user agreement keyword is matched by text; any other highlighted keyword
            // opens the privacy policy page.
            if (getString(R.string.live_broadcast_user_agreement) == it) {
                // 用户协议
                startAct(
                    this, "com.ixrazo.webcenter.ui.activity.WebActivity",
                    params = *arrayOf(Pair(JumpFieldConstant.WEBPATH, JumpFieldConstant.TERMS_PIRACY))
                )
            } else {
                // 隐私政策
                startAct(
                    this, "com.ixrazo.webcenter.ui.activity.WebActivity",
                    params = *arrayOf(Pair(JumpFieldConstant.WEBPATH, JumpFieldConstant.PRIVACY_POLICY))
                )
            }

        }
        // The permission check runs 500 ms after initView, posted on the calling thread's looper,
        // unless the screen was left by then.
        Handler().postDelayed({ if (!isFinishing && !isDestroy()) verifyPermission() }, 500)
    }


    /**
     * Only the first selected item's cropped path is used. It is previewed at once from the local
     * file and then uploaded; an empty result, such as a cancelled pick, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result: List<LocalMedia> =
            ImageSwitcherPop.result(requestCode, resultCode, data)
        if (result.isNotEmpty()) {
            val cutPath = result[0].cutPath
            val filePath = FileUtils.getFilePath(this, cutPath)
            val file = File(filePath)
            

            mIvImage?.loadSafely { g ->
                val placeholderBitmap = R.drawable.bg_live_img_image
                g.load(
                    file
                )
                    .placeholder(placeholderBitmap)
                    .error(placeholderBitmap)
                    .centerCrop()
                    .into(mIvImage)
            }
            uploadImage(file)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 10000, issued by the popup's verify action, re-runs the check; the grant
        // results are ignored because verifyPermission queries the platform again.
        if (requestCode == 10000) verifyPermission()
    }

    /**
     * The engine is paused whenever the screen leaves the foreground. When finishing, it is also
     * destroyed here, and onDestroy skips that case so destroy runs only once.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(mEtTitle, this)
        if (isInitLive) {
            ccLive?.pauseLocalMedia()
            if (isFinishing) ccLive?.destroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed without finishing, the engine was only paused in onPause.
        if (isInitLive && !isFinishing) ccLive?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only what onPause paused; before initLive there is no preview to resume.
        if (isInitLive) ccLive?.resumeLocalMedia()

    }

    companion object {
        /**
         * initVerifyPermission reads indexes 0 to 2 by position, so reordering this array changes
         * which flag each entry sets; the permission request sends all four.
         */
        val REQUESTED_PERMISSIONS = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * A null context is ignored. No extras are passed, since the screen restores its data from
         * preferences.
         */
        fun start(context: Context?) {
            if (context == null) return
            context.startActivity(Intent(context, LiveStartStreamingSettingActivity::class.java))
        }
    }
}
