/*
 * Splits a list into consecutive chunks of at most len items, keeping their order.
 */
package com.zj.rebuild.reward.util

import java.util.ArrayList

object JayCommonUtil {
    fun splitList(list: List<*>, len: Int): List<List<*>> {
        // A list shorter than len comes back whole as one chunk.
        if (list.size < len) {
            val result: MutableList<List<*>> = ArrayList()
            result.add(list)
            return result
        }
        val result: MutableList<List<*>> = ArrayList()
        val size: Int = list.size
        // Ceiling division: size 7 and len 3 give 3 chunks.
        val count: Int = (size + len - 1) / len
        for (i in 0 until count) {
            // The chunks are [0,3), [3,6) and [6,7), the last one clipped to size. Each chunk is a
            // subList view of the input list.
            val subList: List<*> = list.subList(i * len, if ((i + 1) * len > size) size else (i + 1) * len)
            result.add(subList)
        }
        return result
    }
}
