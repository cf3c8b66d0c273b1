package com.zj.views.list.refresh.layout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefreshLayoutTest {

    private val layout = RefreshLayout(RuntimeEnvironment.getApplication())
    private var refreshes = 0
    private var loads = 0

    @Before
    fun setUp() {
        layout.addView(View(layout.context))
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 400, 800)
        layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                refreshes++
            }

            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                loads++
            }
        })
    }

    private fun drag(fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, fromY, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200f, (fromY + toY) / 2, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200f, toY, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200f, toY, 0))
    }

    @Test
    fun refreshRunsOnceUntilFinished() {
        layout.autoRefresh()
        layout.autoRefresh()
        drag(100f, 700f)
        assertEquals(1, refreshes)

        layout.finishRefresh()
        drag(100f, 700f)
        assertEquals("a full pull after the finish refreshes again", 2, refreshes)
    }

    @Test
    fun pullUpLoadsMoreUntilNoMoreData() {
        drag(700f, 650f)
        assertEquals("a short pull does nothing", 0, loads)
        drag(700f, 100f)
        assertEquals(1, loads)

        layout.setNoMoreData(true)
        drag(700f, 100f)
        assertEquals(1, loads)

        layout.autoRefresh()
        layout.finishRefresh()
        drag(700f, 100f)
        assertEquals("a refresh clears no-more-data", 2, loads)
    }
}
