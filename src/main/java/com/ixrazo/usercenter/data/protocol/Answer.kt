package com.ixrazo.usercenter.data.protocol

//获取反馈界面bean 3（answer本地化）
data class Answer(
    val en: String,
    val zh_CN: String
)
