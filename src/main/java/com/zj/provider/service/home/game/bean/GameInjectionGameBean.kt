/*
 * Immutable game entry with group, name, price and a Long reset time.
 */
package com.zj.provider.service.home.game.bean

data class GameInjectionGameBean(
        val group: String,
        val id: String,
        val name: String,
        val price: Int,
        val resetTime: Long
)
