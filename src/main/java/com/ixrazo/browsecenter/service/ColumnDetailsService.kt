/*
 * Service contract for column requests, all returned as rx Observables. Fetch and content calls
 * emit raw Strings, and subscribe calls emit Booleans.
 */
package com.ixrazo.browsecenter.service

import rx.Observable

/**
 *
 * Desc: 栏目相关服务接口
 *
 */
interface ColumnDetailsService {

    fun columnGetOne(userid: Int, token: String, column_id: Int): Observable<String>

    fun columnSubscribe(userid: Int, token: String, column_id: Int): Observable<Boolean>

    fun columnUnSubscribe(userid: Int, token: String, column_id: Int): Observable<Boolean>

    /**
     * pageSize and pageNum select the page. The String result is left for the caller to parse.
     */
    fun columnContentGet(uid: Int, devid: String, cid: Int, type: String, pageSize: Int, pageNum: Int,
                         keyVersion: Int, devType: String): Observable<String>

    fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int, type: Int): Observable<String>

}
