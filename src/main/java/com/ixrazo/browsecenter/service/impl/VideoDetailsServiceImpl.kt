/*
 * Implements VideoDetailsService by passing each call unchanged to an injected
 * VideoDetailsRepository and returning the repository's rx Observable as is. It does no caching,
 * mapping or error handling of its own. The repository is its only state, so the order in which
 * its methods are called doesn't matter here.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.VideoDetailsRepository
import com.ixrazo.browsecenter.service.VideoDetailsService

import javax.inject.Inject

import rx.Observable

class VideoDetailsServiceImpl @Inject constructor() : VideoDetailsService {


    @Inject
    lateinit var repository: VideoDetailsRepository

    override fun appOssWatermark(userid: Int, token: String, pid: Int): Observable<String> {
        return repository.appOssWatermark( userid ,  token ,  pid )
    }

    /**
     * This overload is keyed only by sourceId and takes no user id or token.
     */
    override fun appOssWatermark(sourceId: String): Observable<String> {
        return repository.appOssWatermark( sourceId )
    }

    override fun appOssVideoRemove(pid: Int): Observable<String> {
        return repository.appOssVideoRemove( pid  )
    }

    override fun appOssVideoLog(pid: Int, status: Int, downloadTime: Int): Observable<String> {
        return repository.appOssVideoLog( pid ,  status , downloadTime )
    }


    override fun getVideoDataByPid(userid: Int, token: String, pid: String): Observable<String> {
        return repository.getVideoDataByPid(userid , token, pid)
    }

    override fun getVideoDataBySid(id: String): Observable<String> {
        return repository.getVideoDataBySid(id)
    }

    override fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int): Observable<String> {
        // The repository method is named in the singular, submitBadProduct, and bprid is passed
        // through as its fourth argument.
        return repository.submitBadProduct(uid , token, pid, bprid )
    }

    /**
     * Unlike the other calls, favorite and unfavorite emit Boolean rather than String.
     */
    override fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean> {
        return repository.productsFavorite(userid , token, productid )
    }

    override fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean> {
        return repository.productsDelFavorite(userid , token, productid )
    }

    override fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return repository.behaviorEvent(eventType,sourceId,pid)
    }

    override fun submitLike(uid: Int, token: String, pid: Int): Observable<String> {
        return repository.submitLike(uid , token, pid  )
    }

    override fun submitNoLike(uid: Int, token: String, pid: Int): Observable<String> {
        return repository.submitNoLike(uid , token, pid  )
    }

    override fun videoAccusationSend(sourceId: String, memo: String): Observable<String> {
        return repository.videoAccusationSend(sourceId , memo)
    }

    override fun valueIncomeVideo(sourceId: String): Observable<String> {
        return repository.valueIncomeVideo(sourceId)
    }
}
