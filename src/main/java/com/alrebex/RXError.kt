package com.alrebex

/**
 * An error that the SDK hands to its listeners: the server's or the SDK's own code, and a message.
 */
class RXError(val code: String, msg: String?) {

    val msg: String = msg ?: ""

    constructor(code: Int, msg: String?) : this(code.toString(), msg)

    override fun toString(): String = "RXError(code=$code, msg=$msg)"

    companion object {
        @JvmField val NOT_INITIALIZED = RXError("9001", "The sdk is not initialized")
        @JvmField val APP_ID_NOT_MATCH = RXError("1006", "The app id does not match this app")
        @JvmField val SERVE_ERROR = RXError("9002", "The server answered with an unreadable response")
        @JvmField val NOT_BID = RXError("9003", "No ad was bid for this request")
        @JvmField val AD_LOAD_TIMEOUT = RXError("9004", "The ad load timed out")
        @JvmField val AD_ERROR_OFFER = RXError("9005", "The offer is invalid")
        @JvmField val AD_REQUESTING = RXError("9007", "An ad of this unit is already requesting")
        @JvmField val OW_USER_ID_IS_NULL = RXError("9008", "The offerwall user id is not set")
        @JvmField val OW_REQUEST_FAILED = RXError("9009", "The offerwall setting request failed")
        @JvmField val INIT_FAILED = RXError("9010", "The sdk init request failed")
    }
}
