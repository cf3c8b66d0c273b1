/*
 * Wraps the boot-logon endpoints of BootLogonApi as Rx streams of String. Each method gets the
 * shared factory instance, asks it for a BootLogonApi on every call, calls one endpoint and passes
 * the result through convert. The class keeps no fields, so Dagger can build it from the empty
 * injected constructor, and the class itself imposes no order on the calls.
 */
package com.ixrazo.logincenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.logincenter.data.api.BootLogonApi
import javax.inject.Inject
import rx.Observable

class BootLogonRepository @Inject constructor() {

    fun accountThirdPartyLogin(type: String, credential: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(BootLogonApi::class.java)
                .accountThirdPartyLogin(type, credential)
                .convert()
    }

    fun appCheckPhoneRegistration(): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(BootLogonApi::class.java)
                .appCheckPhoneRegistration()
                .convert()
    }

    fun callingCode(): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(BootLogonApi::class.java)
                .callingCode()
                .convert()
    }

    /**
     * The public name differs from the endpoint it calls, accountCancel, so a search for the API
     * method name will not find this wrapper.
     */
    fun cancelAc(type: String, token: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(BootLogonApi::class.java)
                .accountCancel(type, token)
                .convert()
    }

    fun phoneLogin(): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(BootLogonApi::class.java)
                .phoneLogin()
                .convert()
    }
}
