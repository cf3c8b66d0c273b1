/*
 * Adds configuration to the status logic: a Setting for the unit, taken from the repository or, if
 * none exists, the default for the subclass's ad type, plus a Template read from
 * TemplateRepository. refreshTemplateIfStale checks the template's age and, once it is older than
 * one hour, fetches a new one over HTTP. A successful parse is passed to
 * TemplateRepository.onChange, while failed or malformed responses leave the stored template
 * unchanged.
 */
package com.alrebex.core

import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.entity.Template
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.cache.database.repository.TemplateRepository
import com.alrebex.constants.RAdType
import com.alrebex.http.HttpClient
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.ParamsTool
import org.json.JSONObject

internal abstract class AdStrategyController(private val unitId: String) :
    AdStatusController(unitId) {

    abstract fun getAdType(): Int

    /**
     * The lookup runs on the first getSetting call, not at construction, which keeps the abstract
     * getAdType call out of the superclass constructor, where subclass fields are not yet set. An
     * unknown ad type throws at that first call.
     */
    private val settingLazy = lazy {
        val setting = SettingRepository.getSettingByUnitId(unitId)
        setting ?: when (getAdType()) {
            RAdType.NATIVE -> SettingRepository.getSettingByDefaultNative()
            RAdType.REWARD_VIDEO -> SettingRepository.getSettingByDefaultRewardVideo()
            RAdType.INTERSTITIAL -> SettingRepository.getSettingByDefaultInterstitial()
            RAdType.BANNER -> SettingRepository.getSettingByDefaultBanner()
            RAdType.SPLASH -> SettingRepository.getSettingByDefaultSplash()
            RAdType.NATIVE_ICON -> SettingRepository.getSettingByDefaultNativeIcon()
            RAdType.FLOWICON -> SettingRepository.getSettingByDefaultFlowIcon()
            else -> throw IllegalArgumentException(
                "Undefined ad type when get unit setting." +
                        "The unitId is $unitId and adType is ${getAdType()}"
            )
        }
    }

    private fun requestTemplateFromServer() {
        HttpClient.request(
            url = "https://settings.adsdk.example/ad/v1",
            param = ParamsTool.structureUnitParams(unitId),
            callback = object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    response?.get()?.let {
                        try {
                            JSONObject(it).apply {
                                // Only status 1 is applied. A missing status reads as 2 and is
                                // ignored, and parse exceptions are caught below.
                                if (optInt("status", 2) == 1) {
                                    TemplateParser().parse(
                                        unitId,
                                        optJSONObject("data")
                                    )?.let { template ->
                                        TemplateRepository.onChange(template)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                override fun onCodeError(what: Int, response: Response<String>?) {
                }

                override fun onRequestFailed(what: Int, response: Response<String>?) {
                }

            })
    }

    protected fun getTemplate(): Template = TemplateRepository.getTemplateByUnitId(unitId)

    protected fun getSetting(): Setting = settingLazy.value

    protected fun refreshTemplateIfStale() {
        try {
            val delay = System.currentTimeMillis() - getTemplate().templateTime
            // One hour is 3,600,000 ms. For example, a templateTime 61 minutes old gives a delay
            // of 3,660,000 and triggers a request.
            if (delay > 1 * 60 * 60 * 1000) {
                requestTemplateFromServer()
            }
        } catch (e: Exception) {
            RXLogUtil.e("An error occurred while requesting the template, error: ${e.message}")
        }
    }
}
