/*
 * Wraps each user-level and medal endpoint of UserLevelServices in a callback function that
 * reports a success flag, the parsed body and any HttpException. Each function resolves the core
 * base URL, takes header data from getBaseHeader, and builds a fresh BaseApiProxy with
 * NewApiErrorHandler, a 5 * 1000 timeout, the OkHttp client from getOk and FastJson conversion. It
 * then issues one service call and forwards the outcome. The object keeps no fields, so calls do
 * not depend on each other or on their order. Two functions differ: the silent reward call adds a
 * timestamp header and a signature, and the time progress call stores one flag in LoginUtils
 * before it reports.
 */
package com.zj.provider.service.user_level.api

import com.alibaba.fastjson.JSONObject
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.zj.api.base.BaseApiProxy
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getCoreUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.common.toMd5
import com.zj.provider.service.user_level.beans.MoreRewardInfo
import com.zj.provider.service.user_level.beans.SilentRewardResult
import com.zj.provider.service.user_level.beans.TimeProgressConfig
import com.zj.provider.service.user_level.beans.UpgradeMedalLevelResult
import com.zj.provider.service.user_level.beans.UpgradeRewardLevelResult
import com.zj.provider.service.user_level.beans.UserMedalInfo
import com.zj.provider.service.user_level.beans.VoteRewardResult
import com.zj.provider.service.user_level.beans.config.GlobalPrivilegeConfig
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

object UserMedalLevelApi {


    /**
     * 获取用户视频勋章信息
     */
    fun getVideoMedalInfo(result: (result: Boolean, UserMedalInfo?, error: HttpException?) -> Unit) {
        // The url and header are bound once, so the same values feed both the proxy's
        // baseUrl/header and the getOk client below.
        getCoreUrl().let { url ->
            getBaseHeader().let { header ->
                BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                        .baseUrl(url)
                        .header(header)
                        .timeOut(5 * 1000)
                        .build(object : ApiFactory<UserLevelServices>() {

                            override val debugAble: Boolean = true
                            // This is a getter, so getOk(url, header) runs each time the property
                            // is read rather than once per proxy.
                            override val getOkHttpClient: OkHttpClient?
                                get() = getOk(url, header)
                            // Also a getter: each read calls FastJsonConverterFactory.create()
                            // again.
                            override val getJsonConverter: Converter.Factory?
                                get() = FastJsonConverterFactory.create()

                        }).request({
                            // The first lambda of request picks the service method to call. The
                            // second gets the success flag, the body or null, and the
                            // HttpException or null, and passes them to the caller unchanged.
                            it.getVideoMedalInfo()
                        }, { b: Boolean, info: UserMedalInfo?, exception: HttpException? ->
                            result(b, info, exception)
                        })
            }
        }
    }

    /**
     * 提交勋章等级升级
     */
    fun commitMedalLevelUpgrade(
        result: (result: Boolean,
                 upgradeMedalLevelResult: UpgradeMedalLevelResult?,
                 error: HttpException?) -> Unit) {
        getCoreUrl().let { url ->
            getBaseHeader().let { header ->
                BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                        .baseUrl(url)
                        .header(header)
                        .timeOut(5 * 1000)
                        .build(object : ApiFactory<UserLevelServices>() {

                            override val debugAble: Boolean = true
                            override val getOkHttpClient: OkHttpClient?
                                get() = getOk(url, header)
                            override val getJsonConverter: Converter.Factory?
                                get() = FastJsonConverterFactory.create()

                        }).request({
                            // upgradeMedalLevel takes no arguments, so nothing from the caller
                            // goes into this request except what the shared base header carries.
                            it.upgradeMedalLevel()
                        }, { b: Boolean, upgradeResult: UpgradeMedalLevelResult?, exception: HttpException? ->
                            result(b, upgradeResult, exception)
                        })
            }
        }
    }


