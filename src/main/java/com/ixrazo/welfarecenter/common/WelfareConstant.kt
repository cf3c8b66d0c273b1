/*
 * Shared integer codes for two flows, grouped under the 翻牌 and 开箱 comments, plus two Long delay
 * values.
 */
package com.ixrazo.welfarecenter.common

class WelfareConstant{
    companion object {

        //翻牌
        const val TYPE_COUNT_DOWN = 0
        const val TYPE_OPEN = 1
        const val TYPE_REFRESH = 2

        //开箱
        const val OPENING_PRIZE_CALCULATION = 4
        const val OPENING_PRIZE_END = 5
        const val FULL_PAGE_HIDING = 3
        const val REWARD_TIME = 1000L
        /**
         * 30 * 1000L evaluates to 30000.
         */
        const val DELAY_AWARD = 30 * 1000L
    }
}
