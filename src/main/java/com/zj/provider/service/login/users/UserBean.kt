/*
 * A serializable login result that bundles a principal, a token, a sign-up flag and the user's
 * guide steps.
 */
package com.zj.provider.service.login.users

import com.zj.provider.service.login.GuideStepInfo
import java.io.Serializable

class UserBean(
    val principal: Principal?,
    val token: String,
    val isSignUp: Boolean,
    var guideStepInfo: GuideStepInfo?
):Serializable{

}
