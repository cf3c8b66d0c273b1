/*
 * Fan entry record in which status is the only field that can be reassigned.
 */
package com.ixrazo.usercenter.data.protocol

data class UserFansBean (
    val gender:Int,
    val headpic:String,
    val introduction:String,
    val nickname:String,
    var status:Int,
    val userid:Int
){

}
