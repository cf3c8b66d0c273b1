/*
 * A blocked word tied to a group. It is Serializable and all its fields are nullable.
 */
package com.zj.provider.service.imsetting.beans

import java.io.Serializable

class SensitiveBean : Serializable {
    var id: Long? = null
    var word: String? = null
    var groupId: Long? = null
}
