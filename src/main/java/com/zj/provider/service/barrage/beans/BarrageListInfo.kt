/*
 * Groups the barrages returned for one sourceId. The list may be null.
 */
package com.zj.provider.service.barrage.beans

class BarrageListInfo {

    var sourceId: String = ""
    var videoBarrageList: List<Barrage>? = null
}
