/*
 * An IMException that carries the caller's error text unchanged.
 */
package com.zj.ccIm.error

import com.zj.im.chat.exceptions.IMException

class ConnectionError(errorMsg: String): IMException(errorMsg)
