/*
 * Immutable user profile record whose seven fields are all non-null strings.
 */
package com.zj.provider.service.home.game.bean

data class GameInjectionUserBean(

        val avatar: String,

        val id: String,

        val nickname: String,

        val paypal: String,

        val lang: String,

        val country: String,

        val code: String
)
