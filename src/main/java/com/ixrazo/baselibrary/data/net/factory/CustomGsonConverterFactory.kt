/*
 * Plugs a Gson-based converter pair into Retrofit, holding one Gson instance and the isType mode
 * chosen at creation. Request bodies go to CustomGsonRequestBodyConverter. Each response body goes
 * to CustomGsonResponseBodyConverter with the same isType, which decides how the raw body is
 * rewrapped before parsing.
 */
package com.ixrazo.baselibrary.data.net.factory

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class CustomGsonConverterFactory : Converter.Factory {
    private val gson: Gson?
    private val isType: Int

    companion object {
        /**
         * Create an instance using the given or a default [Gson] instance for conversion.
         */
        @JvmOverloads
        fun create(gson: Gson = Gson(), isType: Int): CustomGsonConverterFactory {
            return CustomGsonConverterFactory(gson, isType)
        }
    }

    /**
     * Create an instance using `gson` for conversion.
     */
    private constructor(gson: Gson, isType: Int) {
        if (gson == null) throw NullPointerException("gson == null")
        this.gson = gson
        this.isType = isType
    }

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<Annotation>?, methodAnnotations: Array<Annotation>?, retrofit: Retrofit?): Converter<*, RequestBody>? {
        // type!! throws if Retrofit passes no type, and the adapter is looked up from the shared
        // Gson on each call.
        val adapter = gson!!.getAdapter(TypeToken.get(type!!))
        return CustomGsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?): CustomGsonResponseBodyConverter<*> {
        val adapter = gson!!.getAdapter(TypeToken.get(type!!))
        return CustomGsonResponseBodyConverter(gson, adapter, isType)
    }
}
