package com.zj.browse.bean

/**
 * 对应html文件中的gameInfo，不可随意改动
 */
class WebInjectionGameInfo(
    var group: String = "",
    var id: String = "",
    var name: String = "",
    var price: Int = 0,//门票金额 单位为金币
    var resetTime: Long = 0//重置时间 时间戳 秒级
)
