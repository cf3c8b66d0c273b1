/*
 * Holds a report on one message in a group: item id plus text.
 */
package com.zj.provider.service.im

class ReportMessageInfo {
    var groupId: Int? = 0
    var msgId: Int? = 0
    var reportItemId: Int? =0
    var reportItemText: String? = ""
}
