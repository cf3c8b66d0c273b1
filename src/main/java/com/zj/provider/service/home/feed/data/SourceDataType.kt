/*
 * Pairs each source kind with a fixed integer code, typeCode.
 */
package com.zj.provider.service.home.feed.data

enum class SourceDataType(val typeCode: Int) {
    IMG      (1),
    VIDEO    (2),
    GIF      (3),
    AD       (102),
    YOUTUBE_VIDEO    (201),
    LIVE     (311)
}
