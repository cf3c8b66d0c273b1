/*
 * Response holder with a code, an optional message, a payload and a date.
 */
package com.zj.provider.api.config

class BaseResponseData<T>(

    val code     : Int     = 0         ,
    val msg      : String? = ""        ,
    var data     : T?      = null      ,
    val date     : Long    = 0         ,
)
