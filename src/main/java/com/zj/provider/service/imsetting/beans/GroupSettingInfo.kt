/*
 * Serializable group settings. Its blockedWords elements are SensitiveBean, which is also
 * Serializable, so the whole object can be serialized.
 */
package com.zj.provider.service.imsetting.beans

import java.io.Serializable

class GroupSettingInfo : Serializable {
    var groupId: Long? = null
    var top: Int? = null
    var disturbType: Int? = null
    var groupName: String? = null
    var des: String? = null
    var blockedWords: List<SensitiveBean>? = null
}
