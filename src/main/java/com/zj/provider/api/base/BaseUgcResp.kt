/*
 * Response wrapper with an integer code, a message and a nullable payload.
 */
package com.zj.provider.api.base

class BaseUgcResp<T> {

    var code: Int = 0

    var message: String = ""

    var data: T? = null

}
