package com.zj.provider.service.imsetting.beans

/**
 * Both fields are nullable, so readers must handle a missing success flag or groupId. A plain bean
 * (no constructor parameters), as the JSON converter builds the answers.
 */
class AnnouncementInfo {
    var success: Boolean? = null
    var groupId: Int? = null
}
