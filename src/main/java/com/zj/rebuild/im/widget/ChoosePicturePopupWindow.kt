/*
 * Shows a bottom popup with album and camera entries, each of which starts a PictureSelector
 * screen for result from the given fragment. Each entry dismisses the popup first, then opens the
 * gallery with request code 189 or the camera with request code 909. The host must route its
 * activity result into the companion result(), which accepts only those two codes. On API 23 and
 * up, show first checks storage permissions. If any is missing, it requests them with code 100 and
 * returns false without showing anything, so the caller has to call show again once the
 * permissions are granted.
 */
package com.zj.rebuild.im.widget

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zj.rebuild.R

class ChoosePicturePopupWindow(fragment: Fragment, private val isSingle: Boolean) {

    private val popWindow: PopupWindow

    companion object {
        /**
         * Returns the picked media only for RESULT_OK with request code 189 (gallery) or 909
         * (camera). Any other case gives an empty list, so a cancelled pick or another screen's
         * result yields nothing.
         */
        fun result(requestCode: Int, resultCode: Int, data: Intent?): List<LocalMedia> {
            return when {
                resultCode == Activity.RESULT_OK && (requestCode == 189 || requestCode == 909) -> PictureSelector.obtainMultipleResult(
                    data
                )
                else -> emptyList()
            }
        }
    }

    init {
        // The layout is inflated without a parent because the PopupWindow sizes it to full width
        // and content height.
        val root = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.im_conversation_input_pop, null, false)
        popWindow = PopupWindow(root, MATCH_PARENT, WRAP_CONTENT).also {
            // A background drawable is set along with outside-touchable and focusable, so that
            // touches outside the popup and the back key close it.
            it.setBackgroundDrawable(ColorDrawable())
            it.isOutsideTouchable = true
            it.isTouchable = true
            it.isFocusable = true
            it.animationStyle = R.style.im_conversation_pop_anim
        }

        // The popup is dismissed before the picker opens so it does not stay over the new screen.
        root.findViewById<View>(R.id.im_conversation_pop_album).setOnClickListener {
            popWindow.dismiss()
            selectFromConversation(fragment)
        }

        root.findViewById<View>(R.id.im_conversation_pop_camera).setOnClickListener {
            popWindow.dismiss()
            selectFromCamera(fragment)
        }
    }

    private fun selectFromCamera(fragment: Fragment) {
        // The camera path always uses single selection with no crop or compression, whatever
        // isSingle is, and reports back with request code 909.
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage()).also {
            it.theme(R.style.picture_default_style)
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
    }

    private fun selectFromConversation(fragment: Fragment) {
        // The gallery allows one image when isSingle is set. Otherwise it allows up to 9, has its
        // own camera tile turned off, and reports back with request code 189.
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()).also {
            it.theme(R.style.picture_default_style)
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
    }

    fun dismiss() {
        popWindow.dismiss()
    }

    fun show(parent: View): Boolean {
        // Below API 23, permissions are granted at install time, so the popup is shown at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val act = parent.context as? Activity
            act?.let { activity ->
                val hasReadDataPermits =
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                val hasWriteDataPermits =
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                // 29以下只需要READ权限，29及以上需要READ和WRITE权限
                val hasPermits = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    hasReadDataPermits
                } else {
                    hasReadDataPermits && hasWriteDataPermits
                }
                if (hasPermits) {
                    popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
                } else {
                    // Only the missing permissions are requested. For example, with READ granted
                    // and WRITE denied on API 29 or above, only WRITE is asked for. The else
                    // branch cannot be reached, because hasPermits being false means at least one
                    // permission is missing.
                    val permissions: Array<String> = when {
                        !hasReadDataPermits && !hasWriteDataPermits -> arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        !hasReadDataPermits -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                        !hasWriteDataPermits -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        else -> throw IllegalArgumentException("no possible!!")
                    }
                    // The grant result goes to the activity under request code 100. Returning
                    // false tells the caller that the popup was not shown.
                    activity.requestPermissions(permissions, 100)
                    return false
                }
            }
        } else {
            popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        }
        return true
    }
}
