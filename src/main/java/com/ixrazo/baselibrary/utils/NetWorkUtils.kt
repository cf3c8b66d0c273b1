package com.ixrazo.baselibrary.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtils {

    /** True when the connected network is Wi-Fi. */
    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
        return info?.isConnected == true && info.type == ConnectivityManager.TYPE_WIFI
    }
}
