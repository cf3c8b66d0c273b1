/*
 * Saves payout details: either a bank code, name and account, which emits a PayerMax, or a generic
 * update by type, content and area code, which emits a raw string.
 */
package com.ixrazo.bountyboardcenter.service

import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import rx.Observable

interface WithdrawalConfirmationService {
    fun setUserInfoForOther(userid: Int, token: String, bankCode: String, name: String, account: String): Observable<PayerMax>
    fun setUsetInfo(userid: Int, token: String, utype: Int, update_content: String, areacode: String): Observable<String>
}
