/*
 * Copies a logged-in user's server response into the process-wide LoginUtils fields and the
 * coin/cash balance holder, so later code reads login state from LoginUtils rather than from the
 * bean. Every nullable principal field falls back to 0, an empty string or false, so a missing
 * principal still marks the user as logged in, with blank profile values.
 */
package com.zj.provider.service.login.users

import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.utils.LoginUtils

/**
 * Sets isLogin first and then overwrites each field whether or not the bean carries a value, so
 * nothing from an earlier session survives a call. Example: a bean whose principal is null gives
 * userId 0, nickname "" and bannedComment false, while token and isSignUp are still copied
 * straight from the bean.
 */
fun setUserInfo(t: UserBean) {
    LoginUtils.isLogin = true
    LoginUtils.notificationNum = t.principal?.notificationNum ?: 0
    LoginUtils.userId = t.principal?.userid ?: 0
    LoginUtils.treasureChestNum = t.principal?.treasureChestNum ?: 0
    LoginUtils.code = t.principal?.code ?: ""
    LoginUtils.email = t.principal?.email ?: ""
    LoginUtils.areacode = t.principal?.areacode ?: ""
    LoginUtils.phone = t.principal?.phone ?: ""
    LoginUtils.username = t.principal?.username ?: ""
    LoginUtils.nickname = t.principal?.nickname ?: ""
    LoginUtils.headpic = t.principal?.headpic ?: ""
    LoginUtils.birthday = t.principal?.birthday ?: 0
    LoginUtils.gender = t.principal?.gender ?: 0

    // Balances go through CoinCashCenter.updateCoinCash rather than direct assignment; the third
    // argument is a text label naming this caller, and a missing coin or cent balance is passed as
    // 0.
    CoinCashCenter.updateCoinCash(t.principal?.coinBalance ?: 0, t.principal?.centBalance ?: 0, "set up user info")

    LoginUtils.countryCode2 = t.principal?.countryCode2 ?: ""
    LoginUtils.regtime = t.principal?.regtime ?: 0
    LoginUtils.introduction = t.principal?.introduction ?: ""
    LoginUtils.followers_num = t.principal?.followers_num ?: 0
    LoginUtils.fans_num = t.principal?.fans_num ?: 0
    LoginUtils.payPalEmail = t.principal?.paypal_email ?: ""
    LoginUtils.token = t.token

    LoginUtils.isSignUp = t.isSignUp
    LoginUtils.address_name = t.principal?.delivery_address?.name ?: ""
    LoginUtils.addressLastName = t.principal?.delivery_address?.lastname ?: ""
    LoginUtils.addressPhone = t.principal?.delivery_address?.phone ?: ""
    LoginUtils.userAddress = t.principal?.delivery_address?.addr ?: ""
    LoginUtils.userAddress1 = t.principal?.delivery_address?.addr1 ?: ""
    LoginUtils.addressCity = t.principal?.delivery_address?.city ?: ""
    LoginUtils.addressState = t.principal?.delivery_address?.state ?: ""
    LoginUtils.addressZipCode = t.principal?.delivery_address?.zipcode ?: ""
    LoginUtils.googleIsVerified = t.principal?.googleIsVerified ?: 0
    LoginUtils.facebookIsVerified = t.principal?.facebookIsVerified ?: 0
    LoginUtils.googleEmail = t.principal?.googleEmail ?: ""
    LoginUtils.facebookName = t.principal?.facebookName ?: ""
    LoginUtils.bannedComment = t.principal?.bannedComment ?: false
    LoginUtils.diamond = t.principal?.diamond ?: 0
    LoginUtils.spark = t.principal?.spark ?: 0
    //用户信息里面包含了新手引导信息状态  新手引导登录了app就不需要了
    t.guideStepInfo?.apply {
        // Any non-null guideStepInfo sets all four guide fields to 4, whatever it contains; only
        // the progress-guide flag reads from it, and it becomes false when extra is null.
        LoginUtils.userGuideReward = 4
        LoginUtils.userGuideVideo = 4
        LoginUtils.userGuideDiscover = 4
        LoginUtils.userGuideMe = 4
        LoginUtils.shownProgressGuideOnce = (extra?.showProgressGuide ?: false)
    }
}
