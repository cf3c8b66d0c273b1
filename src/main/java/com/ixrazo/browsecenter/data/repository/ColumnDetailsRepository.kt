/*
 * Wraps five column-detail and product-report endpoints of ColumnDetailsApi as Rx Observables for
 * the service layer. Each method gets an API proxy from the RetrofitFactory singleton and forwards
 * its arguments in the same order. It then passes the reply through a base-library extension:
 * convertBoolean where a Boolean comes back, and convert, convertNew or convertString where a
 * String does. The class holds no state, so the calls can be made in any order.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertNew
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.browsecenter.data.api.ColumnDetailsApi
import javax.inject.Inject
import rx.Observable

class ColumnDetailsRepository @Inject constructor(){

    /**
     * Only this method uses createNew and convertNew, so a change to the factory's create path or
     * to convert leaves content paging untouched. pageSize and pageNum are forwarded without any
     * check.
     */
    fun columnContentGet(uid: Int, devid: String, cid: Int, type: String, pageSize: Int, pageNum: Int, keyVersion: Int, devType: String): Observable<String> {
        return RetrofitFactory.getInstance().createNew(ColumnDetailsApi::class.java)
                .columnContentGet(uid, devid, cid, type, pageSize, pageNum, keyVersion, devType)
                .convertNew()
    }

    fun columnGetOne(userid: Int, token: String, column_id: Int): Observable<String> {
        return RetrofitFactory.getInstance().create(ColumnDetailsApi::class.java)
                .columnGetOne(userid, token, column_id)
                .convert()
    }

    fun columnSubscribe(userid: Int, token: String, column_id: Int): Observable<Boolean> {
        return RetrofitFactory.getInstance().create(ColumnDetailsApi::class.java)
                .columnSubscribe(userid, token, column_id)
                .convertBoolean()
    }

    fun columnUnSubscribe(userid: Int, token: String, column_id: Int): Observable<Boolean> {
        return RetrofitFactory.getInstance().create(ColumnDetailsApi::class.java)
                .columnUnSubscribe(userid, token, column_id)
                .convertBoolean()
    }

    /**
     * Unlike the ReViewRepository method of the same name, this one also forwards a type argument.
     */
    fun submitBadProduct(uid: Int, token: String, pid: Int, bprid: Int, type: Int): Observable<String> {
        return RetrofitFactory.getInstance().create(ColumnDetailsApi::class.java)
                .submitBadproducts(uid, token, pid, bprid, type)
                .convertString()
    }
}
