package com.zj.im.chat.exceptions

/**
 * A fault of the IM client; errorLevel tells the app what to do about it ("deadly": start the
 * client again, "reinstall": the local database is broken).
 */
open class IMException(message: String?, cause: Throwable? = null, val errorLevel: String? = null) : Exception(message, cause)
