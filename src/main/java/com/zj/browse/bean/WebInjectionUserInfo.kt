/*
 * Holds user profile fields, each a mutable string that defaults to empty.
 */
package com.zj.browse.bean

class WebInjectionUserInfo(
    var avatar: String = "",
    var id: String = "",
    var nickname: String = "",
    var paypal: String = "",//支付宝或paypal账号
    var lang: String = "",
    var country: String = "",
    var code: String = ""
)
