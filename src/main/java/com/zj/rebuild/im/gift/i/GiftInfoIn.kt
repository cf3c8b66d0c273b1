/*
 * Base contract for gift items: an animation duration plus type matching.
 */
package com.zj.rebuild.im.gift.i

interface GiftInfoIn {
    /**
     * 动画执行时间
     */
    var duration: Int

    /**
     * 类型判断
     */
    fun typeEquals(other: Any?): Boolean
}
