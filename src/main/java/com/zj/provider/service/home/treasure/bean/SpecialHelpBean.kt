/*
 * Mutable, Serializable holder of a nullable code, msg and SpecialHelpInfoBean payload.
 */
package com.zj.provider.service.home.treasure.bean

import java.io.Serializable

data class SpecialHelpBean(
    var code: Int?,
    var msg: String?,
    var data: SpecialHelpInfoBean?
): Serializable
