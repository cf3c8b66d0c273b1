package com.zj.browse.bean

/**
 * 胶囊按钮信息
 */
class CapsuleInfo(val top: Int, val right: Int, val width: Int, val height: Int)
