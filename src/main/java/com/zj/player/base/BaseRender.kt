/*
 * Provides the base class for views a player renders into: an aspect-ratio frame layout that holds
 * a controller set by init and cleared by release.
 */
package com.zj.player.base

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.zj.player.ut.PlayerEventController
import com.zj.player.view.AspectRatioFrameLayout

abstract class BaseRender @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AspectRatioFrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Subclasses must declare a public constructor taking a single Context, or getConstructor
         * throws NoSuchMethodException.
         */
        fun <T : BaseRender> create(ctx: Context, cls: Class<T>): T {
            return cls.getConstructor(Context::class.java).newInstance(ctx)
        }
    }

    private var controller: PlayerEventController<*>? = null

    /**
     * Does nothing before init or after release, because controller is then null.
     */
    fun applyToController(func: PlayerEventController<*>.() -> Unit) {
        controller?.apply(func)
    }

    fun getVideoViewContext(): Context? {
        return controller?.getContext()
    }

    internal fun init(c: PlayerEventController<*>) {
        this.controller = c
    }

    @CallSuper
    open fun release() {
        controller = null
    }

    abstract fun reset()

}
