/*
 * Body for modifyBlockWork, where method holds an enum entry's Int; for example, DELETE.method
 * gives 1.
 */
package com.zj.provider.service.live.beans

class LiveBlockWorkRequest {

    enum class BlockWorkRequestMethod(var method: Int) {
        ADD(0),
        DELETE(1)
    }

    var method : Int? = null
    var roomId : Int? = null
    var word : String? = null
}
