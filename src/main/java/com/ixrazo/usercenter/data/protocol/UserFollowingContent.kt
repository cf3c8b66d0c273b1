/*
 * Following entry; followStatus defaults to true, the other fields to zero or empty.
 */
package com.ixrazo.usercenter.data.protocol

class UserFollowingContent {

    var userid = 0
    var nickName = ""
    var avator = ""
    var followStatus = true
    var introduction = ""
}
