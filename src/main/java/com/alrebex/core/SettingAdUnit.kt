/*
 * Supplies an ad unit's setting and template from local repositories and refreshes the template
 * from the setting server when it is stale. The setting is looked up once per instance, on the
 * first getSetting call: by unitId, or if absent by a default chosen from the ad type that
 * subclasses report through getAdType. refreshTemplateIfStale compares the cached template time
 * with now and, past three hours, calls requestTemplate. That method parses a status-1 reply and
 * hands the new template to TemplateRepository.onChange; failures are only logged.
 */
package com.alrebex.core

import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.entity.Template
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.cache.database.repository.TemplateRepository
import com.alrebex.constants.AdTypeConstants
import com.alrebex.http.HttpClient
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.ParamsTool
import org.json.JSONObject

abstract class SettingAdUnit(private val unitId: String) : BaseAdUnit(unitId) {

    /**
     * Lazy, so the abstract getAdType runs on the first getSetting call and not during
     * construction; the result is then kept for the instance's life. An unknown ad type throws
     * IllegalArgumentException out of getSetting, and the lookup is retried on the next call.
     */
    private val settingLazy = lazy {
        val settingRepo = SettingRepository
        var setting = settingRepo.getSettingByUnitId(unitId)
        if (setting == null) {
            // AD_TYPE_14, 15 and 16 look up defaults by a key string; the other types use
            // dedicated repository methods.
            setting = when(getAdType()) {
                AdTypeConstants.AD_TYPE_42 -> {
                    settingRepo.getSettingByDefaultNative()
                }
                AdTypeConstants.AD_TYPE_94 -> {
                    settingRepo.getSettingByDefaultRewardVideo()
                }
                AdTypeConstants.AD_TYPE_287 -> {
                    settingRepo.getSettingByDefaultInterstitial()
                }
                AdTypeConstants.AD_TYPE_2 -> {
                    settingRepo.getSettingByDefaultBanner()
                }
                AdTypeConstants.AD_TYPE_3 -> {
                    settingRepo.getSettingByDefaultSplash()
                }
                AdTypeConstants.AD_TYPE_4 -> {
                    settingRepo.getSettingByDefaultNativeIcon()
                }
                AdTypeConstants.AD_TYPE_5 -> {
                    settingRepo.getSettingByDefaultFlowIcon()
                }
                AdTypeConstants.AD_TYPE_14 -> {
                    settingRepo.getSettingByDefault("def_ow_native_icon")
                }
                AdTypeConstants.AD_TYPE_15 -> {
                    settingRepo.getSettingByDefault("def_ow_native")
                }
                AdTypeConstants.AD_TYPE_16 -> {
                    settingRepo.getSettingByDefault("def_ow_flowicon")
                }
                else -> {
                    throw IllegalArgumentException("Undefined ad type when get unit setting.The unitId is $unitId and adType is ${getAdType()}")
                }
            }
        }
        setting
    }

    abstract fun getAdType(): Int

    protected fun refreshTemplateIfStale() {
        // Any exception, including one from the template lookup, is caught and logged, so callers
        // such as load never fail here.
        try {
            val currentTime = System.currentTimeMillis()
            val templateTime = getTemplate().templateTime

            // Refresh once the cached template is older than 3 hours.
            if (currentTime - templateTime > 10800000L) {
                requestTemplate()
            }
        } catch (e: Exception) {
            RXLogUtil.e("An error occurred while requesting the template, error: ${e.message}")
        }
    }

    /**
     * Returns the same per-unit request counter that BiddingAdUnit increments before each bid
     * request.
     */
    protected fun getShowCount(): Int {
        val requestTimesRepo = RequestTimesRepository
        return requestTimesRepo.getRequestTimes(unitId)
    }

    protected fun getTemplate(): Template {
        return TemplateRepository.getTemplateByUnitId(unitId)
    }

    protected fun getSetting(): Setting {
        return settingLazy.value
    }

    /**
     * Until a status-1 reply is parsed, getTemplate keeps returning the old template, so each
     * staleness check in the meantime sends another request.
     */
    private fun requestTemplate() {
        HttpClient.request(
            "https://stsetting.adserver.example/ad/v1",
            ParamsTool.structureUnitParams(unitId),
            object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    if (response != null) {
                        val result = response.get()
                        try {
                            val json = JSONObject(result)
                            // A missing status defaults to 2, so only an explicit 1 can update the
                            // template.
                            val status = json.optInt("status", 2)
                            if (status == 1) {
                                val data = json.optJSONObject("data")
                                val parser = TemplateParser()
                                val template = parser.parse(unitId, data)
                                // A null parse result leaves the stored template unchanged.
                                template?.let {
                                    TemplateRepository.onChange(it)
                                }
                            }
                        } catch (e: Exception) {
                            RXLogUtil.e("An error occurred while parsing the template, error: ${e.message}")
                        }
                    }
                }

                // Failed and error-code replies are ignored; the stale template stays, and the
                // next staleness check retries.
                override fun onRequestFailed(what: Int, response: Response<String>?) {

                }

                override fun onCodeError(what: Int, response: Response<String>?) {

                }

            }
        )
    }
}
