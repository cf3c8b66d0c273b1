/*
 * Mutable profile record for one user; every field starts at zero or an empty string until
 * assigned.
 */
package com.ixrazo.usercenter.data.protocol

class PersonalCenterInfoBean {

    var userid = 0
    var nickname = ""
    var headpic = ""
    var introduction = ""
    var code = ""
    var birthday = 0L
    var gender = 0
    var state =""
    var followers_num = 0//关注数量
    var fans_num = 0//粉丝数量
    var follow_status = 0//关注状态 0:没有关注，1：已关注，2：互相关注

}
