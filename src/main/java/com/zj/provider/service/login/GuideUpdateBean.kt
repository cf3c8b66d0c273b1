/*
 * Pairs a user id and token with the guide steps to update.
 */
package com.zj.provider.service.login

class GuideUpdateBean {
    var userid =0
    var token=""
    var step: GuideStepInfo? = null
}
