/*
 * Holds the settings for a flow icon: an idle callback, event and game listeners, a position given
 * as percentages or absolute coordinates, size, and drag and status-bar flags. Instances come only
 * from Builder, whose setters check their input, write straight into one config object and return
 * the Builder for chaining.
 */
package com.alrebex.out.flowicon

import com.alrebex.AppLifecycleManager
import com.alrebex.out.RXGameListener
import com.alrebex.out.flowicon.interfaces.OnFlowIdelCallback
import com.alrebex.rcommonlib.ext.StringHasher

/**
 * Defaults apply when no setter is called: no listeners, location (0, 0) with both custom flags
 * false, each side 60.0f passed through StringHasher.dpToPx, dragging on and immersion off.
 */
class FlowConfig private constructor(
    var flowIdelCallback: OnFlowIdelCallback? = null,
    var flowEventListener: RXFlowIconEventListener? = null,
    var percentLocation: Pair<Int, Int> = Pair(0, 0),
    var customPercentLocation: Boolean = false,
    var absoluteLocation: Pair<Int, Int> = Pair(0, 0),
    var customAbsoluteLocation: Boolean = false,
    var width: Int = StringHasher.dpToPx(AppLifecycleManager.getInstance().context, 60.0f).toInt(),
    var height: Int = StringHasher.dpToPx(AppLifecycleManager.getInstance().context, 60.0f).toInt(),
    var dragEnable: Boolean = true,
    var immersionStatusBar: Boolean = false,
    var gameListener: RXGameListener? = null
) {

    class Builder {
        /**
         * Created along with the Builder, so the default size reads
         * AppLifecycleManager.getInstance().context at that moment; build returns this same object
         * every time, so later setter calls still change it.
         */
        private val config = FlowConfig()

        fun setFlowIdelCallback(callback: OnFlowIdelCallback): Builder {
            config.flowIdelCallback = callback
            return this
        }

        fun setFlowEventListener(eventListener: RXFlowIconEventListener): Builder {
            config.flowEventListener = eventListener
            return this
        }

        /**
         * Both values must lie in 0..100 inclusive, so (50, 100) is stored while (101, 0) throws
         * before anything changes; success also sets customPercentLocation.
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
         * Only negative values throw; (0, 0) is accepted and still sets customAbsoluteLocation.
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
         * Zero or negative on either side throws and keeps the previous size.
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

        fun setRXGameListener(listener: RXGameListener): Builder {
            config.gameListener = listener
            return this
        }

        fun build(): FlowConfig {
            return config
        }
    }
}
