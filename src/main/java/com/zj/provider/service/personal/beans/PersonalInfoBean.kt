/*
 * Holds a user's profile and follow figures. Strings default to empty and numbers to zero, and
 * fansNum is the only nullable number.
 */
package com.zj.provider.service.personal.beans

/**
 * method:用户信息bean
 */
class PersonalInfoBean {
    var userid: Int = 0
    var code: String? = ""
    var state: String? = ""
    var headpic: String? = ""
    var nickname: String? = ""
    var introduction: String? = ""
    var birthday: Long = 0
    var gender: Int = 0
    var followersNum: Int = 0
    var fansNum: Int? = 0
    var followStatus: Int = 0
}
