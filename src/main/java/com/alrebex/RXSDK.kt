package com.alrebex

import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.http.HttpClient
import com.alrebex.out.RXSdkAd
import com.alrebex.out.RXSdkAdImpl
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.rcommonlib.utils.SpUtils
import com.alrebex.tools.ParamsTool
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * The SDK's entry: init checks the app id with the SDK's setting server and tells the listener, on
 * the main thread, whether the SDK may now load ads.
 */
object RXSDK {

    private const val SP_KEY_UID = "sp_sdk_uid"

    @Volatile
    private var initialized = false

    private var appId: String = ""

    /** Kotlin callers read these as properties; Java and others call the functions below. */
    val isInitialized: Boolean
        @JvmName("initializedValue") get() = initialized

    val appID: String
        @JvmName("appIdValue") get() = appId

    val RXUid: String
        @JvmName("rxUidValue") get() = getRXUid()

    interface RXSDKInitListener {
        fun onSDKInitFailure(error: RXError)

        fun onSDKInitSuccess()
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun getAppID(): String = appId

    /** The loader of the SDK's ads. */
    @JvmStatic
    fun createRXSdkAd(): RXSdkAd = RXSdkAdImpl()

    /**
     * A random id made on the first call and kept in the SDK's preferences, so it lasts across
     * starts.
     */
    @JvmStatic
    @Synchronized
    fun getRXUid(): String {
        val context = RContext.getInstance().context
        var uid = SpUtils.getString(context, Const.SpKeys.SP_SDK, SP_KEY_UID, "")
        if (uid.isEmpty()) {
            uid = UUID.randomUUID().toString()
            SpUtils.putString(context, Const.SpKeys.SP_SDK, SP_KEY_UID, uid)
        }
        return uid
    }

    /**
     * Status 1 from the setting server starts the SDK; 1006 means the app id is not this app's;
     * any other answer, or none, fails. A second init of the same app id after a success succeeds
     * at once.
     */
    @JvmStatic
    fun init(appId: String, listener: RXSDKInitListener?) {
        RSDKInitializer.startIfNeeded()
        if (initialized && appId == this.appId) {
            listener?.onSDKInitSuccess()
            return
        }
        this.appId = appId
        initialized = false
        val params = ParamsTool.structureCommonParams()
        HttpClient.request(Const.ApiUrls.RSTANDARD_SETTING_URL, params, object : RCustomResponseListener<String>() {
            override fun onRequestSucceed(what: Int, response: Response<String>?) {
                try {
                    val json = JSONObject(response?.get() ?: "")
                    when (val status = json.optInt("status", -9999)) {
                        1 -> {
                            // The unit settings that come with the answer are kept for the loads.
                            json.optJSONObject("data")?.optJSONArray("settings")?.let { list ->
                                for (i in 0 until list.length()) {
                                    list.optJSONObject(i)?.let { SettingRepository.updateOrAddSetting(Setting.fromJson(it)) }
                                }
                            }
                            initialized = true
                            RXLogUtil.d("RXSDK init success, appId: $appId")
                            listener?.onSDKInitSuccess()
                        }
                        1006 -> fail(RXError.APP_ID_NOT_MATCH)
                        else -> fail(RXError(status, json.optString("msg", "unknown")))
                    }
                } catch (e: JSONException) {
                    fail(RXError.SERVE_ERROR)
                }
            }

            override fun onCodeError(what: Int, response: Response<String>?) {
                fail(RXError(what, response?.get()))
            }

            override fun onRequestFailed(what: Int, response: Response<String>?) {
                fail(RXError(RXError.INIT_FAILED.code, response?.exception?.message ?: RXError.INIT_FAILED.msg))
            }

            private fun fail(error: RXError) {
                RXLogUtil.e("RXSDK init failure: $error")
                listener?.onSDKInitFailure(error)
            }
        })
    }
}
