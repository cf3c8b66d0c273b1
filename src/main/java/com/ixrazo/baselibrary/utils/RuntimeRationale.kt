/*
 * Shows a dialog explaining which runtime permissions are being requested, then lets the user
 * resume or abort the pending request.
 */
package com.ixrazo.baselibrary.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import com.ixrazo.baselibrary.R
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor

open class RuntimeRationale : Rationale<List<String>> {

  override fun showRationale(context: Context?, data: List<String>?, executor: RequestExecutor?) {
    // Permission names become readable labels, joined one per line into the rationale string
    // resource.
    val textList = Permission.transformText(context, data)
    val message = context?.getString(R.string.message_permission_rationale, TextUtils.join("\n", textList))

    // Cancelable is false, so the user must choose: Allow calls execute to continue the request,
    // Deny calls cancel to abort it.
    AlertDialog.Builder(context)
      .setCancelable(false)
      .setTitle("Notice")
      .setMessage(message)
      .setPositiveButton("Allow"){ _: DialogInterface?, _: Int -> executor?.execute() }
      .setNegativeButton("Deny"){ _: DialogInterface?, _: Int -> executor?.cancel() }
      .show()
  }
}