    /**
     * 获取更多奖励信息列表
     */
    fun getMoreRewardInfo(
        result: (result: Boolean, list: List<MoreRewardInfo>?, error: HttpException?) -> Unit) {
        getCoreUrl().let { url ->
            getBaseHeader().let { header ->
                BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                        .baseUrl(url)
                        .header(header)
                        .timeOut(5 * 1000)
                        .build(object : ApiFactory<UserLevelServices>() {

                            override val debugAble: Boolean = true
                            override val getOkHttpClient: OkHttpClient?
                                get() = getOk(url, header)

                            override val getJsonConverter: Converter.Factory?
                                get() = FastJsonConverterFactory.create()

                        }).request({
                            // The list in the callback is typed nullable, so callers must handle a
                            // null list as well as an empty one.
                            it.getMoreRewardInfo()
                        }, { b: Boolean, list: List<MoreRewardInfo>?, exception: HttpException? ->
                            result(b, list, exception)
                        })
            }
        }
    }


    /**
     * 带签名领取静默特权奖励
     */
    fun getSilentPrivilegeReward(rewardNum: Int,
                         result: (result: Boolean, rewardResult: SilentRewardResult?, error: HttpException?) -> Unit) {

        // Unlike the other functions, this one reads the header map eagerly so that it can merge
        // in the timestamp. A failure here is caught: the caller gets false with a null payload
        // and a null error, and no request is sent.
        val baseHeader = try {
            getBaseHeader().headers()
        } catch (e: Exception) {
            result.invoke(false, null, null)
            //基础header获取失败，不进行后续访问
            return
        }
        // The timestamp is captured once, so the timeStamp header and the signature below are
        // built from the identical string.
        val timeStamp = "${System.currentTimeMillis()}"

        //变更header
        val header = object : HeaderProvider {
            // Each call returns a new map. Kotlin's map-plus-pair adds "timeStamp", or replaces an
            // existing "timeStamp" entry from the base header.
            override fun headers(): Map<out String, String> {
                return baseHeader + ("timeStamp" to timeStamp)
            }
        }

        //签名生成
        val sign = "$timeStamp;${RequestHeaderInfoUtils.versionName};${LoginUtils.userId};silent"

        // The signed string joins timeStamp, versionName, userId and the literal silent with
        // semicolons, in that order, and passes the result through toMd5. Changing the order, the
        // separator or the timestamp source changes the resulting value.
        val signMD5 = sign.toMd5()

        // Only the URL is resolved here. The custom header provider is passed to both .header and
        // getOk, so the client and the proxy carry the timestamped headers.
        getCoreUrl().let { url ->
            BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                    .baseUrl(url)
                    .header(header)
                    .timeOut(5 * 1000)
                    .build(object : ApiFactory<UserLevelServices>() {

                        override val debugAble: Boolean = true
                        override val getOkHttpClient: OkHttpClient?
                            get() = getOk(url, header)


                        override val getJsonConverter: Converter.Factory?
                            get() = FastJsonConverterFactory.create()

                    }).request({
                        // The signature and rewardNum go to the service as call arguments, while
                        // the timestamp travels only in the header.
                        it.getSilentPrivilegeReward(signMD5, rewardNum)
                    }, { b: Boolean, rewardResult: SilentRewardResult?, exception: HttpException? ->
                        result(b, rewardResult, exception)
                    })
        }
    }


    /**
     * 奖励等级升级
     */
    fun commitRewardUpgrade(type: Int,
                            result: (result: Boolean, upgradeResult: UpgradeRewardLevelResult?, error: HttpException?) -> Unit) {
        getCoreUrl().let { url ->
            getBaseHeader().let { header ->
                BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                        .baseUrl(url)
                        .header(header)
                        .timeOut(5 * 1000)
                        .build(object : ApiFactory<UserLevelServices>() {

                            override val debugAble: Boolean = true
                            override val getOkHttpClient: OkHttpClient?
                                get() = getOk(url, header)
                            override val getJsonConverter: Converter.Factory?
                                get() = FastJsonConverterFactory.create()

                        }).request({
                            // type is passed to upgradeRewardLevel unchanged; no range check is
                            // done here.
                            it.upgradeRewardLevel(type)
                        }, { b: Boolean, upgradeResult: UpgradeRewardLevelResult?, exception: HttpException? ->
                            result(b, upgradeResult, exception)
                        })
            }
        }
    }

