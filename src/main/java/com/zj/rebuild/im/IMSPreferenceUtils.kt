/*
 * Keeps a most-recent-first list of up to 20 used emoticons, stored as one JSON string through
 * LoginUtils and read back as emoticon entries.
 */
package com.zj.rebuild.im

import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.database.entity.EmoticonInfo
import com.zj.emotionbar.data.Emoticon
import com.zj.emotionbar.data.EmoticonPack
import com.zj.emotionbar.epack.emoticon.EmoticonEntityUtils

/**
 * 表情管理
 */
class IMSPreferenceUtils {

    companion object {

        /**
         * Returns an empty list when the stored string fails to parse or parses to null, so
         * callers never receive null.
         */
        private fun getEmotionInfoList(): MutableList<EmoticonInfo> {
            return try {
                var parseArray = JSON.parseArray(
                    LoginUtils.getImEmotion(),
                    EmoticonInfo::class.java
                )
                return parseArray ?: arrayListOf()
            } catch (e: Exception) {
                arrayListOf()
            }
        }

        fun getEmotionList(): MutableList<Emoticon> {
            return mutableListOf<Emoticon>().apply {
                getEmotionInfoList().forEach {
                    val emoticon = EmoticonEntityUtils.BigEmoticon().apply {
                        this.icon = it.icon
                        this.url = it.url
                        this.id = it.id
                        // A missing packId becomes 0.
                        this.pack = EmoticonPack<Any>().apply { this.id = it.packId ?: 0 }
                    }
                    add(emoticon)
                }
            }
        }

        /**
         * Drops any entry with the same id, puts this one first, then trims one entry from the
         * end; for example, 20 stored entries plus a new id make 21 and the oldest goes, while
         * re-saving an existing id keeps the count.
         */
        fun saveEmotion(emoticon: EmoticonInfo) {
            val temp = getEmotionInfoList()
            temp.removeAll { it.id == emoticon.id }
            temp.add(0, emoticon)
            if (temp.size > 20) temp.removeAt(temp.size - 1)
            LoginUtils.setImEmotion(JSON.toJSONString(temp))
        }

    }

}
