package com.zj.api.interfaces

import okhttp3.OkHttpClient
import retrofit2.Converter

/**
 * What an api of service [S] is built with: a null client or converter leaves the default.
 */
abstract class ApiFactory<S> {

    open val debugAble: Boolean = false

    open val getJsonConverter: Converter.Factory? = null

    open val getOkHttpClient: OkHttpClient? = null
}
