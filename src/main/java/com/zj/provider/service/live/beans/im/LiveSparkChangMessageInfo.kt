/*
 * Holds a room's updated spark value as a plain integer.
 */
package com.zj.provider.service.live.beans.im

class LiveSparkChangMessageInfo {

    var spark: Int = 0
}
