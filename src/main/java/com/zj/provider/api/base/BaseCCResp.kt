/*
 * Response wrapper with an integer code, a message, a nullable payload and a date.
 */
package com.zj.provider.api.base

class BaseCCResp<T> {

    var code: Int = 0

    var msg: String = ""

    var data: T? = null

    var date: Long = 0

}
