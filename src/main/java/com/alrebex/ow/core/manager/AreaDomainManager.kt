/*
 * Keeps a domain value fetched from the server, both in memory and in the database under one fixed
 * id, and uses it to rewrite URLs. refreshAreaDomain reads the cached record, memory first and
 * then the database, and requests a new one when none exists or its updateTime has passed.
 * updateTime is an expiry timestamp. Only a response with status 1 and a non-empty domain is saved
 * to the repository and replaces the in-memory copy. Any other response, error or exception leaves
 * the existing cache as it was.
 */
package com.alrebex.ow.core.manager

import android.text.TextUtils
import com.alrebex.Const
import com.alrebex.http.HttpClient
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.cache.repository.AreaDomainRepository
import com.alrebex.ow.tools.RequestParams
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

object AreaDomainManager {

    private const val areaDomainId = "rx_area_domain"

    /**
     * Filled lazily by getCachedAreaDomain. A null database result is not remembered, so each call
     * queries the database again until a record exists.
     */
    private var cachedAreaDomain: AreaDomain? = null

    fun fixDomainUrl(originalUrl: String): String {
        // With no cached domain, the URL is returned unchanged.
        return getCachedAreaDomain()?.fixDomain(originalUrl) ?: originalUrl
    }

    fun refreshAreaDomain(userId: String) {
        // Falls back to 720 minutes (12 hours) when the settings lookup yields null.
        val areaDomainCacheTime = RXWallImpl.instance.oWSetting?.areaDomainCacheTime ?: 720

        val cache = getCachedAreaDomain()

        if (cache == null) {
            requestAreaDomain(userId, areaDomainCacheTime.toLong())
        } else {
            // updateTime stores when the record expires, not when it was saved, so a refresh is
            // requested only after that moment.
            if (System.currentTimeMillis() > cache.updateTime)  {
                requestAreaDomain(userId, areaDomainCacheTime.toLong())
            }
        }
    }

    fun getCachedAreaDomain(): AreaDomain? {
        if (cachedAreaDomain != null) {
            return cachedAreaDomain
        }
        cachedAreaDomain = AreaDomainRepository.getAreaDomainById(areaDomainId)
        return cachedAreaDomain
    }

    // areaDomainCacheTime is given in minutes
    private fun requestAreaDomain(userId: String, areaDomainCacheTime: Long) {
        HttpClient.request("https://sdk.example/v2/get_area_domain", RequestParams.userParams(userId), object: RCustomResponseListener<String>() {
            override fun onRequestSucceed(what: Int, response: Response<String>?) {
                if (response != null) {
                    try {
                        val jobj = JSONObject(response.get())
                        // A missing status defaults to 2, so only an explicit status of 1 goes on
                        // to parse data.
                        if (jobj.optInt("status", 2) != 1) {
                            return
                        }
                        val dataj = jobj.optJSONObject("data")
                        if (dataj != null) {
                            val domain = dataj.optString("domain")
                            if (!TextUtils.isEmpty(domain)) {
                                val cDomain = AreaDomain().apply {
                                    this.id = areaDomainId
                                    this.domain = domain
                                    // For example, 720 minutes gives 720 * 60 * 1000 = 43,200,000
                                    // ms after the response arrives.
                                    this.updateTime = System.currentTimeMillis() + (areaDomainCacheTime * 60 * 1000)
                                }
                                AreaDomainRepository.saveAreaDomain(cDomain)
                                // The in-memory copy is replaced only after the database write, so
                                // both hold the same record.
                                cachedAreaDomain = cDomain
                            }
                        }
                    } catch (e: Exception) {
                        if (Const.DebugFlags.debug) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Errors and failures are ignored. Any old cache stays in use, and the next
            // refreshAreaDomain call tries again.
            override fun onCodeError(what: Int, response: Response<String>?) {
            }
            override fun onRequestFailed(what: Int, response: Response<String>?) {
            }
        })
    }

}
