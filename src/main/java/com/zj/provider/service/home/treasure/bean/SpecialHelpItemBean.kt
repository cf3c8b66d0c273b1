/*
 * Serializable record of avatar, nickname, cents and timestamp, every field nullable.
 */
package com.zj.provider.service.home.treasure.bean

import java.io.Serializable

data class SpecialHelpItemBean(var avatar: String?, var nickname: String?, var cents: Int?, var timeMills: Long?): Serializable
