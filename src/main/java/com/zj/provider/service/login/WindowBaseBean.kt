/*
 * A mutable record of display text, an image, a jump target, online and offline times, version and
 * update flags, sort order, and coin or cent amounts. Strings default to empty and numbers to
 * zero.
 */
package com.zj.provider.service.login

class WindowBaseBean {
    var coins = 0
    var descrp = ""
    var downloadUrl = ""
    var externalVersion = ""
    var forceUpdate : Boolean = false
    var hasUpdate : Boolean = false
    var img = ""
    var jumpType = ""
    var jumpUrl = ""
    var offlineTime = ""
    var onlineTime = ""
    var title = ""
    var version = ""
    var id =0
    var type=0
    var sort=0
    var enable = false
    var body: List<String> ?=null
    var cents = 0
    var plusCents = 0
    var reduceCoins = 0
}
