/*
 * Maps a group's numeric groupNature code to its InsGroupTagView tag type, with any unlisted code
 * falling back to NONE.
 */
package com.zj.rebuild.common

import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.zj.rebuild.challenge.ins.views.InsGroupTagView

fun GroupInfo.getType() = when (groupNature) {
    0 -> InsGroupTagView.InsType.NORMAL
    1 -> InsGroupTagView.InsType.ORI
    2 -> InsGroupTagView.InsType.HOT
    3 -> InsGroupTagView.InsType.SPECIAL
    else -> InsGroupTagView.InsType.NONE
}
