package com.zj.browse.bean

/**
 * 注入的js中需要获取到的数据
 */
class WebOptions(
    var ticketCount: Int = 0,//门票数量 单位为张
    var ticketPrice: Int = 0//门票价格 单位为金币
)
