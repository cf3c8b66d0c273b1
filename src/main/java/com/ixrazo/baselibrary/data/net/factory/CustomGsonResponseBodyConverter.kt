/*
 * Turns an HTTP response body into T in two passes. The body is read as text and rebuilt into a
 * known wrapper JSON according to isType, and that JSON is then parsed by the adapter for T.
 * value.string() consumes the body once, and the finally block closes it even when parsing throws.
 */
package com.ixrazo.baselibrary.data.net.factory

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.ixrazo.baselibrary.common.ElvaRixConstant.CustomConstant
import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import com.ixrazo.baselibrary.data.protocol.BaseNewResp
import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

/**
 * Rewraps the raw response into the response bean chosen by [isType]
 * before parsing it with [adapter].
 */
class CustomGsonResponseBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>,
        private val isType: Int
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        try {
            // Each when branch must assign json exactly once, since it is a val that is read after
            // the when.
            val json: String
            when (isType) {
                CustomConstant.isDebugLoacl -> {
                    // A plain Gson parses the raw bean, and data is then reserialized on its own,
                    // so the outer JSON holds it as a string. For example,
                    // {"code":1,"data":{"a":1}} becomes "data":"{\"a\":1}", so T's data field must
                    // accept a string.
                    val result = Gson().fromJson(value.string(), BaseResp::class.java)
                    result.run {
                        json = gson.toJson(BaseResp<Any>(code, msg, gson.toJson(data), date))
                    }
                }
                CustomConstant.isDebugFeed -> {
                    val result = Gson().fromJson(value.string(), BaseNewResp::class.java)
                    result.run {
                        json = gson.toJson(BaseNewResp<Any>(status, msg, gson.toJson(data), date))
                    }
                }
                CustomConstant.isGetCdn -> {
                    //特殊获取cdn配置
                    val data = value.string()
                    // The whole raw body, whatever its format, becomes data with code 1, message
                    // "success" and date 0.
                    val result = BaseResp<String>(1, "success", data, 0L)
                    json = gson.toJson(result)
                }
                CustomConstant.isGetGame -> {
                    val result = Gson().fromJson(value.string(), BaseGameResp::class.java)
                    // A null message becomes "", and a null data becomes "" rather than the string
                    // "null".
                    json = gson.toJson(BaseGameResp(
                            result.code,
                            result.message ?: "",
                            if (result.data != null) {
                                gson.toJson(result.data)
                            } else ""
                    ))
                }
                CustomConstant.isUgcDownApi -> {
                    val data = value.string()
                    // As in the CDN case, the raw body is stored unparsed as data, here with code
                    // 200 and an empty message.
                    val result = BaseUgcDownUrlResp(200, "", data)
                    json = gson.toJson(result)
                }
                else -> {
                    json = ""
                }
            }

            // The rebuilt JSON is written and read back as UTF-8, whatever the response's charset.
            val stream = ByteArrayInputStream(json.toByteArray())
            val reader = InputStreamReader(stream, Charsets.UTF_8)
            val jsonReader = gson.newJsonReader(reader)

            return adapter.read(jsonReader)
        } finally {
            value.close()
        }

    }
}
