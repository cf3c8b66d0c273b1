package com.zj.danmaku.drawer

import android.graphics.Canvas

/**
 * A group of up to maxCount holders of one kind, with where their data comes from.
 */
abstract class HoldersInfo<H : BaseHolder<D>, D>(private val maxCount: Int) {

    private val holders = ArrayList<H>()

    /** Lays out the running holders for a frame of width x height. */
    abstract fun updateDrawers(width: Int, height: Int, holders: MutableList<H>)

    /** The next data for an idle holder, or null to leave it idle this frame. */
    abstract fun getHolderData(width: Int, height: Int, holder: H): D?

    abstract fun getHolderType(position: Int): H

    internal fun prepare(width: Int, height: Int) {
        if (holders.isEmpty()) repeat(maxCount) { holders.add(getHolderType(it)) }
        holders.forEach { h -> if (h.isIdle) getHolderData(width, height, h)?.let { h.bindData(it) } }
        updateDrawers(width, height, holders)
    }

    internal fun draw(canvas: Canvas?, width: Int, height: Int, alpha: Float, topLayer: Boolean) {
        holders.toList().forEach { h ->
            if (!h.isIdle && h.isDrawInTopLayer == topLayer) h.updateFrame(canvas, width, height, alpha)
        }
    }

    internal fun running(): List<BaseHolder<*>> = holders.filter { !it.isIdle }

    internal fun idleAll() = holders.forEach { it.destroyAndIdle() }
}
