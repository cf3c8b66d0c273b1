/*
 * Base Application whose companion holds process-wide state: the lateinit application context, an
 * SDK re-initialization flag, a device token that starts empty, a help-centre configuration, a
 * lazily built video cache proxy and a lookup of the current process name.
 */
package com.ixrazo.baselibrary.common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.ixrazo.baselibrary.injection.component.AppComponent
import com.ixrazo.baselibrary.utils.MyFileNameGenerator

open class BaseApplication : Application() {

    lateinit var appComponent: AppComponent

    companion object {
        lateinit var context: Application

        /**
         * 标记初始化不成功，需要再次初始化SDK
         */
        var needToReInitSdk: Boolean = false
        var ccDeviceToken: String = ""

        /** The help centre's settings handed to its article screen (the stand-in SDK reads none). */
        val requestActivityConfig: zendesk.configurations.Configuration = object : zendesk.configurations.Configuration {}
        /**
         * getProxy builds the proxy on its first call from the application context; later calls
         * return that proxy and ignore their argument.
         */
        private var proxy: HttpProxyCacheServer? = null

        /** The video cache of the v1 lists, made once. */
        fun getProxy(context: Context): HttpProxyCacheServer? = proxy
            ?: HttpProxyCacheServer.Builder(context.applicationContext).fileNameGenerator(MyFileNameGenerator()).build().also { proxy = it }
        fun getProcessName(context: Context): String? {
            // 获取ActivityManager服务
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // 遍历运行中的进程
            am?.runningAppProcesses?.forEach { process ->
                // 比较进程ID获取进程名称
                if (process.pid == android.os.Process.myPid()) {
                    // This return leaves getProcessName from inside the inline forEach; with no
                    // matching pid or no service the result is an empty string.
                    return process.processName
                }
            }
            return ""
        }
    }

}
