/*
 * Saves a user's withdrawal details through WithdrawalConfirmationApi, building the API from the
 * shared factory on each call.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.bountyboardcenter.data.api.WithdrawalConfirmationApi
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import javax.inject.Inject
import rx.Observable

class WithdrawalConfirmationRepository @Inject constructor() {

    /**
     * utype, update_content and areacode go through unchanged, and the reply is returned as a
     * String via convertString.
     */
    fun setUsetInfo(userid: Int, token: String, utype:Int, update_content:String, areacode:String): Observable<String> {
        return RetrofitCcApiFactory.instance.create(WithdrawalConfirmationApi::class.java)
                .setUsetInfo(userid, token,utype,update_content,areacode)
                .convertString()
    }
    /**
     * Calls setUsetInfForOther with bank code, name and account, and convert yields the reply
     * typed as PayerMax rather than String.
     */
    fun setUsetInfoOther(userid: Int, token: String, bankCode:String, name:String, account:String): Observable<PayerMax> {
        return RetrofitCcApiFactory.instance.create(WithdrawalConfirmationApi::class.java)
                .setUsetInfForOther(userid, token,bankCode,name,account)
                .convert()
    }
}
