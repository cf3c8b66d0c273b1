/*
 * Handles the reply to an IP lookup request. A successful reply is parsed as JSON and its "ip"
 * field is stored on DeviceInfo. On every outcome, the caller's callback is passed to
 * runOnMainThread exactly once, through one of three wrappers that differ only by outcome.
 */
package app.device

import app.device.DeviceInfo.runOnMainThread
import com.alrebex.rcommonlib.nohttp.rest.OnResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

class IpLookupListener(
    private val callback: () -> Unit
) : OnResponseListener<String> {
    /**
     * Nothing happens at start or finish; the callback is driven only by onSucceed and onFailed.
     */
    override fun onStart(what: Int) {}
    override fun onSucceed(what: Int, response: Response<String>?) {
        try {
            // A null response or a body that is not JSON throws here and is routed to
            // IpErrorCallback.
            var json: JSONObject = JSONObject(response!!.get())
            // optString gives an empty string if "ip" is absent.
            DeviceInfo.ipAddress = json.optString("ip")
            runOnMainThread(IpSuccessCallback(callback))
        } catch (e: Exception) {
            runOnMainThread(IpErrorCallback(callback))
        }
    }
    override fun onFailed(what: Int, response: Response<String>?) {
        runOnMainThread(IpFailCallback(callback))
    }
    override fun onFinish(what: Int) {}

    class IpFailCallback(private val callback: () -> Unit): () -> Unit {
        override fun invoke() {
            callback.invoke()
        }
    }
    class IpSuccessCallback(private val callback: () -> Unit): () -> Unit {
        override fun invoke() {
            callback.invoke()
        }
    }
    class IpErrorCallback(private val callback: () -> Unit): () -> Unit {
        override fun invoke() {
            callback.invoke()
        }
    }
}
