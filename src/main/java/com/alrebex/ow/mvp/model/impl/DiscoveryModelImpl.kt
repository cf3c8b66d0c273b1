/*
 * Requests a page of offer items from a remote endpoint, then parses, sorts and filters them
 * before handing them to the caller's callbacks. loadDiscoveryList builds the request and passes a
 * DiscoveryResponseListener to HttpClient. On a response, the listener parses the JSON, writes
 * play-time limits into the shared PlayTimeManager, sorts the items by reward, and calls back into
 * its owner's runInterceptors to filter them. It reports the outcome through either success or
 * error. reportClick saves a clicked item as an UnActionTask in the repository and makes no
 * network call.
 */
package com.alrebex.ow.mvp.model.impl

import android.content.Context
import com.alrebex.http.HttpClient
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.cache.repository.UnActionTaskRepository
import com.alrebex.ow.core.manager.PlayTimeManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.DiscoveryModel
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.model.impl.interceptor.discovery.DiscoveryFilterChain
import com.alrebex.ow.mvp.model.impl.interceptor.discovery.UninstalledAppInterceptor
import com.alrebex.ow.mvp.model.impl.interceptor.discovery.UsageEventInterceptor
import com.alrebex.ow.mvp.model.impl.interceptor.discovery.UsageStatsFilterInterceptor
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.ow.tools.RequestParams
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

class DiscoveryModelImpl : DiscoveryModel {

    companion object {
        /**
         * The error codes are: CODE_EMPTY when "data" is missing or "ad_info" is absent or empty,
         * CODE_NO_CONTENT when the interceptors remove every item, and CODE_ERROR for transport
         * failures, a non-1 status or any exception while parsing.
         */
        const val CODE_EMPTY = 30001
        const val CODE_NO_CONTENT = 30002
        const val CODE_ERROR = 30003
    }

    override fun loadDiscoveryList(
        context: Context,
        owConfig: OWConfig,
        userId: String,
        offset: Int,
        hasUsageStatsPermission: Boolean,
        success: (List<DiscoveryItem>, List<DiscoveryItem>) -> Unit,
        error: (Int, List<DiscoveryItem>?) -> Unit
    ) {
        val url = "https://api.offerwall-sdk.example/sdk/v3"
        // The `!!` throws before any request is sent if the config has no unit id, so callers must
        // set it first.
        val params = RequestParams.adRequestParams(owConfig.unitIdValue!!, userId, owConfig.adTypeValue, offset, hasUsageStatsPermission)
        HttpClient.request(url, params, DiscoveryResponseListener(error, this, context, success))
    }

    /**
     * Only UninstalledAppInterceptor receives the input list, and the other two get just the
     * context. The interceptors run in the order they are added. The result is whatever the chain
     * has put into finalList by the time proceed() returns.
     */
    private fun runInterceptors(context: Context, result: List<DiscoveryItem>): List<DiscoveryItem> {
        val finalList = ArrayList<DiscoveryItem>()
        val interceptors = ArrayList<Interceptor2>()
        interceptors.add(UninstalledAppInterceptor(context, result))
        interceptors.add(UsageStatsFilterInterceptor(context))
        interceptors.add(UsageEventInterceptor(context))
        val responseFilterChain = DiscoveryFilterChain(finalList, interceptors)
        responseFilterChain.proceed()
        return finalList
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds the model explicitly in
     * owner to reach the private runInterceptors.
     */
    class DiscoveryResponseListener(
        private val error: (Int, List<DiscoveryItem>?) -> Unit,
        private val owner: DiscoveryModelImpl,
        private val context: Context,
        private val success: (List<DiscoveryItem>, List<DiscoveryItem>) -> Unit
    ) : RCustomResponseListener<String>() {

        // Orders items by total reward, highest first
        private class ScoreDescComparator : Comparator<DiscoveryItem> {
            override fun compare(first: DiscoveryItem, second: DiscoveryItem): Int {
                // The arguments are swapped compared with an ascending sort. For example, with
                // rewards 5 and 9, compareValues(9, 5) is positive, so the item worth 9 comes
                // first.
                return kotlin.comparisons.compareValues(second.totalReward, first.totalReward)
            }
        }

        /**
         * Transport-level failures pass null as the list, while failures after the body is read
         * pass originList, which may be empty.
         */
        override fun onCodeError(what: Int, response: Response<String>?) {
            error(CODE_ERROR, null)
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            error(CODE_ERROR, null)
        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            // If the response is null, neither success nor error is called.
            response?.let {
                val result = it.get()
                var originList : MutableList<DiscoveryItem> = ArrayList()
                try {
                    val jsonObject = JSONObject(result)
                    // A missing status defaults to 2, so only an explicit 1 counts as success.
                    val status = jsonObject.optInt("status", 2)
                    if (status != 1) {
                        error(CODE_ERROR, originList)
                        return
                    }
                    val dataObj = jsonObject.optJSONObject("data")
                    if (dataObj == null) {
                        error(CODE_EMPTY, originList)
                        return
                    }

                    // These shared values are written before ad_info is checked, so they update
                    // even when the result ends in CODE_EMPTY. total_play_time defaults to 1 and
                    // day_end_time defaults to 0.
                    PlayTimeManager.countdown = dataObj.optLong("day_end_time")
                    PlayTimeManager.globalAvailableTime = dataObj.optLong("total_play_time", 1)
                    val dataArr = dataObj.optJSONArray("ad_info")
                    if (dataArr == null || dataArr.length() <= 0) {
                        error(CODE_EMPTY, originList)
                    } else {
                        val jsonCount = dataArr.length()
                        for (i in 0 until jsonCount) {
                            val jsonObj = dataArr.optJSONObject(i)
                            val item = DiscoveryItem()
                            item.populateFromJson(jsonObj)
                            originList.add(item)
                        }
                        // sortedWith returns a new list. From here on originList is this sorted
                        // copy, and both callbacks receive it as their second argument.
                        originList = originList.sortedWith(ScoreDescComparator()) as MutableList<DiscoveryItem>
                        val finalList = owner.runInterceptors(context, originList)
                        // When filtering empties the list, the caller still gets the full sorted
                        // list together with CODE_NO_CONTENT.
                        if (finalList.size <= 0) {
                            error(CODE_NO_CONTENT, originList)
                        } else {
                            // The first argument is the filtered list and the second is every
                            // parsed item, sorted by reward.
                            success(finalList, originList)
                        }
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                    error(CODE_ERROR, originList)
                }
            }
        }
    }

    /**
     * If the config has no unit id, the task is saved with an empty string as its unitId.
     */
    override fun reportClick(discoveryItem: DiscoveryItem, owConfig: OWConfig) {
        val unActionTask = UnActionTask().parseFromDiscoveryItem(discoveryItem)
        unActionTask.unitId = owConfig.unitIdValue ?: ""
        UnActionTaskRepository.saveUnActionTask(unActionTask)
    }

}
