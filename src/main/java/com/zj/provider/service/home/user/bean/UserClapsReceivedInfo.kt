/*
 * Total claps received, plus a flag telling whether new ones have arrived.
 */
package com.zj.provider.service.home.user.bean

class UserClapsReceivedInfo {
    var claps: Int = 0
    var hasNew: Boolean = false
}
