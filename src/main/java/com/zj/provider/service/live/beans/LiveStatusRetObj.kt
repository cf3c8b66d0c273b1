/*
 * Pairs a user ID with whether that user is currently live.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveStatusRetObj : Serializable {
    var userId: Int? = 0
    var living: Boolean? = false
}
