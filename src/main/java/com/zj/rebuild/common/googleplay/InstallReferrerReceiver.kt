/*
 * Shows the broadcast's "referrer" extra as a long toast, and does nothing when it is null or
 * empty.
 */
package com.zj.rebuild.common.googleplay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

class InstallReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The non-null assertion throws if the broadcast arrives with a null intent.
        val referrerShareCode = intent!!.getStringExtra("referrer")
        if (!referrerShareCode.isNullOrEmpty())
            Toast.makeText(context, referrerShareCode, Toast.LENGTH_LONG).show()
    }

}
