/*
 * Wraps a reassignable payload of type T with a fixed string code and message.
 */
package com.ixrazo.baselibrary.data.protocol

class BaseGameResp<T>(
    val code: String,
    val message: String,
    var data: T
)
