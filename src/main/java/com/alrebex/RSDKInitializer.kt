package com.alrebex

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Declared in the manifest, so the system creates it right after the application's
 * attachBaseContext and before Application.onCreate: it hands the application to
 * AppLifecycleManager, which RContext and the SDK read their context from.
 */
class RSDKInitializer : ContentProvider() {

    companion object {
        /**
         * Where the host created no manifest providers (Robolectric does not), RXSDK.init hands the
         * process's application to AppLifecycleManager itself, as onCreate would have.
         */
        internal fun startIfNeeded() {
            val manager = AppLifecycleManager.getInstance()
            if (runCatching { manager.context }.getOrNull() != null) return
            val application = runCatching {
                Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
            }.getOrNull() ?: return
            manager.init(application)
        }
    }

    override fun onCreate(): Boolean {
        val application = context?.applicationContext as? Application ?: return false
        AppLifecycleManager.getInstance().init(application)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
