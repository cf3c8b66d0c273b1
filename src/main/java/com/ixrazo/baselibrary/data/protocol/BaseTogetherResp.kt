/*
 * Holds a response code, message and data text; only data is reassignable.
 */
package com.ixrazo.baselibrary.data.protocol

class BaseTogetherResp(
    val code: Int,
    val msg: String,
    var data: String
)
