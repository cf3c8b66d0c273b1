/*
 * Shows a bottom-anchored popup over the given view with album, camera and cancel choices, and
 * launches PictureSelector to pick a single image cropped to a square. Constructing the class,
 * directly or through show, both builds and displays the popup, and the init block binds the three
 * buttons inside the show callback. Camera launches use request code 909 and album launches use
 * 189, so the host Activity must pass its onActivityResult arguments to result, which turns either
 * code into the picked media list.
 */
package com.zj.rebuild.live.pop

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class ImageSwitcherPop(v: View) {
    /**
     * Property initializers and init blocks run in declaration order, so this popup is built and
     * configured before the init block below calls show on it.
     */
    private val cusPop = CusPop.create(v)
        .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
        .overrideContentGravity(Gravity.BOTTOM)
        .contentId(R.layout.view_live_image_switcher)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .outsideTouchAble(true)
        .dimColor("#66000000")
        .instance()

    /**
     * Assigned only inside the show callback, so these views cannot be used before the popup has
     * delivered its content view.
     */
    private lateinit var album: View
    private lateinit var camera: View
    private lateinit var cancel: View

    fun dismiss() {
        // Checks isShowing first, so calling it after the popup has already closed does nothing.
        cusPop?.let { if (it.isShowing) it.dismiss() }
    }

    /**
     * Opens the camera for one image and crops it to 1:1 with the crop frame, grid and bottom
     * controls hidden and compression off; the result comes back to the Activity under request
     * code 909.
     */
    private fun selectCamera(activity: Activity) {
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(false)    //预览图片
            .enableCrop(true)    //是否裁剪
            .compress(false)    //是否压缩
            .glideOverride(160, 160)    // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .withAspectRatio(1, 1)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .hideBottomControls(true)    // 是否显示uCrop工具栏
            .circleDimmedLayer(false)    //是否圆形裁剪
            .showCropFrame(false)    // 是否显示裁剪边框 Hide the crop frame
            .showCropGrid(false)    // 是否显示裁剪边框网格 Hide crop grid
            .previewEggs(false)    //预览图片时 是否增强左右滑动图片体验（图片滑动一半即可看到上一张是否选中）
            .minimumCompressSize(100)    // 小于100kb的图片不压缩
            .freeStyleCropEnabled(false)
            .openClickSound(false)
            .forResult(909)    //结果回调onActivityResult code
    }

    /**
     * Opens the gallery as a three-column grid for one image, with preview, a draggable 1:1 crop
     * box and compression on; the result comes back under request code 189.
     */
    private fun selectAlbum(activity: Activity) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style) // 主题样式设置
            .imageSpanCount(3)    // 每行显示个数 int
            .selectionMode(PictureConfig.SINGLE)    // 多选 or 单选
            .previewImage(true)    // 是否可预览图片
            .isZoomAnim(true)    // 图片列表点击 缩放效果
            .isCamera(false)    // 是否显示拍照按钮
            .enableCrop(true)// 是否裁剪
            .compress(true)    // 是否压缩
            .synOrAsy(true)    //同步true或异步false 压缩
            .glideOverride(160, 160)    // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .withAspectRatio(1, 1)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .freeStyleCropEnabled(true)    // 裁剪框是否可拖拽
            .circleDimmedLayer(false)    // 是否圆形裁剪
            .showCropFrame(false)    // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false)    // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false)    // 是否开启点击声音
            .minimumCompressSize(100)    // 小于100kb的图片不压缩
            .forResult(189)//结果回调onActivityResult code
    }

    companion object {
        fun show(v: View) = ImageSwitcherPop(v)
        /**
         * Example: RESULT_OK with request code 189 or 909 returns the selected LocalMedia list,
         * while any other request code, or a result that is not RESULT_OK, returns an empty list,
         * so every activity result can be passed through here.
         */
        fun result(requestCode: Int, resultCode: Int, data: Intent?): List<LocalMedia> =
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    189, 909 -> {
                        //图片选择
                        PictureSelector.obtainMultipleResult(data)
                    }
                    else -> emptyList()
                }
            } else emptyList()
    }

    init {
        // The buttons are wired here because the content views only exist once the popup hands its
        // view to this callback.
        cusPop?.show { view, _ ->

            album = view.findViewById(R.id.mAlbum)
            camera = view.findViewById(R.id.mCamera)
            cancel = view.findViewById(R.id.mCancel)
            cancel.setOnClickListener {
                dismiss()
            }

            // The camera is opened only when the clicked view's context is an Activity, but the
            // popup is dismissed either way.
            camera.setOnClickListener {
                (it.context as? Activity)?.let { ac ->
                    selectCamera(ac)
                }
                dismiss()
            }

            // Works like the camera button, except that the Activity comes from the anchor view's
            // context.
            album.setOnClickListener {
                (v.context as? Activity)?.let { ac ->
                    selectAlbum(ac)
                }
                dismiss()
            }
        }
    }
}
