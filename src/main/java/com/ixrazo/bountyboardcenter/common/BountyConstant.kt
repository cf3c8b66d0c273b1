/*
 * Shared integer constants for the bounty module: a starter fund's profit rate and default closed
 * period, plus fund terms labelled T+1, T+7, T+14 and T+30.
 */
package com.ixrazo.bountyboardcenter.common

class BountyConstant {

    /**
     * Members are read through the class name, such as BountyConstant.FUND_TIME_LIMIT_7, so no
     * instance is ever needed.
     */
    companion object {
        /**
         * 新手基金收益率
         */
        val NEW_FUND_PROFIT_RATE: Int = 900

        /**
         * 新手基金默认封闭期
         */
        val NEW_FUND_CLOSED_PERIOD: Int = 1

        /**
         * 基金期限 T+1
         */
        val FUND_TIME_LIMIT_1: Int = 1

        /**
         * 基金期限 T+7
         */
        val FUND_TIME_LIMIT_7: Int = 7

        /**
         * 基金期限 T+14
         */
        val FUND_TIME_LIMIT_14: Int = 14

        /**
         * 基金期限 T+30
         */
        val FUND_TIME_LIMIT_30: Int = 30
    }


}
