package com.ixrazo.logincenter.service

import rx.Observable

/**
 * 兑换码界面接口
 */
interface RedeemCodeService{
    /**
     * 兑换码兑换
     */
    fun rewardRedeem(userid:Int,token: String,redeemCode:String): Observable<String>

}
