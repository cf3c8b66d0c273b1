/*
 * Forwards redeem-code requests, with user id and token, to an injected RedeemCodeRepository and
 * returns its Observable unchanged.
 */
package com.ixrazo.logincenter.service.impl

import com.ixrazo.logincenter.data.repository.RedeemCodeRepository
import com.ixrazo.logincenter.service.RedeemCodeService

import javax.inject.Inject

import rx.Observable

/**
 * 兑换码界面接口实现
 */
class RedeemCodeServiceImpl @Inject constructor(): RedeemCodeService{
    /**
     * Field-injected and lateinit, so rewardRedeem throws if called before injection completes.
     */
    @Inject
    lateinit var repository: RedeemCodeRepository

    override fun rewardRedeem(userid:Int,token: String,redeemCode:String): Observable<String>{
        return repository.rewardRedeem(userid, token,redeemCode)
    }

}
