package com.zj.emotionbar.epack.emoticon

import com.zj.emotionbar.data.Emoticon

object EmoticonEntityUtils {
    /** A sticker: sent as a picture of its own. */
    class BigEmoticon : Emoticon()
}