    /**
     * 获取全局特权配置信息
     */
    fun getGlobalPrivilegeConfig(result: (result: Boolean, config: GlobalPrivilegeConfig?, error: HttpException?) -> Unit) {
        getCoreUrl().let { url ->
            getBaseHeader().let { header ->
                BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                        .baseUrl(url)
                        .header(header)
                        .timeOut(5 * 1000)
                        .build(object : ApiFactory<UserLevelServices>() {

                            override val debugAble: Boolean = true
                            override val getOkHttpClient: OkHttpClient?
                                get() = getOk(url, header)

                            override val getJsonConverter: Converter.Factory?
                                get() = FastJsonConverterFactory.create()

                        }).request({
                            // The config body is forwarded as is; nothing is cached or stored by
                            // this function.
                            it.getGlobalPrivilegeConfig()
                        }, { b: Boolean, bean: GlobalPrivilegeConfig?, exception: HttpException? ->
                            result(b, bean, exception)
                        })
            }
        }
    }



    /**
     * 获取时间进度配置信息，成功时存储免费币特权开关
     */
    fun getTimeProgressConfigInfo(type: Int,
                                  result: ((result: Boolean, config: TimeProgressConfig?) -> Unit)? = null) {
        // result defaults to null. A caller can therefore call this only to refresh the stored
        // flag and ignore the response.
        getCoreUrl().let { url ->
            getBaseHeader().let { header ->
                BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                        .baseUrl(url)
                        .header(header)
                        .timeOut(5 * 1000)
                        .build(object : ApiFactory<UserLevelServices>() {

                            override val debugAble: Boolean = true
                            override val getOkHttpClient: OkHttpClient?
                                get() = getOk(url, header)
                            override val getJsonConverter: Converter.Factory?
                                get() = FastJsonConverterFactory.create()

                        }).request({
                            it.getTimeProgressConfigInfo(type)
                        }, { b: Boolean, config: TimeProgressConfig?, exception: HttpException? ->
                            //存储配置信息（免费币特权项）
                            if (b && config != null) {
                                LoginUtils.showFreeCoinsPrivilege = config.openPointsWall
                            }
                            // The callback for this function has no error parameter, and the
                            // HttpException is dropped here.
                            result?.invoke(b, config)
                        })
            }
        }
    }


    /**
     * 进行投票获得奖励
     */
    fun getVoteReward(type: Int,
                      result: (result: Boolean, voteRewardResult: VoteRewardResult?, error: HttpException?) -> Unit) {
        getCoreUrl().let { url ->
            getBaseHeader().let { header ->
                BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                        .baseUrl(url)
                        .header(header)
                        .timeOut(5 * 1000)
                        .build(object : ApiFactory<UserLevelServices>() {

                            override val debugAble: Boolean = true
                            override val getOkHttpClient: OkHttpClient?
                                get() = getOk(url, header)
                            override val getJsonConverter: Converter.Factory?
                                get() = FastJsonConverterFactory.create()

                        }).request({
                            // type is passed to getVoteReward unchanged, and the reply goes
                            // straight to the caller.
                            it.getVoteReward(type)
                        }, { b: Boolean, bean: VoteRewardResult?, e: HttpException? ->
                            result(b, bean, e)
                        })
            }
        }
    }


    /**
     * 查询用户当前是否可以升级
     */
    fun queryUserUpdateState(result: ((result: Boolean, enableUpgrade: Boolean, error: HttpException?) -> Unit)) {
        getCoreUrl().let { url ->
            getBaseHeader().let { header ->
                BaseApiProxy(UserLevelServices::class.java, NewApiErrorHandler)
                        .baseUrl(url)
                        .header(header)
                        .timeOut(5 * 1000)
                        .build(object : ApiFactory<UserLevelServices>() {

                            override val debugAble: Boolean = true
                            override val getOkHttpClient: OkHttpClient?
                                get() = getOk(url, header)

                            override val getJsonConverter: Converter.Factory?
                                get() = FastJsonConverterFactory.create()

                        }).request({
                            // The service returns a raw JSONObject rather than a bean, so the
                            // single field is read by key below.
                            it.queryUserUpdateCurrent()
                        }, { b: Boolean, json: JSONObject?, e: HttpException? ->
                            result.invoke(b, json?.get("enableUpgrade") as? Boolean ?: false, e)
                        })
            }
        }
    }

}
