/*
 * Receives package-added broadcasts and calls the listener registered for that package name, but
 * only while its end time has not passed. Each package name has at most one entry, because
 * registering again replaces the old one.
 */
package com.alrebex.ow.core.pack.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alrebex.ow.core.bean.PackageBean
import com.alrebex.ow.core.pack.listener.PackageAddedListener

class PackageObserver : BroadcastReceiver() {
    private val listenersByPackage = mutableMapOf<PackageBean, PackageAddedListener>()

    private fun notifyListeners(packageName: String) {
        listenersByPackage.keys.forEach {
            if (it.packageName == packageName &&
                it.observeEndTime >= System.currentTimeMillis()) {
                // Expired entries are not removed from the map; they are only skipped here.
                listenersByPackage[it]!!.onPackageAdded(packageName)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        if (intent.action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            val uri = intent.data
            if (uri != null) {
                // For a package: URI, the scheme-specific part is the bare package name.
                val packageName = uri.schemeSpecificPart
                if (packageName != null) {
                    notifyListeners(packageName)
                }
            }
        }
    }

    fun observePackage(
        packageName: String, observeEndTime: Long, onPackageAddedListener: PackageAddedListener
    ) {
        // Drops every entry with this name first, so only the newest end time and listener remain
        // for it.
        val iterator = listenersByPackage.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().key.packageName == packageName) {
                iterator.remove()
            }
        }
        listenersByPackage[PackageBean(packageName, observeEndTime)] = onPackageAddedListener
    }
}
