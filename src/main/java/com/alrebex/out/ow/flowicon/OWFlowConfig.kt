/*
 * Holds flow icon settings for this package: one event listener, a percentage or absolute
 * position, size, and drag and status-bar flags. It matches FlowConfig minus the idle callback and
 * game listener, and its Builder runs the same checks while writing into a single object.
 */
package com.alrebex.out.ow.flowicon

import com.alrebex.AppLifecycleManager
import com.alrebex.rcommonlib.ext.StringHasher

/**
 * With no setter calls, location stays (0, 0) with both custom flags false, and each side is 60.0f
 * passed through StringHasher.dpToPx.
 */
class OWFlowConfig private constructor(
    var flowEventListener: RXOWFlowIconEventListener? = null,
    var percentLocation: Pair<Int, Int> = Pair(0, 0),
    var customPercentLocation: Boolean = false,
    var absoluteLocation: Pair<Int, Int> = Pair(0, 0),
    var customAbsoluteLocation: Boolean = false,
    var width: Int = StringHasher.dpToPx(AppLifecycleManager.getInstance().context, 60.0f).toInt(),
    var height: Int = StringHasher.dpToPx(AppLifecycleManager.getInstance().context, 60.0f).toInt(),
    var dragEnable: Boolean = true,
    var immersionStatusBar: Boolean = false
) {
    class Builder{
        /**
         * Built together with the Builder, so AppLifecycleManager.getInstance().context is read
         * then; build hands back this same object on every call.
         */
        private val config=OWFlowConfig()
        fun setOWFlowEventListener(eventListener: RXOWFlowIconEventListener):Builder{
            config.flowEventListener = eventListener
            return this
        }
        /**
         * Each axis must be in 0..100 inclusive, so (0, 100) passes and (-1, 50) throws without
         * changing the config.
         */
        fun setPercentLocation(xPercent: Int, yPercent: Int): Builder {
            if (xPercent < 0 || xPercent > 100 || yPercent < 0 || yPercent > 100) {
                throw IllegalArgumentException("Flow icon percent location are set incorrectly, xPercent and yPercent must be between 0 and 100")
            }
            config.percentLocation = Pair(xPercent, yPercent)
            config.customPercentLocation = true
            return this
        }

        /**
         * Zero is allowed; only negative coordinates throw.
         */
        fun setLocation(x: Int, y: Int): Builder {
            if (x < 0 || y < 0) {
                throw IllegalArgumentException("Flow icon location must be > 0")
            }
            config.absoluteLocation = Pair(x, y)
            config.customAbsoluteLocation = true
            return this
        }

        /**
         * Either side at zero or below throws and leaves the old size.
         */
        fun setSize(width: Int, height: Int): Builder {
            if (width <= 0 || height <= 0) {
                throw IllegalArgumentException("Flow icon size must > 0")
            }
            config.width = width
            config.height = height
            return this
        }

        fun setDragEnable(dragEnable: Boolean): Builder {
            config.dragEnable = dragEnable
            return this
        }

        fun setImmersionStatusBar(immersionStatusBar: Boolean): Builder {
            config.immersionStatusBar = immersionStatusBar
            return this
        }
        fun build(): OWFlowConfig {
            return this.config
        }
    }
}
