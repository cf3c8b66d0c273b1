/*
 * Wraps two box calls to the jamboree API: opening a box by open_id yields a Boolean stream, and
 * listing a user's boxes yields a String stream.
 */
package com.ixrazo.welfarecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.welfarecenter.data.api.JamBoreeApi
import javax.inject.Inject
import rx.Observable

class JamBoreeRepository @Inject
constructor() {

    fun boxOpen(userid: Int, token: String, open_id: Int): Observable<Boolean> {
        // A new API proxy is created for each call, so the class holds no state.
        return RetrofitFactory.instance.create(JamBoreeApi::class.java).boxOpen(userid, token, open_id).convertBoolean()
    }

    fun userBoxList(uid: Int, token: String): Observable<String> {
        return RetrofitFactory.instance.create(JamBoreeApi::class.java).userBoxList(uid, token).convert()
    }
}
