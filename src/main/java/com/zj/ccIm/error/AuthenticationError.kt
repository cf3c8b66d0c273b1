/*
 * An IMException that puts case inside a fixed kicked-out-by-another-device message and passes
 * null and "deadly" as its extra arguments.
 */
package com.zj.ccIm.error

import com.zj.im.chat.exceptions.IMException

class AuthenticationError  constructor(case: String): IMException("you're kicked out by another device ,message = $case!", null, "deadly")
