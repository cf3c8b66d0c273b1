/*
 * Holds an integer guide step for four sections plus optional extra flags.
 */
package com.zj.provider.service.login

class GuideStepInfo {
    var discover =0
    var me =  0
    var reward = 0
    var video =0
    var extra: Extra? = null
}
