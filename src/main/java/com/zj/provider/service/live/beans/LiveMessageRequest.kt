/*
 * Body of sendMessage, serialized as the whole request.
 */
package com.zj.provider.service.live.beans

class LiveMessageRequest{
    var liveId: Int? = null
    var roomId: Int? = null
    var message: String? = null
}
