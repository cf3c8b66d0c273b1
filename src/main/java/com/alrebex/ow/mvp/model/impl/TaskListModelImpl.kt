/*
 * Fetches the user's ongoing offers and keeps the latest successful result in memory, where
 * getCachedItems returns it. loadItems calls onLoadFromNetworkStart before the request is sent,
 * then the listener parses the response. On status 1 it updates PlayTimeManager from the first
 * entry, replaces the cache and calls onLoadSuccess. A non-1 status, an exception, a null response
 * or a transport error each lead to onLoadFail, and the cache is left as it was.
 */
package com.alrebex.ow.mvp.model.impl

import com.alrebex.http.HttpClient
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.core.manager.AreaDomainManager
import com.alrebex.ow.core.manager.PlayTimeManager
import com.alrebex.ow.mvp.model.DiscoveryCache
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.tools.RequestParams
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

class TaskListModelImpl : DiscoveryCache {

    private val tasks = mutableListOf<OngoingOffer>()

    /**
     * Returns the backing list itself, so its contents change when a later load succeeds.
     */
    override fun getCachedItems(): List<OngoingOffer> = tasks

    override fun loadItems(callback: DiscoveryCache.LoadCallback) {
        // Entries are collected in a separate list, so a failure partway through parsing leaves
        // the cache untouched.
        val list = mutableListOf<OngoingOffer>()
        callback.onLoadFromNetworkStart()
        val url = AreaDomainManager.fixDomainUrl("https://api.offerwall-sdk.example/v3/my_task_list")

        HttpClient.request(url, RequestParams.userParams(RXWallImpl.instance.userId), object : RCustomResponseListener<String>() {
            override fun onRequestSucceed(what: Int, response: Response<String>?) {
                response?.let {
                    try {
                        val json = JSONObject(it.get())
                        if (json.optInt("status", 2) == 1) {
                            // If "data" is missing, the loop is skipped, the cache is cleared and
                            // onLoadSuccess receives an empty list.
                            json.optJSONArray("data")?.let {
                                // Play-time limits are read from the first task entry only
                                var isFirst = true
                                for (i in 0 until it.length()) {
                                    val item = OngoingOffer.parser.parseFromJson(it.optJSONObject(i))
                                    // When the parser returns null, the entry is left out of the
                                    // list, but it can still supply the play-time values below.
                                    item?.apply {
                                        list.add(this)
                                    }
                                    // isFirst only turns false once an element is a JSON object,
                                    // so the values come from the first object in the array. They
                                    // do not depend on whether that object parsed as an offer.
                                    if (isFirst) {
                                        it.optJSONObject(i)?.let {
                                            PlayTimeManager.countdown = it.optLong("day_end_time")
                                            // As in the discovery model, total_play_time defaults
                                            // to 1 and day_end_time defaults to 0.
                                            PlayTimeManager.globalAvailableTime = it.optLong("total_play_time", 1)
                                            isFirst = false
                                        }
                                    }
                                }
                            }
                            // clear plus addAll keeps the same list instance that getCachedItems
                            // has already handed out.
                            tasks.clear()
                            tasks.addAll(list)
                            callback.onLoadSuccess(list)
                        } else {
                            callback.onLoadFail()
                        }
                    } catch (e: Exception) {
                        callback.onLoadFail()
                    }
                    return
                }
                // Reached only when the response is null.
                callback.onLoadFail()
            }

            override fun onCodeError(what: Int, response: Response<String>?) {
                callback.onLoadFail()
            }

            override fun onRequestFailed(what: Int, response: Response<String>?) {
                callback.onLoadFail()
            }
        })
    }

}
