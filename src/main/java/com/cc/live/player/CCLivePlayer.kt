/*
 * Bundles a render view with its own play controller, so placing the view in a layout is enough to
 * get a player. Each constructor builds the controller, registers this view as its render target,
 * then creates the engine's surface view. The caller drives playback through controller.
 */
package com.cc.live.player

import android.content.Context
import android.util.AttributeSet

class CCLivePlayer : CCLiveRenderView {
    /**
     * context is available here because the FrameLayout constructor has already run.
     */
    private val mContext = context
    var controller: CCLivePlayController


    @Throws(Exception::class)
    constructor(context: Context) : super(context) {
        controller = CCLivePlayController(mContext)
        // Registered before the surface exists; the controller reads the surface only later, when
        // the first remote frame is decoded.
        controller.setRenderView(this)
        createSurfaceView()
    }

    @Throws(Exception::class)
    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        controller = CCLivePlayController(mContext)
        controller.setRenderView(this)
        createSurfaceView()
    }

    @Throws(Exception::class)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        controller = CCLivePlayController(mContext)
        controller.setRenderView(this)
        createSurfaceView()

    }
}
