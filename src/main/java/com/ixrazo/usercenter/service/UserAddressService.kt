package com.ixrazo.usercenter.service

import rx.Observable

/**
 * Description 用户地址信息请求
 */
interface UserAddressService {

    /**
     * 获取用户地址信息
     */
    fun getUsetAddress(
        userid: Int,
        token: String,
    ): Observable<String>

    /**
     * 设置用户地址信息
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
        zipcode: String,
    ): Observable<String>
}
