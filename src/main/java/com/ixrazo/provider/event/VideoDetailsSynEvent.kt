/*
 * Being a data class, equality and copy cover bean and position.
 */
package com.ixrazo.provider.event

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity

data class VideoDetailsSynEvent(val bean: DailyClipsBeanEntity, val position: Int)
