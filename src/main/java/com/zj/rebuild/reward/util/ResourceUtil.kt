/*
 * Maps a reward item type string to a drawable resource id, with one function for small icons and
 * one for large images. Matching is exact and case-sensitive. The chest constants are lowercased
 * before the compare, so "gold_treasure_chest" matches but "GOLD_TREASURE_CHEST" does not.
 */
package com.zj.rebuild.reward.util

import com.zj.rebuild.R

fun getImageByType(itemType: String): Int {
    return if (itemType == "coin") {
        //金币
        R.drawable.icon_piggy_coin
    } else if (itemType == "cent") {
        //现金
        R.drawable.icon_daily_us
    } else if (itemType == "lottery_ticket") {
        //奖券
        R.drawable.ic_sign_coupon
    } else if (itemType == "GOLD_TREASURE_CHEST".toLowerCase()) {
        //金宝箱
        R.drawable.im_privileges_gold
    } else if (itemType == "SILVER_TREASURE_CHEST".toLowerCase()) {
        //银宝箱
        R.drawable.im_privileges_silver
    } else if (itemType == "COPPER_TREASURE_CHEST".toLowerCase()) {
        //铜宝箱
        R.drawable.im_privileges_copper
    } else if (itemType == "DIAMOND_TREASURE_CHEST".toLowerCase()) {
        //钻石宝箱
        R.drawable.im_privileges_diamond
    } else {
        // Any unmatched type, including an empty string, gets the coin icon.
        R.drawable.icon_piggy_coin
    }
}

/**
 * Chest types use the same images as the small icons, and "lottery_ticket" shares the cash image
 * with "cent".
 */
fun getLargeImageByType(itemType: String): Int {
    return if (itemType == "coin") {
        //金币
        R.drawable.large_icon_piggy_coin
    } else if (itemType == "cent") {
        //现金
        R.drawable.large_icon_daily_us
    } else if (itemType == "lottery_ticket") {
        //奖券
        R.drawable.large_icon_daily_us
    } else if (itemType == "GOLD_TREASURE_CHEST".toLowerCase()) {
        //金宝箱
        R.drawable.im_privileges_gold
    } else if (itemType == "SILVER_TREASURE_CHEST".toLowerCase()) {
        //银宝箱
        R.drawable.im_privileges_silver
    } else if (itemType == "COPPER_TREASURE_CHEST".toLowerCase()) {
        //铜宝箱
        R.drawable.im_privileges_copper
    } else if (itemType == "DIAMOND_TREASURE_CHEST".toLowerCase()) {
        //钻石宝箱
        R.drawable.im_privileges_diamond
    } else {
        // Unmatched types fall back to the large coin image.
        R.drawable.large_icon_piggy_coin
    }
}
