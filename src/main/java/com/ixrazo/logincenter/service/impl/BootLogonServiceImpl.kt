/*
 * Implements BootLogonService by passing each call straight to an injected BootLogonRepository. It
 * returns that Observable unchanged, so threading, errors and parsing all come from the
 * repository.
 */
package com.ixrazo.logincenter.service.impl

import com.ixrazo.logincenter.data.repository.BootLogonRepository
import com.ixrazo.logincenter.service.BootLogonService

import javax.inject.Inject

import rx.Observable

/**
 * 引导登录页面ServiceImpl
 */

class BootLogonServiceImpl @Inject constructor(): BootLogonService {
    /**
     * Set by field injection after construction. Because it is lateinit, calling any method before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: BootLogonRepository
    override fun callingCode():Observable<String>{
        return repository.callingCode()
    }
    /**
     * The interface spells this cancalAc while the repository method is cancelAc. Both arguments
     * pass through in the same order.
     */
    override fun cancalAc(type: String, token: String):Observable<String>{
        return repository.cancelAc(type,token)
    }
    override fun appCheckPhoneRegistration():Observable<String>{
        return repository.appCheckPhoneRegistration()
    }
    override fun accountThirdPartyLogin(type: String, credential: String):Observable<String>{
        return repository.accountThirdPartyLogin(type,credential)
    }
    override fun phoneLogin(): Observable<String> {
        return repository.phoneLogin()
    }
}
