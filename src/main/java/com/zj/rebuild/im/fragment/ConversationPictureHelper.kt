/*
 * Opens the PictureSelector camera or gallery after checking storage permissions, and turns the
 * activity result into a list of media. startSelectPic checks the permissions first. If they are
 * missing, it requests them under imageRequestCode and returns without opening anything. Otherwise
 * it launches the gallery under request code 189 or the camera under 909. result() then reads the
 * selection back from onActivityResult.
 */
package com.zj.rebuild.im.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zj.rebuild.R

class ConversationPictureHelper {

    /**
     * selectFromType must be selectFromGallery or selectFromCamera; any other value silently does
     * nothing. Permissions are checked only from API 23 on, where runtime permissions exist.
     */
    fun startSelectPic(activity: Activity, selectFromType: Int, isSingle: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasReadStorage = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            val hasWriterStorage = ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            // Below API 29 only read access is required; from 29 on both are required
            val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasReadStorage && hasWriterStorage
            } else {
                hasReadStorage
            }
            if (!granted) {
                // Only the missing permissions are requested. The final else is reached only when
                // both permissions are held, which the granted check already rules out.
                val permissions: Array<String> = if (!hasReadStorage && !hasWriterStorage) {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else if (!hasReadStorage) {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else if (!hasWriterStorage) {
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    throw IllegalArgumentException("no possible!!")
                }
                activity.requestPermissions(permissions, imageRequestCode)
                // Nothing is opened after the permission request, so the caller has to call
                // startSelectPic again once the permissions are granted.
                return
            }
        }
        when (selectFromType) {
            selectFromGallery -> {
                selectFromGallery(activity, isSingle)
            }
            selectFromCamera -> {
                selectFromCamera(activity)
            }
        }
    }

    fun selectFromCamera(activity: Activity) {
        // Camera capture allows a single image, with no crop and no compression. The result comes
        // back under request code 909.
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(false)
            .enableCrop(false)
            .compress(false)
            .glideOverride(160, 160)
            .withAspectRatio(72, 128)
            .hideBottomControls(false)
            .circleDimmedLayer(false)
            .showCropFrame(false)
            .showCropGrid(false)
            .previewEggs(false)
            .minimumCompressSize(100)
            .freeStyleCropEnabled(true)
            .openClickSound(false)
            .forResult(909)
    }

    fun selectFromGallery(activity: Activity, isSingle: Boolean) {
        // The gallery allows one image when isSingle is true, and otherwise up to 9 images. The
        // camera tile is hidden inside the gallery. The result comes back under request code 189.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .selectionMode(if (isSingle) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .previewImage(false)
            .enableCrop(false)
            .compress(false)
            .glideOverride(160, 160)
            .withAspectRatio(72, 128)
            .maxSelectNum(9)
            .isCamera(false)
            .hideBottomControls(false)
            .circleDimmedLayer(false)
            .showCropFrame(false)
            .showCropGrid(false)
            .previewEggs(false)
            .minimumCompressSize(100)
            .freeStyleCropEnabled(true)
            .openClickSound(false)
            .forResult(189)
    }

    companion object {
        const val imageRequestCode = 10001
        const val selectFromGallery = 1000
        const val selectFromCamera = 1001

        /**
         * Returns the picked media only for RESULT_OK on codes 189 or 909. Any other code,
         * including imageRequestCode, or any cancelled result gives an empty list.
         */
        fun result(requestCode: Int, resultCode: Int, data: Intent?): List<LocalMedia> {
            return if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    189,
                    909 -> {
                        PictureSelector.obtainMultipleResult(data)
                    }
                    else -> listOf()
                }
            } else listOf()
        }
    }
}
