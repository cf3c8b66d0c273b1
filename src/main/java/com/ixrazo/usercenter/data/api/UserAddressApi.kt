/*
 * Reads and saves the user's postal address through two form-encoded POST endpoints. Both identify
 * the caller by userid and token.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserAddressApi {
    @FormUrlEncoded
    @POST("/user/address/get")
    fun getUsetAddress(@Field("userid") userid: Int,
                       @Field("token") token: String): Observable<BaseResp<String>>

    /**
     * One call both creates and updates the address. Every parameter is a non-null String, so a
     * caller cannot leave out a field such as addr1 and must supply a value for each.
     */
    @FormUrlEncoded
    @POST("/user/address/addorupdate")
    fun setUsetAddress(@Field("userid") userid: Int,
                       @Field("token") token: String,
                       @Field("name") name: String,
                       @Field("lastname") lastname: String,
                       @Field("phone") phone: String,
                       @Field("addr") addr: String,
                       @Field("addr1") addr1: String,
                       @Field("city") city: String,
                       @Field("state") state: String,
                       @Field("zipcode") zipcode: String): Observable<BaseResp<String>>
}
