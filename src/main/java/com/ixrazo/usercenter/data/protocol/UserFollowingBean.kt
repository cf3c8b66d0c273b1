/*
 * Following result: total starts at zero and content starts as an empty mutable list.
 */
package com.ixrazo.usercenter.data.protocol

class UserFollowingBean {

    var total =0
    var content =mutableListOf<UserFollowingContent>()
}
