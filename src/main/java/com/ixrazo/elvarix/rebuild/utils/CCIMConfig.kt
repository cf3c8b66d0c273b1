/*
 * Supplies the IM SDK's settings by implementing ImConfigIn. Identity, token and avatar come from
 * LoginUtils, and hosts come from ElvaRixConstant. Each property is a getter, so it is read again
 * on every access and is never cached. The SDK reports failures back through the callbacks. Alerts
 * are only printed. A "deadly" level restarts the SDK through MainApplication. A "reinstall" level
 * shows a long toast. Authentication errors log the user out on the main thread.
 */
package com.ixrazo.elvarix.rebuild.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.common.MainApplication
import com.zj.ccIm.core.ImConfigIn
import com.zj.im.chat.exceptions.IMException
import com.zj.provider.api.base.getCcHeader
import com.zj.provider.base.AppConstantsManager

object CCIMConfig : ImConfigIn {

    override val userAvatar: String
        get() = LoginUtils.getHeadpic()
    override val apiHeader: Map<String, String>
        get() = runCatching { getCcHeader() }.getOrElse { HashMap() }

    override val userId: Int
        get() = LoginUtils.getUserId()

    override val userName: String
        get() = LoginUtils.getUsername()

    override val token: String
        get() = LoginUtils.getToken()

    override val iMHost: String
        get() = ElvaRixConstant.getIMAddress

    /**
     * Only the host is configurable; the port is fixed at 50003.
     */
    override val grpcAddress: Pair<String, Int?>
        get() = Pair(
            ElvaRixConstant.getGRPCAddress,
            50003
        )

    override val heatBeatsTimeOut: Long
        get() = 5000L
    /**
     * If read as milliseconds, 5000 is five seconds and 86400000 is 24 hours.
     */
    override val idleTimeOut: Long
        get() = 86400000L

    override fun useLive(): Boolean {
        return true
    }

    override fun debugAble(): Boolean {
        return false
    }

    override fun logAble(): Boolean {
        return false
    }


    override fun onAlertError(e: IMException) {
        e.printStackTrace()
    }

    override fun onSdkDeadlyError(e: IMException) {
        // Any error level other than these two is ignored.
        when (e.errorLevel) {
            "deadly" -> {
                MainApplication.initIMSdk()
            }
            "reinstall" -> {
                val detectVersionError =
                    BaseApplication.context.getString(R.string.detect_version_error)
                Toast.makeText(
                    BaseApplication.context,
                    detectVersionError,
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
    }

    override fun onAuthenticationError() {
        // Posting to the main looper runs the logout on the UI thread, whatever thread reported
        // the error.
        Handler(Looper.getMainLooper()).post {
            AppConstantsManager.loginOut()
        }
    }

}
