/*
 * Leaderboard payload: the ranking list, the caller's own My entry, a refresh interval, reward and
 * rule text, and the ytd_-prefixed totals and entries.
 */
package com.ixrazo.usercenter.data.protocol

data class UserRankingBean(
        val desc: List<String>,
        val list: List<UserRankBean>,
        val `my`: My,
        val refresh_seconds: Int,
        val reward: String,
        val rule: String,
        val ytd_datetime: Long,
        val ytd_total_cash: String,
        val ytd_list: List<YtdUserRankBean>
)
