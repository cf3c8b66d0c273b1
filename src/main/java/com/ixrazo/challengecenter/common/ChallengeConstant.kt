/*
 * Holds string keys for games, lottery tiers, box types and gifts, two integer codes for entering
 * and leaving a game, and a few mutable flags, all in one companion object. Because of that, every
 * class in the process reads and writes the same values. The flags and the track id are neither
 * synchronized nor persisted: they start as false or empty on each process start and keep whatever
 * was last assigned.
 */
package com.ixrazo.challengecenter.common

/**
 * 竞技相关常量
 */
class ChallengeConstant {
    companion object {
        const val GAME_JSON_FILENAME: String = "game_inject.js"

        const val LUCKYDOG: String = "LUCKYDOG"
        const val H5: String = "h5"
        const val GOLD: String = "gold"
        const val SILVER: String = "silver"
        const val GREEN: String = "green"
        const val COPPER: String = "copper"
        const val LEGEND: String = "legend"
        const val SUPER7: String = "SUPER7"
        const val BRAINAIRE: String = "BRAINAIRE"
        const val AQUARIUM: String = "AQUARIUM"
        const val LOVE_BOTTLE: String = "LOVE_BOTTLE"
        const val EXTREME8: String = "EXTREME8"
        const val GAME_KEY_REWARD: String = "REWARD"
        const val COPPER_LOTTERY: String = "copper_lottery"
        const val SILVER_LOTTERY: String = "silver_lottery"
        const val GOLD_LOTTERY: String = "gold_lottery"
        const val GREEN_LOTTERY: String = "green_lottery"
        const val LEGEND_LOTTERY: String = "legend_lottery"

        const val COINCAT: String = "COINCAT"

        const val CCPOKER: String = "CCPOKER"

        /** 退出游戏 */
        const val TYPE_LEAVE_GAME: Int = 1

        /** 进入游戏 */
        const val TYPE_ENTER_GAME: Int = 2


        /**
         * COPPER_BOX, SILVER_BOX and GOLD_BOX share their strings with COPPER, SILVER and GOLD,
         * and COINS is also "gold", so comparing against the value alone cannot tell a box key
         * from a tier or currency key.
         */
        val COPPER_BOX: String = "copper"

        val SILVER_BOX: String = "silver"

        val GOLD_BOX: String = "gold"

        val SPECIAL_BOX: String = "special"

        val DIAMOND_BOX: String = "diamond"

        val NEWBIE_BOX: String = "newbie"

        val SEIZE_BOX: String = "seize"

        val FREE_GIFT: String = "free_gift"

        // 是否存在游戏token用于登录
        var isHaveGameTokenLogin: Boolean = false
        // 是否首次红筹兑换现金（新手检查 FIRST_CASH_EXCHANGE）
        var isFirstCashExchange: Boolean = false
        // 是否首次玩 Super 7（新手检查 FIRST_SUPER7）
        var isFirstSuper7: Boolean = false

        /** 金币 */
        const val COINS: String = "gold"

        /**
         * Starts false, and a write from any caller changes what every later reader sees until the
         * process ends.
         */
        var showFinishReward: Boolean = false

        /** 记录最后一次上报的游戏 trackId */
        var mCCGameTrackId: String = ""

    }
}
