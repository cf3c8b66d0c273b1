/*
 * Describes the layout of one barrage item as three sections in a row: a head picture, the text,
 * and an end praise block. Each section stores only its own margins and size. Its absolute
 * position is computed on every read from the item's start and top plus the previous section's
 * right region edge, so changing start or top moves all three sections. The item's width is the
 * sum of the sections' outer widths. Its height is the tallest section's outer height, and each
 * section is centred vertically inside that height. getInRectMode hit-tests a point against the
 * three content rectangles.
 */
package com.zj.rebuild.barrage.info

import android.graphics.PointF
import android.graphics.RectF
import com.zj.provider.service.barrage.beans.Barrage
import com.zj.provider.service.home.feed.beans.VideoSource

/**
 * 弹幕实体类
 */
class BarrageInfo {
    open class BarrageContentInfo {
        open var startMargin: Float = 0f
        open var endMargin: Float = 0f
        open var topMargin: Float = 0f
        open var bottomMargin: Float = 0f
        open var height: Float = 0f
        open var textYOffset: Float = 0f
        open var width: Float = 0f

        open val left: Float
            get() = startMargin

        /**
         * By default this ignores h and returns top. The row sections override it to centre
         * themselves.
         */
        open fun getCenterYTop(h: Float = originHeight) = top
        open val top: Float
            get() = topMargin

        open val originHeight: Float
            get() = topMargin + height + bottomMargin
        open val originWidth: Float
            get() = width + startMargin + endMargin

        open val right: Float
            get() = left + width
        open val bottom: Float
            get() = top + height

        /**
         * One RectF is reused and refilled on every read, so a reference held by a caller changes
         * when it is read again. For example, left 10, width 20, centred top 5 and height 8 give
         * (10, 5, 30, 13).
         */
        var contentRect = RectF()
            get() {
                field.set(left, getCenterYTop(), right, getCenterYTop() + height)
                return field
            }

        /**
         * This is the absolute x of the section's outer right edge, and the next section in the
         * row starts here.
         */
        open val regionWidth: Float
            get() = right + endMargin
        open val regionHeight: Float
            get() = bottom + bottomMargin
        var regionRect = RectF()
            get() {
                // The right and bottom come from regionWidth and regionHeight, which are absolute
                // edges and not sizes.
                field.set(left - startMargin, top - topMargin, regionWidth, regionHeight)
                return field
            }

    }

    open class EndPraiseInfo : BarrageContentInfo() {
        var picSize: Float = 0f
        var textMargin: Float = 0f
        var textWidth: Float = 0f
        var textHeight: Float = 0f
    }


    var data: Barrage? = null

    var videoInfo: VideoSource? = null
    var start = 0f
    var lastStart = 0f
    var top = 0f
    var headPicInfo = object : BarrageContentInfo() {
        // The call from contentRect uses the default h, which is this section's originHeight. With
        // a row height of 40 and an originHeight of 30, (40 - 30) / 2 = 5 is added to top.
        override fun getCenterYTop(h: Float) = top + (this@BarrageInfo.height - h) / 2f
        override val left: Float
            get() = this@BarrageInfo.start + super.left
        override val top: Float
            get() = this@BarrageInfo.top + super.top
    }

    var textInfo = object : BarrageContentInfo() {
        override fun getCenterYTop(h: Float) = top + (this@BarrageInfo.height - h) / 2f
        override val left: Float
            get() = headPicInfo.regionWidth + super.left
        override val top: Float
            get() = this@BarrageInfo.top + super.top

    }

    val width: Float
        get() = headPicInfo.originWidth + textInfo.originWidth + endPraiseInfo.originWidth
    /**
     * The row height is the largest outer height of the three sections, so a shorter section gets
     * centring space.
     */
    val height: Float
        get() {
            var tmpHeight = headPicInfo.originHeight
            tmpHeight = tmpHeight.coerceAtLeast(endPraiseInfo.originHeight)
            tmpHeight = tmpHeight.coerceAtLeast(textInfo.originHeight)
            return tmpHeight
        }

    var endPraiseInfo = object : EndPraiseInfo() {
        override fun getCenterYTop(h: Float) = top + (this@BarrageInfo.height - h) / 2f
        override val left: Float
            get() = textInfo.regionWidth + super.left
        override val top: Float
            get() = this@BarrageInfo.top + super.top

        // 宽度由各部分计算得出，不允许直接设置
        override var width: Float
            get() {
                // The width is always derived from its parts. Assigning it throws, so only the
                // parts can be set.
                return startMargin + picSize + textMargin + textWidth + endMargin
            }
            set(width) {
                throw IllegalArgumentException("need\'nt set")
            }
    }

    /*-----------------------------------运行参数-----------------------------------*/
    //缩放
    var ratio = 1f
        get() = if (stable) 0f else field
        set(value) {
            field = value
        }


    var stable = true

    //弹道信息
    var ballistic = -1

    //距离上一条文字的差距
    var step = 5

    /**
     * The sections are checked in the order text, head picture, praise block, giving 1, 2, 3, or
     * -1 when none contains the point. Empty rectangles, with zero width or height, never match.
     */
    fun getInRectMode(point: PointF): Int {
        val textRect = textInfo.contentRect
        val headPicRect = headPicInfo.contentRect
        val liveRect = endPraiseInfo.contentRect
        return when {
            !textRect.isEmpty && textRect.contains(point.x, point.y) -> 1
            !headPicRect.isEmpty && headPicRect.contains(point.x, point.y) -> 2
            !liveRect.isEmpty && liveRect.contains(point.x, point.y) -> 3
            else -> -1
        }
    }

    fun getVideoSourceId(): String {
        var sourceId = data?.sourceId
        // The video's id is used when the barrage's id is null or empty. If both are null the
        // result is an empty string.
        if (sourceId.isNullOrEmpty()) {
            sourceId = videoInfo?.sourceId
        }
        return sourceId ?: ""
    }
}
