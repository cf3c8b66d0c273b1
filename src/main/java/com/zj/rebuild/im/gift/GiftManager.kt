package com.zj.rebuild.im.gift

import android.os.Handler
import android.os.Looper
import com.zj.rebuild.im.gift.i.GiftShaderIn
import com.zj.rebuild.im.gift.v.GiftMarqueeView
import com.zj.rebuild.im.gift.v.GiftShaderView

/**
 * Plays the gifts of a room one after another on the shader and marquee views. A gift of the
 * same sender and kind as the one waiting last adds its count to it (a combo); [post] with
 * first = true puts a gift at the head of the queue.
 */
class GiftManager<T : GiftShaderIn>(private val marqueeView: GiftMarqueeView<T>?, private val shaderView: GiftShaderView<T>?) {
    private val queue = ArrayDeque<T>()
    private val handler = Handler(Looper.getMainLooper())
    private var playing = false

    fun post(item: T, first: Boolean) {
        val last = queue.lastOrNull()
        if (!first && last != null && last.typeEquals(item)) last.amount = last.amount + item.amount
        else if (first) queue.addFirst(item) else queue.addLast(item)
        if (!playing) next()
    }

    private fun next() {
        val item = queue.removeFirstOrNull()
        playing = item != null
        if (item == null) {
            shaderView?.hide()
            marqueeView?.hide()
            return
        }
        shaderView?.show(item)
        marqueeView?.show(item)
        handler.postDelayed({ next() }, (if (item.duration > 0) item.duration else 2000).toLong())
    }
}
