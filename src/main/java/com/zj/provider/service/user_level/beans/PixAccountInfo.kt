/*
 * Serializable Pix account record; all four fields are nullable and default to null.
 */
package com.zj.provider.service.user_level.beans

import java.io.Serializable

data class PixAccountInfo(
    var name: String? = null,
    var documentId: String? = null,//id number
    var pixKey: String? = null,//The key
    var type: String? = null,
): Serializable
