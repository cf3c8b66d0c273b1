package com.zj.emotionbar.adapt2cc.func

/** One entry of the input's function grid (album, camera, ...). */
class AppBean(val id: Int, val icon: Int, val funcName: String?)
