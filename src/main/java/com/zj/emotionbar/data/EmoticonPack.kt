package com.zj.emotionbar.data

/**
 * A tab of the sticker bar: its image, whether it is free or paid (type, price), its stickers once
 * loaded and the load status; tag holds the tab's selected flag.
 */
class EmoticonPack<T> {
    var id: Int = 0
    var name: String? = null
    var image: String? = null
    var type: Int = EmoticonType.FREE.type
    var price: Int = 0
    var emoticons: MutableList<T>? = null
    var status: EmoticonStatus = EmoticonStatus.NORMAL
    var tag: Any? = null

    enum class EmoticonType(val type: Int) {
        FREE(0), PAY(1)
    }

    enum class EmoticonStatus {
        NORMAL, LOADING, ERROR
    }
}
