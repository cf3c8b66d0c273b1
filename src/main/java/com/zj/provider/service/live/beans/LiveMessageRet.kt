/*
 * Response of sendMessage, where errorCode is compared with the companion constants and a null
 * errorCode matches neither of them.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveMessageRet : Serializable{

    var success : Boolean? = false
    var errorCode : Int? = null

    companion object {
        const val error_code_black_work = 0 //包含非法词语

        const val error_code_black_list = 2 //被拉黑状态
    }

}
