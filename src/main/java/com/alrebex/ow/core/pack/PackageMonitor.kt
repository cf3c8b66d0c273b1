/*
 * Registers one shared PackageObserver for package-added broadcasts and forwards watch requests to
 * it. observePackage only stores the listener, so callbacks can arrive only after init has
 * registered the receiver. Later calls to init log and return without registering again.
 */
package com.alrebex.ow.core.pack

import android.content.Intent
import android.content.IntentFilter
import com.alrebex.AppLifecycleManager
import com.alrebex.ow.core.pack.listener.PackageAddedListener
import com.alrebex.ow.core.pack.observer.PackageObserver
import com.alrebex.rcommonlib.utils.RXLogUtil

/*
 * 监听应用安装事件
 */
object PackageMonitor {
    private val observer = PackageObserver()

    @Volatile
    private var inited = false

    fun observePackage(
        packageName: String, observeEndTime: Long, onPackageAddedListener: PackageAddedListener
    ) {
        observer.observePackage(packageName, observeEndTime, onPackageAddedListener)
    }

    fun init() {
        if (inited) {
            RXLogUtil.d("package observer has already been inited")
            return
        }
        inited = true
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package")
        AppLifecycleManager.getInstance().context.registerReceiver(observer, intentFilter)
    }

    fun isInited() = inited
}
