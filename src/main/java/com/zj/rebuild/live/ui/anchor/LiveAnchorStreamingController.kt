/*
 * Drives an anchor's live broadcast for one Activity: it checks runtime permissions, sets up a
 * CCLive preview on the given render view, and starts, pauses, resumes and stops the stream.
 * Permission results are cached in flags and a map, which the permissions pop-up reads and
 * re-requests from. initLive must run first, because every streaming method does nothing while
 * ccLive is null. Channel name and token passed to startStream are kept, so the network-error
 * pop-up can retry with them. As a LifecycleObserver it disposes the countdown subscription when
 * the owner is destroyed.
 */
package com.zj.rebuild.live.ui.anchor

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.cc.live.CCLive
import com.cc.live.event.ErrorCallback
import com.cc.live.event.NetworkListener
import com.cc.live.event.StreamStatsListener
import com.cc.live.event.model.StreamStats
import com.cc.live.player.CCLiveRenderView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.common.widget.share.NewShareManager
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveRoomInfoRetObj
import com.zj.rebuild.R
import com.zj.rebuild.live.pop.LiveInternetErrorPop
import com.zj.rebuild.live.pop.LivePermissionsPop
import com.zj.rebuild.live.utils.LiveConstantUtils
import com.zj.rebuild.live.utils.OnLiveCallBack

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The render view serves both as the preview surface and as the anchor view for the share dialog
 * and the network-error pop-up.
 */
class LiveAnchorStreamingController(val context: Activity, private val mCCLiveRenderView: CCLiveRenderView) : LifecycleObserver {


    /**
     * Created on the first showLivePermissionsPop call and reused afterwards.
     */
    var mLivePermissionsPop: LivePermissionsPop? = null
    /**
     * Holds the most recent network-error pop-up so that repeated quality callbacks do not stack
     * several of them.
     */
    private var mLiveInternetErrorPop: LiveInternetErrorPop? = null

    private var isAudio = false        //是否当前音頻权限 record_audio
    private var isCamera = false       //是否当前相机权限 camera
    private var isStorage = false      //是否当前存储權限 write_external_storage
    private val TAG = "Live::"

    /**
     * Stays null until initLive runs, so pause, resume, start and stop are no-ops before then.
     */
    private var ccLive: CCLive? = null

    var onLiveCallBack: OnLiveCallBack? = null

    /**
     * Only the countdown subscription; onDestroy disposes it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Saved by startStream even when ccLive is still null, so a later retry can reuse it.
     */
    internal var mChannelName: String? = null

    internal var agoraTmpToken: String? = null

    /**
     * 权限申请结果Map<Int, Boolean>
     * 10001- 录音权限
     * 10002- 相机权限
     * 10003- 存储权限
     */
    private var permissionMap: MutableMap<Int, Boolean> = mutableMapOf()

