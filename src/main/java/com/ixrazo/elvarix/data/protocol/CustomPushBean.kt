package com.ixrazo.elvarix.data.protocol

/**
 *自定义推送的类
 */
data class CustomPushBean (
        val body: String,
        val content: CustomPushContent,
        val headpic: String,
        val image: String,
        val title: String,
        val type: Int
)
