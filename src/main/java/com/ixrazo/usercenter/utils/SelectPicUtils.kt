package com.ixrazo.usercenter.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.ixrazo.usercenter.R

/**
 * Avatar flows crop to a square under a circular dim and return PictureConfig.CHOOSE_REQUEST.
 * Registration flows crop to a 72:128 rectangle and return 189. Both come from album or camera.
 */
object SelectPicUtils {

    /**
     * 头像调用相册
     */
    fun selectAlbum(act: Activity? = null, fragment: Fragment? = null) {
        // The fragment is preferred when both are given. With neither, the method returns and
        // nothing opens.
        val selector: PictureSelector
        if (fragment != null) {
            selector = PictureSelector.create(fragment)
        } else if (act != null) {
            selector = PictureSelector.create(act)
        } else {
            return
        }
        // Album and camera avatar picks share CHOOSE_REQUEST, so the result handler cannot tell
        // them apart by code.
        selector.openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .imageSpanCount(3) //每行显示个数
            .selectionMode(PictureConfig.SINGLE) // 单选 or 多选
            .previewImage(true) // 是否可预览图片
            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
            .isCamera(false) // 是否显示拍照按钮
            .enableCrop(true) // 是否裁剪
            .compress(true) // 是否压缩
            .synOrAsy(true) // 同步true或异步false 压缩 默认同步
            .glideOverride(160, 160)
            .withAspectRatio(1, 1) // 裁剪比例
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
            .circleDimmedLayer(true)
            .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false) // 是否开启点击声音
            .minimumCompressSize(100) //小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 头像调用相机
     */
    fun selectCamera(act: Activity? = null, fragment: Fragment? = null) {
        // Same host choice as selectAlbum: the fragment first, else the activity, else nothing
        // opens.
        val selector: PictureSelector
        if (fragment != null) {
            selector = PictureSelector.create(fragment)
        } else if (act != null) {
            selector = PictureSelector.create(act)
        } else {
            return
        }
        // Shares request code CHOOSE_REQUEST with selectAlbum. The square crop keeps camera avatars
        // consistent with album ones.
        selector.openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE) // 单选 or 多选
            .previewImage(true) // 是否可预览图片
            .enableCrop(true) // 是否裁剪
            .compress(true) // 是否压缩
            .glideOverride(160, 160)
            .hideBottomControls(true)
            .circleDimmedLayer(true)
            .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .previewEggs(false)
            .minimumCompressSize(100) //小于100kb的图片不压缩
            .withAspectRatio(1, 1) //裁剪比例
            .freeStyleCropEnabled(true) //裁剪框是否可拖拽
            .openClickSound(false) // 是否开启点击声音
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 注册调用相册
     */
    fun selectRegAlbum(act: Activity) {
        // Registration uses a 72:128 portrait crop with a visible frame and no circular dim. Code
        // 189 keeps its results apart from avatar picks.
        PictureSelector.create(act)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .imageSpanCount(3) //每行显示个数
            .selectionMode(PictureConfig.SINGLE) // 单选 or 多选
            .previewImage(true) // 是否可预览图片
            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
            .isCamera(false) // 是否显示拍照按钮
            .enableCrop(true) // 是否裁剪
            .compress(true) // 是否压缩
            .synOrAsy(true) // 同步true或异步false 压缩 默认同步
            .glideOverride(160, 160)
            .withAspectRatio(72, 128) // 裁剪比例
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
            .circleDimmedLayer(false)
            .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false) // 是否开启点击声音
            .minimumCompressSize(100) //小于100kb的图片不压缩

            .forResult(189)
    }

    /**
     * 注册调用相机
     */
    fun selectRegCamera(act: Activity) {
        // Shares request code 189 and the 72:128 ratio with selectRegAlbum, so one handler serves
        // both registration sources.
        PictureSelector.create(act)
            .openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE) // 单选 or 多选
            .previewImage(true) // 是否可预览图片
            .enableCrop(true) // 是否裁剪
            .compress(true) // 是否压缩
            .glideOverride(160, 160)
            .withAspectRatio(72, 128) //裁剪比例
            .hideBottomControls(true)
            .circleDimmedLayer(false)
            .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .previewEggs(false)
            .minimumCompressSize(100) //小于100kb的图片不压缩
            .freeStyleCropEnabled(true) //裁剪框是否可拖拽
            .openClickSound(false) // 是否开启点击声音
            .forResult(189)
    }



}
