package com.ixrazo.elvarix.rebuild.utils

/**
 * Stateless singleton returning fixed reward tags; UM reads "Rewards" while CA reads the singular
 * "Reward".
 */
object AnalyticRewardBean :AnalyticBean {
    override fun getUmTag(): String {
        return "Rewards"
    }

    override fun getCaTag(): String {
        return "Reward"
    }

    override fun getNvTag(): String {
        return "general_rewards_click"
    }

    override fun getSaTag(): String {
        return "rewards"
    }
}
