/*
 * Two form POSTs: a general user-info update carrying utype, update_content and areacode, and a
 * PayerMax account binding that returns a parsed PayerMax object.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface WithdrawalConfirmationApi {
    /**
     * update_content is posted alongside utype and areacode, and the reply is a String in
     * BaseResp.
     */
    @FormUrlEncoded
    @POST("/user/info/update")
    fun setUsetInfo(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("utype") utype: Int,
        @Field("update_content") update_content: String,
        @Field("areacode") areacode: String
    ): Observable<BaseResp<String>>

    /**
     * The Kotlin parameter bankCode goes out under the form key bank. Among these interfaces, only
     * this call is typed to a parsed object rather than String or Boolean.
     */
    @FormUrlEncoded
    @POST("/payerMaxApi/bindPayerMaxAccount")
    fun setUsetInfForOther(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("bank") bankCode: String,
        @Field("name") name: String,
        @Field("account") account: String
    ): Observable<BaseResp<PayerMax>>

}
