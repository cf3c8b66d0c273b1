/*
 * Response wrapper whose code is a nullable String rather than an Int.
 */
package com.zj.provider.api.base

open class BaseGameResp<T> {

    var code: String? = ""
    var message: String? = ""

    var data: T? = null

}
