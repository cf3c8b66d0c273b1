/*
 * Receives the login module's diagnostic messages and reported errors.
 */
package com.zj.login

interface OnThirdLoginListeners {
    fun onLog(msg:String)
    fun onError(e:Exception)
}
