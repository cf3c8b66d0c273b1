package com.ixrazo.usercenter.data.protocol

//获取反馈帮助界面界面bean 3（item题目对象）
data class Item(
    val answer: Answer,
    val answerType: String,
    var isUnresolved: Boolean,
    var isResolved: Boolean,
    val id: String,
    val question: Question
)
