/*
 * Picks the leaderboard entry image for the language saved in the app's preferences. It compares
 * that language against the MultilingualUtils constants in order, and any value that matches none
 * of them falls back to the English image.
 */
package com.ixrazo.baselibrary.utils.language

import android.content.Context

import com.ixrazo.baselibrary.R

object MultilingualImageUtils {
    /**
     * 按当前语言获取排行榜入口图片，未匹配时使用英文图片
     */
    fun getIntegralWallImage(context: Context): Int {
        // The saved language is read once and reused in every branch, so all comparisons see the
        // same value.
        val appLocalLanguageBySp=MultilingualUtils.getAppLocalLanguageBySp(context)
        return when {
            appLocalLanguageBySp==MultilingualUtils.en -> {
                R.mipmap.ic_game_leader_board_entry_pic_en
            }
            appLocalLanguageBySp==MultilingualUtils.zh -> {
                R.mipmap.ic_game_leader_board_entry_pic_zh
            }
            appLocalLanguageBySp==MultilingualUtils.th -> {
                R.mipmap.ic_game_leader_board_entry_pic_th
            }
            appLocalLanguageBySp==MultilingualUtils.vi -> {
                R.mipmap.ic_game_leader_board_entry_pic_vi
            }
            appLocalLanguageBySp==MultilingualUtils.id -> {
                R.mipmap.ic_game_leader_board_entry_pic_id
            }
            appLocalLanguageBySp==MultilingualUtils.es -> {
                R.mipmap.ic_game_leader_board_entry_pic_es
            }
            appLocalLanguageBySp==MultilingualUtils.pt -> {
                R.mipmap.ic_game_leader_board_entry_pic_pt
            }
            appLocalLanguageBySp==MultilingualUtils.ru -> {
                R.mipmap.ic_game_leader_board_entry_pic_ru
            }
            appLocalLanguageBySp==MultilingualUtils.tl -> {
                R.mipmap.ic_game_leader_board_entry_pic_tl
            }
            else -> {
                // Languages without their own image, and an unset or unknown value, get the
                // English image, the same as the en branch.
                R.mipmap.ic_game_leader_board_entry_pic_en
            }
        }
    }
}
