package com.ixrazo.usercenter.data.protocol

//获取反馈界面bean 5（item标题）
data class ItemX(
    val id: String,
    val title: TitleXX
)
