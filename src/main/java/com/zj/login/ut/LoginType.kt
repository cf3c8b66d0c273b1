/*
 * Lists the login platforms. Each has its implementation class and a shared instance slot that
 * LoginImpl uses.
 */
package com.zj.login.ut

import com.zj.login.BaseThirdLoginIn
import com.zj.login.platform.FBLoginUtils
import com.zj.login.platform.GoogleLoginUtil

enum class LoginType(
        internal val cls: Class<*>
) {
    FACE_BOOK(FBLoginUtils::class.java),
    GOOGLE(GoogleLoginUtil::class.java);

    /**
     * Shared by every use of the constant; when it is null, login and activity results for that
     * type report errors.
     */
    internal var instance: BaseThirdLoginIn? = null
}
