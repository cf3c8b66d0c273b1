/*
 * Reads and saves the user's postal address through UserAddressApi on RetrofitCcApiFactory,
 * returning Observables of String. The read goes through convert, while the save goes through
 * convertString.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.usercenter.data.api.UserAddressApi
import javax.inject.Inject
import rx.Observable

class UserAddressRepository @Inject constructor() {

    fun getUsetAddress(userid: Int, token: String): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(UserAddressApi::class.java)
            .getUsetAddress(userid, token)
            .convert()

    /**
     * All ten values are passed by position in this exact order. Because all but userid are
     * Strings, reordering them here or in UserAddressApi.setUsetAddress would still compile but
     * would send the fields under the wrong names. No field is checked before the call.
     */
    fun setUsetAddress(
        userid: Int,
        token: String,
        name: String,
        lastname: String,
        phone: String,
        addr: String,
        addr1: String,
        city: String,
        state: String,
        zipcode: String
    ): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(UserAddressApi::class.java)
            .setUsetAddress(
                userid, token, name, lastname, phone, addr, addr1,
                city, state, zipcode
            )
            .convertString()
}
