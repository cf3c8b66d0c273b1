/*
 * Exception carrying a numeric provider error code, which defaults to -1000 when the caller gives
 * none.
 */
package com.cc.reward

class RewardException : Exception {
    var code: Long = -1000L

    constructor(code: Long = -1000L, msg: String) : super(msg) {
        this.code = code
    }

    constructor(code: Long, msg: String, throwable: Throwable) : super(msg, throwable) {
        this.code = code
    }

    override fun toString(): String {
        return super.toString()
    }
}
