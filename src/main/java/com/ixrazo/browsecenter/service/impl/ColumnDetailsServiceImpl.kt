/*
 * Implements ColumnDetailsService by handing each call with unchanged arguments to an injected
 * ColumnDetailsRepository. It adds no threading, caching or error handling. Whatever Observable
 * the repository returns reaches the caller as is.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.ColumnDetailsRepository
import com.ixrazo.browsecenter.service.ColumnDetailsService

import javax.inject.Inject

import rx.Observable

class ColumnDetailsServiceImpl @Inject constructor(): ColumnDetailsService {

    /**
     * The repository is set by field injection as lateinit. Any call made before the injector
     * fills it throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var repository: ColumnDetailsRepository

    override fun columnGetOne(userid: Int, token: String, column_id: Int): Observable<String> {
        return repository.columnGetOne(userid, token, column_id)
    }

    override fun columnSubscribe(userid: Int, token: String, column_id: Int): Observable<Boolean> {
        return repository.columnSubscribe(userid, token, column_id)
    }

    override fun columnUnSubscribe(userid: Int, token: String, column_id: Int): Observable<Boolean> {
        return repository.columnUnSubscribe(userid, token, column_id)
    }

    override fun columnContentGet(uid: Int, devid: String, cid: Int, type: String, pageSize: Int, pageNum: Int, keyVersion: Int, devType: String): Observable<String> {
        return repository.columnContentGet(uid, devid, cid, type, pageSize, pageNum, keyVersion, devType)
    }

    /**
     * This forwards to the repository's singular submitBadProduct, passing type as well.
     */
    override fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int, type: Int): Observable<String> {
        return repository.submitBadProduct(uid, token, pid, bprid, type)
    }

}
