/*
 * Event that carries one daily clip entity together with its list index.
 */
package com.ixrazo.baselibrary.event

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity

data class VideoDetailsSynEvent(
    val bean:DailyClipsBeanEntity,//业务对象
    val position:Int,//当前索引
)
