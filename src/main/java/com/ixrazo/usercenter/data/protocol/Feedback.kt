package com.ixrazo.usercenter.data.protocol

//获取反馈界面bean 2（界面）
data class Feedback(
    val sections: List<SectionX>
)
