/*
 * Reads the advertising ID, stores it on DeviceInfo, calls DeviceInfo.initDeviceId, then hands the
 * caller's callback to DeviceInfo.runOnMainThread. The callback is wrapped in ForwardCallback on
 * success and ForwardFallbackCallback on failure.
 */
package app.device

import android.content.Context
import app.device.DeviceInfo.runOnMainThread
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdIdFetcher(
    private val context: Context,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        try {
            val client = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)

            // A null ID is stored as an empty string.
            DeviceInfo.advertisingId = client.id ?: ""
            DeviceInfo.initDeviceId(context)
            runOnMainThread(ForwardCallback(callback))
        } catch (e: Exception) {
            e.printStackTrace()
            // initDeviceId still runs on failure, so the callback is reached on both paths.
            DeviceInfo.initDeviceId(context)
            runOnMainThread(ForwardFallbackCallback(callback))
        }
    }
}
