/*
 * Holds the shared string keys for coins, treasure box kinds, gift amounts, lottery asset
 * operations and H5 game names, plus one mutable game-token login flag. Everything sits in the
 * companion object, so callers read it from the class without making an instance.
 */
package com.zj.provider.common

/**
 * Some keys share a string. COINS, GOLD_BOX and GOLD are all "gold", and COPPER_BOX and COPPER are
 * both "copper", so a check by value cannot tell them apart.
 */
class ChallengeConstant {
    /**
     * isHaveGameTokenLogin is the only var here; it starts false and keeps whatever value was last
     * assigned, process-wide.
     */
    companion object {
        //游戏币 , IC
        const val COINS = "gold"

        //铜宝箱
        val COPPER_BOX = "copper"

        //银宝箱
        val SILVER_BOX = "silver"

        //金宝箱
        val GOLD_BOX = "gold"

        //新手宝箱
        val NEWBIE_BOX = "newbie"

        //钻石宝箱
        val DIAMOND_BOX = "diamond"

        //特殊宝箱
        val SPECIAL_BOX = "special"

        //掠夺
        val SEIZE_BOX = "seize"

        //免费礼包
        val FREE_GIFT = "free_gift"
        //游戏key
        const val GAME_KEY_REWARD = "REWARD"


        //铜币赠送金额
        const val COPPER = "copper"

        //银币赠送金额
        const val SILVER = "silver"

        //金币赠送金额
        const val GOLD = "gold"

        //传奇赠送金额
        const val LEGEND = "legend"

        //翡翠赠送金额
        const val GREEN = "green"

        //资产操作方式（铜币）
        const val COPPER_LOTTERY = "copper_lottery"

        //资产操作方式（银币）
        const val SILVER_LOTTERY = "silver_lottery"

        //资产操作方式（金币）
        const val GOLD_LOTTERY = "gold_lottery"

        //资产操作方式（翡翠）
        const val GREEN_LOTTERY = "green_lottery"

        //资产操作方式（传奇）
        const val LEGEND_LOTTERY = "legend_lottery"

        //（超级7计）h5游戏名称
        const val SUPER7 = "SUPER7"

        //（水族馆）h5游戏名称
        const val AQUARIUM = "AQUARIUM"

        //（幸运狗）h5游戏名称
        const val LUCKYDOG = "LUCKYDOG"

        //h5游戏名称
        const val COINCAT = "COINCAT"

        //（魔术斗兽棋）h5游戏名称
        const val BRAINAIRE = "BRAINAIRE"

        //h5游戏名称
        const val CCPOKER = "CCPOKER"

        //（扑克八）h5游戏名称
        const val EXTREME8 = "EXTREME8"

        //游戏逻辑集合
        const val H5 = "h5"

        //是否是游戏方式登录
        var isHaveGameTokenLogin = false

    }
}
