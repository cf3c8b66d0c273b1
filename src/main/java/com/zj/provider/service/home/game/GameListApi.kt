/*
 * Wraps each call of GameListService in a one-shot request to the game server and reports the
 * outcome through a caller-supplied callback. Every method reads the game base URL and headers
 * once, builds a fresh BaseApiProxy with NewApiErrorHandler, those headers and a timeout of 5000,
 * and supplies an ApiFactory whose OkHttp client and FastJson converter come from the same two
 * values. The two category calls parse the response's data again with Gson before calling back,
 * and most of the others pass the response through unchanged. trackGameEnterGame yields the
 * trackId that trackGameLeaveGame later takes.
 */
package com.zj.provider.service.home.game

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.BaseGameResp
import com.zj.provider.api.base.getGameHeader
import com.zj.provider.api.base.getGameUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.home.game.bean.GameCategoryBean
import com.zj.provider.service.home.game.bean.GameTaskBean
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

/**
 * The object holds no fields, so nothing is shared between calls: each method builds its own proxy
 * and factory every time it runs.
 */
internal object GameListApi {
    fun getGameList(result: (boolean: Boolean, result: List<GameCategoryBean>?, error: HttpException?) -> Unit?) {
        // The URL and headers go into locals so that the proxy's baseUrl and header and the client
        // from getOk are built from the same values, even if getGameUrl or getGameHeader would
        // return something different by the time the client is requested.
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                // This is a custom getter, so getOk runs again each time the factory reads the
                // property instead of once when the object is created.
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                // Retrofit decodes the body with the FastJson converter; the Gson call below is a
                // second pass over the data field only.
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.getGameList() }) { boolean, resp, error ->
                val type =
                    object : TypeToken<List<GameCategoryBean>>() {}.type
                // Gson parses the response's data field into the list, and the anonymous TypeToken
                // subclass keeps the generic element type GameCategoryBean, which a plain List
                // class would lose to erasure.
                val list = Gson().fromJson<List<GameCategoryBean>>(resp?.data, type)
                // The flag and error from the request pass through untouched; only the payload is
                // swapped for the parsed list.
                result(boolean, list, error)
            }
    }

    /**
     * Follows the same flow as getGameList, but categoryId selects one category and data is parsed
     * by class into a single GameCategoryBean, which needs no TypeToken because the target type is
     * not generic.
     */
    fun getGameCategoryList(
        categoryId: Int,
        result: (boolean: Boolean, result: GameCategoryBean?, error: HttpException?) -> Unit?
    ) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.getGameCategoryList(categoryId) }) { boolean, resp, error ->
                result(
                    boolean,
                    Gson().fromJson<GameCategoryBean>(resp?.data, GameCategoryBean::class.java),
                    error
                )
            }
    }

    /**
     * Hands back the BaseGameResp<String> exactly as the request delivered it, so the caller
     * decodes its data itself.
     */
    fun gameIndex(result: (boolean: Boolean, BaseGameResp<String>?, error: HttpException?) -> Unit?) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.gameIndex() }) { boolean, resp, error -> result(boolean, resp, error) }
    }

    /**
     * The key is forwarded unchanged to the service, and the response reaches the callback as is,
     * as in gameIndex.
     */
    fun gameByKey(key: String, result: (boolean: Boolean, BaseGameResp<String>?, error: HttpException?) -> Unit?) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.gameByKey(key) }) { boolean, resp, error -> result(boolean, resp, error) }
    }

    /**
     * Both ccUserId and ccToken go unchanged into the service's login call, and the raw response
     * is handed back without parsing.
     */
    fun gameUserLogin(
        ccUserId: String,
        ccToken: String,
        result: (boolean: Boolean, BaseGameResp<String>?, error: HttpException?) -> Unit?
    ) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.gameUserLogin(ccUserId, ccToken) }) { boolean, resp, error -> result(boolean, resp, error) }
    }

    /**
     * The service already types this response as BaseGameResp<GameTaskBean>, so no Gson step is
     * needed before calling back.
     */
    fun getTaskList(
        result: (boolean: Boolean, BaseGameResp<GameTaskBean>?, error: HttpException?) -> Unit?
    ) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.getTaskList() }) { boolean, resp, error -> result(boolean, resp, error) }
    }

    /**
     * Forwards both ids to the service's rewardTask and delivers the response to the callback
     * unchanged.
     */
    fun rewardTask(
        activityId: Int,
        activityGroudId: Int,
        result: (boolean: Boolean, BaseGameResp<String>?, error: HttpException?) -> Unit
    ) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.rewardTask(activityId, activityGroudId) }) { boolean, resp, error -> result(boolean, resp, error) }
    }

    /**
     * The userId and token are sent as given, and the caller receives the undecoded
     * BaseGameResp<String>.
     */
    fun getUserSelfInfo(
        userId: Int,
        token: String,
        result: (boolean: Boolean, BaseGameResp<String>?, error: HttpException?) -> Unit?
    ) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.getUserSelfInfo(userId, token) }) { boolean, resp, error -> result(boolean, resp, error) }
    }

    /**
     * request gets no result lambda here, so the outcome of the upload is never returned to
     * whoever calls this method.
     */
    fun uploadTaskStatus(gameId: String, taskType: Int, taskNum: Int) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.uploadTaskStatus(gameId, taskType, taskNum) })
    }

    /**
     * 上传游戏id  开始游戏 结束游戏使用同一trackId
     */
    fun trackGameEnterGame(
        token: String,
        game: String,
        result: (boolean: Boolean, tackId: String?, error: HttpException?) -> Unit?
    ) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({ it.trackGameEnterGame(token, game) }) { boolean, it, e ->
                val tackId = it?.data?.get("trackId")?.toString()
                // The trackId is looked up by key in the response's data and turned into text; if
                // the response, its data or the key is absent, tackId is null and is still
                // delivered along with the flag and error. For example, data holding trackId 42
                // gives "42".
                result(boolean, tackId, e)
            }
    }

    /**
     * Ends the session that trackGameEnterGame opened; trackId should be the value that call
     * delivered, so that entering and leaving share one id.
     */
    fun trackGameLeaveGame(
        token: String,
        trackId: String
    ) {
        val gameUrl = getGameUrl()
        val gameHeader = getGameHeader()
        BaseApiProxy(GameListService::class.java, NewApiErrorHandler).baseUrl(gameUrl)
            .header(gameHeader)
            .timeOut(5000)
            .build(object : ApiFactory<GameListService>() {
                override val debugAble: Boolean = true

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(gameUrl, gameHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .request({
                // As in uploadTaskStatus, no result lambda is passed, so the caller never learns
                // whether the leave call succeeded.
                it.trackGameLeaveGame(token, trackId)
            })
    }
}
