/*
 * Serializable reward record: type, quantity, help type and team flag, all nullable.
 */
package com.zj.provider.service.home.treasure.bean

import java.io.Serializable

data class SpecialHelpRewardBean(var type: String?, var quantity: Int?, var helpType: String?, var team: Boolean?): Serializable
