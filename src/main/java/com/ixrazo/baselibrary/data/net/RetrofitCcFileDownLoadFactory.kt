package com.ixrazo.baselibrary.data.net

/** The offline-video (file download) calls; they answer in the API's envelope, on the API host. */
class RetrofitCcFileDownLoadFactory private constructor() {

    companion object {
        @JvmName("instanceOf")
        fun getInstance() = instance

        val instance: RetrofitCcFileDownLoadFactory by lazy { RetrofitCcFileDownLoadFactory() }
    }

    fun <T> createCcFileDownLoad(service: Class<T>): T = RetrofitCcApiFactory.instance.create(service)
}
