/*
 * Bundles user id, token and account; account defaults to an empty PixAccountInfo.
 */
package com.zj.provider.service.user_level.beans

import java.io.Serializable

data class PixInfo(var userid: Int? = null, var token: String? = null, var account: PixAccountInfo? = PixAccountInfo()
):
    Serializable
