/*
 * Base drawer for touchable barrage items that can pause and open a pop-up menu. getHolders builds
 * one HoldersInfo whose callbacks go back to the abstract updateDrawers, getHolderData and
 * updateFrame hooks that subclasses implement. Each BarrageHolder pauses on a touch-down inside
 * its hit area, reports a click on release, and counts down isClickWaiting on every frame. The
 * shared state is curPausedHolder, optionMenu and the main-thread handler that queues menu
 * dismissals; clearPops resets all three.
 */
package com.zj.rebuild.barrage.drawer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.annotation.MainThread
import com.zj.danmaku.drawer.BaseDrawer
import com.zj.danmaku.drawer.BaseHolder
import com.zj.danmaku.drawer.DrawerSurfaceView
import com.zj.danmaku.drawer.HoldersInfo
import com.zj.rebuild.barrage.info.BarrageInfo
import com.zj.rebuild.barrage.widget.BarrageOperatePop
import kotlin.random.Random

/**
 * 弹幕 按钮
 */
abstract class BarrageDrawer constructor(context: Context) : BaseDrawer(context) {
    //是否可触摸
    var touchAble: Boolean = true

    //点击时的菜单
    protected var optionMenu: BarrageOperatePop? = null

    /**
     * Cleared by clearPops, and by the holder's own setter when its isClickWaiting drops to zero
     * or below.
     */
    protected var curPausedHolder: BarrageHolder? = null

    /**
     * Tied to the main looper, so menu dismissals posted from touch or frame callbacks run on the
     * main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Final, so subclasses supply data only through the abstract hooks; each call returns a new
     * list holding a single group.
     */
    final override fun getHolders(): MutableList<HoldersInfo<BarrageHolder, BarrageInfo>> {
        return arrayListOf(object : HoldersInfo<BarrageHolder, BarrageInfo>(15) {
            override fun updateDrawers(width: Int, height: Int, holders: MutableList<BarrageHolder>) {
                this@BarrageDrawer.updateDrawers(width, height, holders)
            }

            override fun getHolderData(width: Int, height: Int, holder: BarrageHolder): BarrageInfo? {
                return this@BarrageDrawer.getHolderData(width, height, holder)
            }

            override fun getHolderType(position: Int): BarrageHolder {
                return BarrageHolder(position)
            }
        })
    }

    @MainThread
    fun clearPops() {
        // Pending dismiss posts are dropped so none can run after the reset.
        mHandler.removeCallbacksAndMessages(null)
        optionMenu?.clear()
        // If isClickWaiting is already 0, its setter returns early and does nothing, so
        // isPausedMove is reset explicitly on the next line.
        curPausedHolder?.isClickWaiting = 0
        curPausedHolder?.isPausedMove = false
        curPausedHolder = null
    }

    /**
     * Null when no menu has been assigned.
     */
    fun hasPops(): Boolean? {
        return optionMenu?.hasPop()
    }

    abstract fun onHolderClick(v: DrawerSurfaceView, x: Int, y: Int, mode: Int, barrageHolder: BarrageHolder)

    abstract fun updateDrawers(width: Int, height: Int, holders: MutableList<BarrageHolder>)

    abstract fun getBallisticNum(width: Int, height: Int): Int

    abstract fun updateFrame(holder: BarrageHolder, canvas: Canvas?, width: Int, height: Int, changedAlpha: Float)

    abstract fun getHolderData(width: Int, height: Int, holder: BarrageHolder): BarrageInfo?

    abstract val barragePaint: Paint

    inner class BarrageHolder(position: Int) : BaseHolder<BarrageInfo>(position) {
        //非零等待点击 (毫秒数)
        var isClickWaiting: Long = 0
            set(value) {
                // Setting the same value has no side effects.
                if (field == value) {
                    return
                }
                field = value
                // When updateFrame's countdown reaches 0, the holder resumes moving and releases
                // curPausedHolder if it held it.
                if (value <= 0) {
                    isPausedMove = false
                    if (this == curPausedHolder) {
                        curPausedHolder = null
                    }
                }
            }

        //true:弹幕停止移动 并且在最顶层绘制
        var isPausedMove: Boolean = false
            set(value) {
                // Acts only on a true-to-false change, and only when this holder's data id matches
                // the menu's current key; a missing id is compared as "-".
                if (!value && field != value) {
                    if ((bindData?.data?.id ?: "-") == optionMenu?.curKey) {
                        mHandler.post {
                            optionMenu?.dismiss()
                        }
                    }
                }
                field = value
            }

        /**
         * Fixed per holder, in the range 0 until 300.
         */
        val randomStart: Float = (Random.nextFloat() * 300)

        override fun isDrawInTopLayer(): Boolean {
            return isPausedMove
        }

        override fun onTouchEvent(view: DrawerSurfaceView, motionEvent: MotionEvent): Boolean {
            //触摸失效
            if (!touchAble) {
                clearPops()
                return false
            }
            // With no bound data the touch is not consumed.
            return bindData?.let { barrageBean ->
                if (barrageBean.data == null) {
                    return false
                }
                barrageBean.data?.let {
                    if (it.isInitBarrage) {
                        //初始化的弹幕, 不能被点按
                        return false
                    }
                    // A positive mode means the touch is inside a hit region, and the same mode is
                    // passed to onHolderClick.
                    val inRectMode = barrageBean.getInRectMode(PointF(motionEvent.x, motionEvent.y))
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (inRectMode > 0) {
                                isPausedMove = true
                                return true
                            }
                        }
                        // CANCEL is handled like UP, so a cancelled gesture that ends inside the
                        // item still counts as a click.
                        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                            if (inRectMode > 0) {
                                onHolderClick(view, motionEvent.x.toInt(), motionEvent.y.toInt(), inRectMode, this)
                                return true
                            } else {
                                isPausedMove = false
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if (inRectMode <= 0) {
                                isPausedMove = false
                            }
                        }
                    }
                }
                // Any event that falls through is left unconsumed.
                false
            } ?: false
        }

        override fun updateFrame(canvas: Canvas?, width: Int, height: Int, changedAlpha: Float) {
            // Subtracts 16 per frame and clamps at 0; for example 40 becomes 24, then 8, then 0,
            // and the setter then unpauses the holder.
            if (isClickWaiting > 0) {
                val newVal = isClickWaiting - 16;
                isClickWaiting = if (newVal < 0) 0 else newVal
            }
            this@BarrageDrawer.updateFrame(this@BarrageHolder, canvas, width, height, changedAlpha)
        }

        override fun bindData(data: BarrageInfo?) {
            super.bindData(data)
            // Runs after super.bindData, so the menu check in the setter compares the newly bound
            // data's id.
            isPausedMove = false
        }
    }
}
