/*
 * Implements UserAddressService by forwarding reads and writes of an address to the injected
 * UserAddressRepository and returning its Observable unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserAddressRepository
import com.ixrazo.usercenter.service.UserAddressService

import javax.inject.Inject

import rx.Observable

class UserAddressServiceImpl @Inject constructor() : UserAddressService {

    @Inject
    lateinit var repository : UserAddressRepository

    override fun getUsetAddress(userid: Int, token: String): Observable<String> {
        return repository.getUsetAddress(userid, token)
    }

    /**
     * All ten values are passed by position in their declared order. Reordering the parameters
     * here or in the repository would silently swap same-typed strings such as addr and addr1.
     */
    override fun setUsetAddress(userid: Int, token: String, name: String, lastname: String, phone: String, addr: String, addr1: String, city: String, state: String, zipcode: String): Observable<String> {
        return repository.setUsetAddress( userid,  token,  name, lastname,  phone, addr, addr1, city, state, zipcode)
    }
}
