/*
 * Turns gestures detected by GestureTouchListener into calls on one ZVideoView. Taps become root
 * or fullscreen clicks, depending on playability and fullscreen state. Move, track and end events
 * are passed on only when ZVideoView.getCurFullscreenView finds a fullscreen view for the context.
 * The interrupted callback is handed to the base listener.
 */
package com.zj.player.z

import android.content.Context
import android.view.MotionEvent
import com.zj.player.full.GestureTouchListener
import com.zj.player.full.TrackOrientation

internal class ZVideoTouchListener(
    private val context: Context,
    private val zVideoView: ZVideoView,
    interrupted: () -> Boolean
) : GestureTouchListener(interrupted) {

    /**
     * When the view is not playable, a single tap goes to the double-click handler instead.
     */
    override fun onClick(x: Float, y: Float) {
        if (zVideoView.isPlayable) {
            zVideoView.onRootClick(x, y)
        } else {
            zVideoView.onRootDoubleClick(x, y)
        }
    }

    /**
     * Double taps are ignored while the view is not playable.
     */
    override fun onDoubleClick(x: Float, y: Float) {
        if (zVideoView.isPlayable) {
            if (zVideoView.isFullScreen) {
                zVideoView.onFullScreenViewDoubleClick(x, y)
            } else {
                zVideoView.onRootDoubleClick(x, y)
            }
        }
    }

    /**
     * Without a current fullscreen view, the event end reports true.
     */
    override fun onEventEnd(formTrigDuration: Float, parseAutoScale: Boolean): Boolean {
        return ZVideoView.getCurFullscreenView(context)?.onEventEnd(
            formTrigDuration,
            parseAutoScale
        ) ?: true
    }

    override fun onTouchActionEvent(
        event: MotionEvent,
        lastX: Float,
        lastY: Float,
        orientation: TrackOrientation?
    ): Boolean =
        ZVideoView.getCurFullscreenView(context)?.let {
            // Moves are not consumed outside fullscreen, when the fullscreen view is detached, or
            // when it is already max full.
            if (!zVideoView.isFullScreen || it.parent == null || it.isMaxFull) {
                false
            } else {
                zVideoView.onTouchActionEvent(zVideoView.videoRoot, event, lastX, lastY, orientation)
            }
        } ?: false

    override fun onTracked(
        isStart: Boolean,
        offsetX: Float,
        offsetY: Float,
        easeY: Float,
        orientation: TrackOrientation,
        formTrigDuration: Float
    ) {
        ZVideoView.getCurFullscreenView(context)?.let {
            if (zVideoView.isFullScreen && it.parent != null) {
                // The horizontal offset is zeroed unless scrollXEnabled is set, so only vertical
                // tracking reaches the fullscreen view.
                it.onTracked(
                    isStart,
                    if (zVideoView.scrollXEnabled) offsetX else 0f,
                    offsetY,
                    easeY,
                    formTrigDuration
                )
            }
        }
    }
}
