/*
 * Holds shared IM string constants; for now, one route call id that callers compare against to
 * handle a reply-message jump.
 */
package com.zj.rebuild.im

class IMConstantUtils {
    companion object {
        //===================================== 跳转回弹 =====================================
        //------------------------------ 跳转id：call ------------------------------

        /**
         * 回复消息跳转
         */
        const val ROUTE_CALL_ID_REPLY_MESSAGE = "im_route_reply_message"
    }
}
