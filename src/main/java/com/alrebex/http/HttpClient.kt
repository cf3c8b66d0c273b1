package com.alrebex.http

import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.rest.OnResponseListener
import com.alrebex.rcommonlib.nohttp.rest.StringRequest
import com.alrebex.rcommonlib.nohttp.rest.SyncRequestExecutor
import com.alrebex.rcommonlib.tools.ThreadUtils

/**
 * Posts the SDK's requests off the main thread and hands the answer to the callback on the main
 * thread (SyncRequestExecutor says which server answers).
 */
object HttpClient {

    @JvmStatic
    fun request(url: String, param: Map<String, *>, callback: OnResponseListener<String>) =
        request(url, param, emptyMap(), callback)

    /** The same request with the given headers (the offerwall's signed calls). */
    @JvmStatic
    fun request(url: String, param: Map<String, *>, headers: Map<String, String>, callback: OnResponseListener<String>) {
        val request = StringRequest(url, RequestMethod.POST).add(param)
        headers.forEach { (key, value) -> request.addHeader(key, value) }
        ThreadUtils.execute {
            val response = SyncRequestExecutor.execute(request)
            ThreadUtils.post {
                callback.onStart(0)
                if (response.isSucceed) {
                    callback.onSucceed(0, response)
                } else {
                    callback.onFailed(0, response)
                }
                callback.onFinish(0)
            }
        }
    }
}
