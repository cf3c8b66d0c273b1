/*
 * One category position with its sort order and the nullable list of games shown under it.
 */
package com.zj.provider.service.home.game.bean

import com.zj.provider.service.home.treasure.bean.LuckTimeListBean

class GameCategoryBean {
    var positionId = 0
    var positionName: String? = null
    var positionNum = 0
    var sort = 0
    var gameList: List<LuckTimeListBean>? = null
}
