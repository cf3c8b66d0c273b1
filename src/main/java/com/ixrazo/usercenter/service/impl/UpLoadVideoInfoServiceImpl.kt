/*
 * Implements UpLoadVideoInfoService by handing each of its three calls straight to the injected
 * UpLoadVideoInfoRepository and returning the repository's Observable unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UpLoadVideoInfoRepository
import com.ixrazo.usercenter.service.UpLoadVideoInfoService

import javax.inject.Inject

import rx.Observable

class UpLoadVideoInfoServiceImpl @Inject constructor() : UpLoadVideoInfoService {
    @Inject
    lateinit var repository : UpLoadVideoInfoRepository

    override fun videoCheckUpLoad(): Observable<String> {
        return repository.videoCheckUpLoad()
    }

    override fun videoQueryFunnyGroup(): Observable<String> {
        return repository.videoQueryFunnyGroup()
    }

    /**
     * The id is passed on as given, and no check for empty or blank values happens here.
     */
    override fun videoReadGroupQueryById(id: String): Observable<String> {
        return repository.videoReadGroupQueryById(id)
    }

}
