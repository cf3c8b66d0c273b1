package com.zj.emotionbar.data

/**
 * One sticker of a pack: its thumbnail (icon), its full image (url) and the pack that it is sent
 * under.
 */
open class Emoticon {
    var id: Int? = null
    var icon: String? = null
    var url: String? = null
    var pack: EmoticonPack<*>? = null
}
