package com.ixrazo.baselibrary.data.net

/**
 * The one entry the older screens use for every host: the API ([create]), the game host
 * ([createGame]), the feed host ([createNew]) and file uploads ([createFileLoad]); each hands the
 * service to the factory of its host.
 */
class RetrofitFactory private constructor() {

    companion object {
        @JvmName("instanceOf")
        fun getInstance() = instance

        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }

    fun <T> create(service: Class<T>): T = RetrofitCcApiFactory.instance.create(service)

    fun <T> createGame(service: Class<T>): T = RetrofitCcGameFactory.instance.createGame(service)

    fun <T> createNew(service: Class<T>): T = RetrofitCcFeedFactory.instance.createFeed(service)

    fun <T> createFileLoad(service: Class<T>): T = RetrofitCdnFileFactory.instance.createCdnFileLoad(service)
}
