/*
 * Forwards barrage-specific calls to the installed drawer; each call does nothing, or returns
 * null, when that drawer is not a BarrageDrawer.
 */
package com.zj.rebuild.barrage.drawer

import android.content.Context
import android.util.AttributeSet
import com.zj.danmaku.drawer.DrawerSurfaceView

class BarrageSurfaceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : DrawerSurfaceView(context, attributeSet, def) {
    fun getDrawer(): BarrageDrawer? {
        return baseDrawer as? BarrageDrawer
    }

    fun clearDrawerHolders() {
        getDrawer()?.idleAllHolders()
    }

    fun clearPops() {
        getDrawer()?.clearPops()
    }

    /**
     * Turning touch off also closes any pops; turning it on leaves them as they are.
     */
    fun focusAbleInTouchMod(fos: Boolean) {
        getDrawer()?.apply {
            touchAble = fos
            if (!fos) {
                clearPops()
            }
        }
    }

    fun hasPops(): Boolean? {
        return getDrawer()?.hasPops()
    }
}