    /**
     *  permission 权限名称
     */
    private fun checkPermission(permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so this always returns true there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                // False here means the user chose not to be asked again, so the system dialog will
                // not appear and a toast explains the permission instead; the result is false
                // either way.
                if (!context.shouldShowRequestPermissionRationale(permission)) {
                    //点击不再提示后 再次调用此权限时不会直接拉起参数授权框，此时需要手动跳转至APP应用信息页面进行开启
                    ToastUtils.showToast(context, context.getString(R.string.live_permissions_title), Gravity.CENTER)
                }
                false
            } else true
        } else true

    }

    private fun initLiveCallBack() {
        ccLive?.setNetworkListener(object : NetworkListener {
            override fun onNetworkStatusChange(status: Int) {
                Log.d(TAG, "network status:$status")
            }

            override fun onNetworkQuality(txQuality: Int, rxQuality: Int) {
                onLiveCallBack?.onNetworkQuality(
                    txQuality,
                    rxQuality
                )
                // A transmit quality of exactly 6 marks the stream as not streaming, which is what
                // lets the retry's startStream call go through instead of being skipped.
                if (txQuality == 6) {
                    ccLive?.isStreaming = false
                    if (mLiveInternetErrorPop?.isShowing() == true) return

                    // The retry lambda reads the fields when it runs, so it uses whatever channel
                    // and token were saved last.
                    mLiveInternetErrorPop = LiveInternetErrorPop.show(mCCLiveRenderView) { startStream(mChannelName, agoraTmpToken) }
                }
            }
        })
        ccLive?.setOnStreamStatsListener(object : StreamStatsListener {
            override fun onStreamStats(stats: StreamStats) {
            }
        })
        ccLive?.setOnErrorCallback(object : ErrorCallback {
            override fun onError(err: Int) {
                Log.e(TAG, "ccLive onError : $err")
            }
        })
    }

    fun destroy() {
        ccLive?.destroy()
    }

    /**
     *  权限是否都通过
     */
    fun getPermissionStatus(): Boolean {
        return isAudio && isCamera && isStorage
    }

    /**
     * 初始化直播
     */
    fun initLive(isFrontFacing: Boolean) {
        // Order matters: the engine is initialised and bound to the view before the optional
        // camera switch and the preview, and listeners are attached last.
        ccLive = CCLive.getInstance(context)
        ccLive?.isDebug = (false)
        ccLive?.init("agora_rtc")
        ccLive?.setPreviewView(mCCLiveRenderView)
        // Switches the camera once only when a non-front camera is requested.
        if (!isFrontFacing)
            ccLive?.switchCamera()
        ccLive?.startPreview()
        initLiveCallBack()
    }

    /**
     *  权限申请
     */
    fun initVerifyPermission() {
        // The indices are taken to be audio, camera and storage, in that order, matching the flags
        // and the map keys below.
        isAudio = checkPermission(LiveStartStreamingSettingActivity.REQUESTED_PERMISSIONS[0])
        isCamera = checkPermission(LiveStartStreamingSettingActivity.REQUESTED_PERMISSIONS[1])
        isStorage = checkPermission(LiveStartStreamingSettingActivity.REQUESTED_PERMISSIONS[2])
        // The keys match the codes listed on showLivePermissionsPop.
        permissionMap[10001] = isAudio
        permissionMap[10002] = isCamera
        permissionMap[10003] = isStorage
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // Runs only if a countdown was started and is still running.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    /**
     * 暂停直播
     */
    fun pauseStream() {
        if (ccLive != null && ccLive!!.isStreaming) {
            ccLive?.pauseLocalMedia()
        }
    }

    /**
     * 恢复直播
     */
    fun resumeStream() {
        if (ccLive != null && ccLive!!.isStreaming) {
            ccLive?.resumeLocalMedia()
        }
    }

    /**
     * 分享
     */
    fun share(mLiveRoomInfo: LiveRoomInfoRetObj?) {
        if (mLiveRoomInfo == null) {
            return
        }
        // Returns early above when there is no room info; the URL is built from room ID and active
        // live ID and put into the share text.
        val mLiveShare = LiveConstantUtils.getLiveShareUrl(mLiveRoomInfo.roomId, mLiveRoomInfo.activeLiveId)
        val mContentText = String.format(context.getString(R.string.live_share_content), mLiveShare)
        val mNewShareManager = NewShareManager(mContentText, null, mLiveShare) { _, _, _, _ ->
            val mUserID = LoginUtils.getUserId()
            // Invitation is reported only when both IDs are present, so the "?: 0" fallbacks never
            // actually apply.
            if (mLiveRoomInfo.activeLiveId != null && mLiveRoomInfo.roomId != null)
                LiveApi.inviteLive(mLiveRoomInfo.activeLiveId ?: 0, mLiveRoomInfo.roomId ?: 0, mUserID) {}
        }
        mNewShareManager.openShareDialog(mCCLiveRenderView, SharePopConfig.createByLive())
    }

    /**
     * 显示权限
     * 10001- 录音权限
     * 10002- 相机权限
     * 10003- 存储权限
     */
    fun showLivePermissionsPop(view: View) {
        if (mLivePermissionsPop == null) {
            mLivePermissionsPop = LivePermissionsPop.show(context, view, object : LivePermissionsPop.OnVerifyCallBack {
                override fun onVerify() {
                    // If any cached result is false, all requested permissions are requested again
                    // with code 10000, and only once, because of the break.
                    for (key in permissionMap.keys) {
                        if (permissionMap[key] == false) {
                            ActivityCompat.requestPermissions(context, LiveStartStreamingSettingActivity.REQUESTED_PERMISSIONS, 10000)
                            break
                        }
                    }
                }

            })
        } else if (mLivePermissionsPop?.isShowing() == false) {
            mLivePermissionsPop?.show()
        }
        // Refreshes the pop-up from the cached map, which reflects only the last
        // initVerifyPermission call.
        mLivePermissionsPop?.showPermissions(permissionMap)
    }

    fun showNetworkQuality(mDtvNetStatus: AppCompatTextView, txQuality: Int) {
        mDtvNetStatus.visibility = View.VISIBLE
        val mDrawableLeft: Drawable?
        when (txQuality) {
            1, 2 -> {
                mDrawableLeft = ContextCompat.getDrawable(context, R.drawable.ic_live_signal_great)
                mDtvNetStatus.text = context.getString(R.string.live_greate)
                mDtvNetStatus.setTextColor(Color.parseColor("#89F23E"))
            }
            3 -> {
                mDrawableLeft = ContextCompat.getDrawable(context, R.drawable.ic_live_signal_good)
                mDtvNetStatus.text = context.getString(R.string.live_good)
                mDtvNetStatus.setTextColor(Color.parseColor("#F2E83E"))
            }
            8 -> {
                mDtvNetStatus.visibility = View.INVISIBLE
                mDrawableLeft = ContextCompat.getDrawable(context, R.drawable.ic_live_signal_good)
            }
            else -> {
                mDrawableLeft = ContextCompat.getDrawable(context, R.drawable.ic_live_signal_bad)
                mDtvNetStatus.text = context.getString(R.string.live_bad)
                mDtvNetStatus.setTextColor(Color.parseColor("#F23E3E"))
            }
        }
        mDtvNetStatus.setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, null, null, null)
    }

    /**
     * 倒计时
     */
    fun startCountdown(countdownCallBack: (Long) -> Unit) {
        // Emits 0 to 3 one second apart, starting at once, so the callback receives 4, 3, 2, 1 on
        // the main thread.
        mDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { countdownCallBack(4 - it) }
                .subscribe()
    }

    /**
     * 开始直播
     */
    fun startStream(mChannelName: String?, agoraTmpToken: String?) {
        // An empty or null channel or token leaves the saved values untouched.
        if(mChannelName.isNullOrEmpty()||agoraTmpToken.isNullOrEmpty()) return

        this.mChannelName = mChannelName
        this.agoraTmpToken = agoraTmpToken

        if (ccLive != null) {
            // Skipped while already streaming, so duplicate calls do not start a second stream.
            if (!ccLive!!.isStreaming) {
                val ret = ccLive?.startStream( mChannelName,agoraTmpToken,"", LoginUtils.getUserId())
                Log.d("", "ret=$ret")
            }

        }
    }

    /**
     * 结束直播
     */
    fun stopStream() {
        if (ccLive != null && ccLive!!.isStreaming) {
            ccLive?.stopStream()
        }
    }

    /**
     * 切换摄像
     */
    fun switchCamera() {
        ccLive?.switchCamera()
    }

}
