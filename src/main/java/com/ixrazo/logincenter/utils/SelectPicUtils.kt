/*
 * Opens PictureSelector for a single image, from the gallery or from the camera, with a square
 * crop under a circular dimmed layer and compression. Both methods deliver their result to the
 * given Activity under PictureConfig.CHOOSE_REQUEST, so that Activity must handle this request
 * code.
 */
package com.ixrazo.logincenter.utils

import android.app.Activity

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.ixrazo.logincenter.R

object SelectPicUtils {

    /**
     * Shows a three-column grid without a camera tile, so only existing images can be chosen.
     * Compression runs with synOrAsy(true), and zoom animation is on for previews.
     */
    fun selectAlbum(act: Activity) {
        //调用相册
        PictureSelector.create(act)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .imageSpanCount(3)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isZoomAnim(true)
            .isCamera(false)
            .enableCrop(true)
            .compress(true)
            .synOrAsy(true)
            .glideOverride(160, 160)
            .withAspectRatio(1, 1)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(false)
            .showCropGrid(false)
            .openClickSound(false)
            .minimumCompressSize(100)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Uses the same crop ratio, style and compression settings as selectAlbum, so both paths
     * return images of the same shape. The crop screen's bottom controls are hidden here.
     */
    fun selectCamera(act: Activity) {
        //调用相机
        PictureSelector.create(act)
            .openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .enableCrop(true)
            .compress(true)
            .glideOverride(160, 160)
            .hideBottomControls(true)
            .circleDimmedLayer(true)
            .showCropFrame(false)
            .showCropGrid(false)
            .previewEggs(false)
            .minimumCompressSize(100)
            .withAspectRatio(1, 1)
            .freeStyleCropEnabled(true)
            .openClickSound(false)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

}
