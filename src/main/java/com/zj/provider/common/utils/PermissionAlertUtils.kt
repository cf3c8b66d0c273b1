/*
 * Shows a single non-cancelable dialog asking the user to grant a permission, with the
 * permission's display name in bold and the token's feature hints appended in italics. Cancel
 * reports denial through the token, while the positive button opens the app's system details
 * settings page and reports nothing. One dialog reference is shared across calls, so a request
 * made while a dialog is showing is dropped. The reference is cleared when that dialog is
 * dismissed.
 */
package com.zj.provider.common.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.zj.provider.R

object PermissionAlertUtils {

    /** 权限申请提示
     * @param pn 权限名称 {@link Manifest.permission}
     */

    fun showAlert(act: Activity, pn: String, rt: RequestToken) {
        // A dropped request's token is never notified, so its observers get no result from this
        // call.
        if (alertDialog?.isShowing == true) return //Ignore
        val builder = AlertDialog.Builder(act)
        val pnName = getPermissionNameWithPns(pn)
        builder.setTitle(act.getString(R.string.permission_request_title) + "\n\t")
            .setNegativeButton(android.R.string.cancel) { d: DialogInterface, _: Int ->
                d.dismiss()
                rt.onPermissionChanged(false)
            }
            .setPositiveButton(act.getString(R.string.permission_go_to_setting)) { d: DialogInterface, _: Int ->
                d.dismiss()
                act.startActivity(getAppDetailSettingIntent(act))
            }
            .setCancelable(false)
            .setMessage(
                SpannableStringBuilder(buildString {
                    append(
                        String.format(
                            act.getString(R.string.permission_request_hint) + "\n\n",
                            pnName
                        )
                    )
                }).apply {
                    // Bold is applied to the first occurrence of the name in the formatted text.
                    val pnIndex = indexOf(pnName)
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        pnIndex,
                        pnIndex + pnName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Only the appended hint text takes the italic span, for example "· A\n· B\n"
                    // from two observers.
                    append(
                        rt.getObserverHints(), //展示使用此权限的功能点
                        StyleSpan(Typeface.ITALIC),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
        alertDialog = builder.create()
        // The identity check keeps a late dismiss of an older dialog from clearing the reference
        // to a newer one.
        alertDialog?.setOnDismissListener { if (alertDialog === it) alertDialog = null }
        alertDialog?.show()
    }

    /**
     * Both storage permissions share one label, and phone state has its own. Any other permission
     * maps to resource 0, whose lookup throws and is caught. That case, a missing current activity
     * or an empty label all fall back to the stripped constant, so "android.permission.CAMERA"
     * becomes "CAMERA".
     */
    private fun getPermissionNameWithPns(pn: String): String {
        AppUtils.getCurrentActivity()?.let { act ->
            try {
                val pnName: String = act.getString(
                    when (pn) {
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.string.permission_desc_name_storage
                        Manifest.permission.READ_PHONE_STATE -> R.string.permission_desc_name_read_phone_state
                        else -> 0 //不支持
                    }
                )
                if (pnName.isNotEmpty()) return pnName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return pn.replace("android.permission.", "")
    }

    private var alertDialog: AlertDialog? = null

    /**
     * The URI has the form "package:<name>", so the settings screen opens on this app. NEW_TASK
     * starts it as a separate task.
     */
    private fun getAppDetailSettingIntent(context: Activity): Intent {
        val localIntent = Intent()
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri: Uri = Uri.fromParts("package", context.applicationContext.packageName, null)
        localIntent.data = uri
        return localIntent
    }

}
