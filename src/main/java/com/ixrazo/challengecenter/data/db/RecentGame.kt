package com.ixrazo.challengecenter.data.db

import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 玩法实体类
 */
@Entity
data class RecentGame (
    @Id var Id : Long = 0,
    var gameID: Int = 0,
    var gameKey : String,
    var lastTime: Long = 0,
    @Convert(converter = GameBeanConverter::class, dbType = String::class)
    var game: LuckTimeListBean?,
    )
