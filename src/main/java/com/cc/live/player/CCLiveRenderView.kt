/*
 * Hosts the engine's video SurfaceView in a FrameLayout and captures its frames as bitmaps.
 * createSurfaceView adds the surface and, after layout, sizes a reusable bitmap to it and starts a
 * background thread for PixelCopy. getBitmap copies the current frame into that bitmap through a
 * callback or a suspend call, giving null before Android N or on failure. initPixelCopy must have
 * run before any capture.
 */
package com.cc.live.player

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.PixelCopy
import android.view.SurfaceView
import android.widget.FrameLayout
import com.cc.live.utils.LSDKLog
import io.agora.rtc.RtcEngine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class CCLiveRenderView : FrameLayout {
    private val mContext = context
    /**
     * One bitmap is reused for every capture, so each result is overwritten by the next copy.
     */
    private lateinit var plotBitmap: Bitmap
    /**
     * Its looper receives PixelCopy results; it exists only after initPixelCopy starts it.
     */
    private val handlerThread = HandlerThread("PixelCopier")

    private var mSurfaceView: SurfaceView? = null

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    fun createSurfaceView() {
        mSurfaceView = RtcEngine.CreateRendererView(mContext)
        // Puts the video surface above other surfaces in the window while staying below the window
        // itself.
        mSurfaceView!!.setZOrderMediaOverlay(true)
        addView(mSurfaceView)
        // Posted so the surface has been laid out; a zero width or height would make createBitmap
        // throw.
        mSurfaceView!!.post {
            initPixelCopy()
        }
    }


    /**
     * Resumes with null on failure rather than throwing; cancelling the coroutine does not stop a
     * running copy.
     */
    suspend fun getBitmap(): Bitmap? = suspendCancellableCoroutine {
        LSDKLog.d("getbitmap in")
        getBitmap { bitmap ->
            it.resume(bitmap)
        }
    }


    fun getBitmap(ret: (Bitmap?) -> Unit) {
        // PixelCopy exists only from Android N on; older devices always receive null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val callback = PixelCopy.OnPixelCopyFinishedListener { t ->
                LSDKLog.d("pixel copy result:$t")
                if (t == PixelCopy.SUCCESS) {
                    ret(plotBitmap)
                } else {
                    ret(null)
                }
            }
            // The result callback runs on the PixelCopier thread, not the main thread.
            PixelCopy.request(
                mSurfaceView!!, plotBitmap, callback, Handler(handlerThread.looper)
            )
        } else {
            ret(null)
        }

    }

    fun getSurfaceView(): SurfaceView? {
        return mSurfaceView
    }

    fun initPixelCopy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            plotBitmap = Bitmap.createBitmap(
                mSurfaceView!!.width, mSurfaceView!!.height, Bitmap.Config.ARGB_8888
            )
            // Thread.start throws if called twice, so this may run only once per view.
            handlerThread.start()
        }
    }

    /**
     * Swapping the surface does not resize plotBitmap, so captures keep the old surface's size.
     */
    fun setSurfaceView(surfaceView: SurfaceView) {
        if (mSurfaceView != null) {
            removeView(mSurfaceView!!)
        }
        mSurfaceView = surfaceView
        addView(surfaceView)
    }
}
