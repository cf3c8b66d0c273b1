/*
 * Holds one group's activity text with its begin and update times, zero by default.
 */
package com.zj.provider.service.im

class TrailerInfo {
    var id: Int? = 0
    var groupId: Long? = 0L
    var groupActivity: String? = ""
    var beginTime: Long? = 0L
    var updateTime: Long? = 0L
}
