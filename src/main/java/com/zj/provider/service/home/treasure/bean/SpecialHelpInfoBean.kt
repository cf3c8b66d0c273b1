/*
 * Serializable holder combining a nullable user id, reward bean and item bean.
 */
package com.zj.provider.service.home.treasure.bean

import java.io.Serializable

data class SpecialHelpInfoBean(var userId: Int?, var helpReward: SpecialHelpRewardBean?, var helpItem: SpecialHelpItemBean?): Serializable
