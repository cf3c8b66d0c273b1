/*
 * Shows an anchored popup that lists camera, microphone and album permission states and offers a
 * start-live button. Creating an instance through the companion show shows the popup at once, and
 * the popup's show callback binds the views and click listeners. showPermissions then maps
 * permission request IDs to status views, so it relies on that binding having run. The start
 * button forwards to OnVerifyCallBack, while the close icon dismisses the popup.
 */
package com.zj.rebuild.live.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zj.rebuild.R
import com.zj.rebuild.live.widget.LivePermissionsStatusView
import com.zj.views.pop.CusPop

class LivePermissionsPop private constructor(val context: Context, val v: View, private val onVerifyCallBack: OnVerifyCallBack?) {

    /**
     * The eight-digit colour has zero alpha, so the background is not dimmed. Every later use goes
     * through a safe call on this value.
     */
    private val cusPop = CusPop.create(v)
        .contentId(R.layout.view_live_permissions)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .focusAble(true)
        .dimColor("#00000000")
        .instance()

    private lateinit var mTvVerify: AppCompatTextView
    private lateinit var mIvClose: ImageView
    private lateinit var mViewCamera: LivePermissionsStatusView//摄像头
    private lateinit var mViewMicrophone: LivePermissionsStatusView//麦克风
    private lateinit var mViewAlbum: LivePermissionsStatusView//相册

    init {
        // The views are bound only in this callback, which is why the fields are lateinit.
        cusPop?.show { view, _ ->
            initView(view)
        }
    }

    private fun initView(view: View) {
        mTvVerify = view.findViewById(R.id.live_anchor_live_permissions_tv_start)
        mIvClose = view.findViewById(R.id.live_anchor_live_permissions_iv_close)

        mViewCamera = view.findViewById(R.id.live_anchor_live_permissions_view_camera)
        mViewMicrophone = view.findViewById(R.id.live_anchor_live_permissions_view_microphone)
        mViewAlbum = view.findViewById(R.id.live_anchor_live_permissions_view_album)

        mViewCamera.setName(context.getString(R.string.im_camera))
        mViewMicrophone.setName(context.getString(R.string.live_microphone))
        mViewAlbum.setName(context.getString(R.string.im_photo))

        //开始直播点击回调
        mTvVerify.setOnClickListener {
            // The popup is not dismissed here, so it stays open until the close icon or an outside
            // touch.
            onVerifyCallBack?.onVerify()
        }

        //关闭
        mIvClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 消失
     */
    fun dismiss() {
        cusPop?.dismiss()
    }

    /**
     * 是否显示
     */
    fun isShowing() = cusPop?.isShowing()

    /**
     * 显示
     */
    fun show() {
        // Passes an empty callback, so the views are not bound again.
        cusPop?.show { _, _ ->

        }
    }

    /**
     * 状态显示
     */
    fun showPermissions(permissionMap: Map<Int, Boolean>) {
        // Keys other than the three request IDs are ignored, and a null value skips its key
        // through continue. For example, {10002 to true, 10009 to false} updates only the camera
        // view.
        for (i in permissionMap.keys) {
            when (i) {
                PERMISSION_REQ_CAMERA_ID -> {
                    mViewCamera.showStatus(permissionMap[i] ?: continue)
                }
                PERMISSION_REQ_AUDIO_ID -> {
                    mViewMicrophone.showStatus(permissionMap[i] ?: continue)
                }
                PERMISSION_REQ_STORAGE_ID -> {
                    mViewAlbum.showStatus(permissionMap[i] ?: continue)
                }
            }
        }
    }

    companion object {
        /**
         * 权限类型
         */
        const val PERMISSION_REQ_ID = 10000//权限
        /**
         * This gives audio 10001, camera 10002 and storage 10003, which are the keys
         * showPermissions expects.
         */
        const val PERMISSION_REQ_AUDIO_ID = PERMISSION_REQ_ID + 1//录音
        const val PERMISSION_REQ_CAMERA_ID = PERMISSION_REQ_ID + 2//摄像头
        const val PERMISSION_REQ_STORAGE_ID = PERMISSION_REQ_ID + 3//相册


        /**
         * The popup is shown during construction, so callers get an instance that has already been
         * shown.
         */
        fun show(context: Context, v: View, onVerifyCallBack: OnVerifyCallBack): LivePermissionsPop {
            return LivePermissionsPop(context, v, onVerifyCallBack)
        }
    }

    interface OnVerifyCallBack {
        fun onVerify()
    }

}
