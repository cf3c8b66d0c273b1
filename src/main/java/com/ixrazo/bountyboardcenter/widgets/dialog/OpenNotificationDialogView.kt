package com.ixrazo.bountyboardcenter.widgets.dialog

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R

/**
 * Asks the user to turn on the app's notifications; "open" goes to the system's notification
 * settings of the app.
 */
class OpenNotificationDialogView(context: Context) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mOpenNotificationOpen).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mOpenNotificationCancel).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.bounty_open_notification_dialog_layout

    override fun onClick(v: View) {
        if (v.id == R.id.mOpenNotificationOpen) {
            context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        dismiss()
    }
}
