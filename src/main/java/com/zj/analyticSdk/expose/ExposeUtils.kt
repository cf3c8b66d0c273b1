package com.zj.analyticSdk.expose

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zj.analyticSdk.expose.p.BaseExposeIn
import com.zj.analyticSdk.expose.p.RecyclerExposeIn
import com.zj.analyticSdk.expose.p.ViewPager2ExposeIn

/**
 * Reports items as they come into view and leave it, for as long as the owner's lifecycle lasts:
 * ExposeUtils.with(owner).trackRecyclerView(list, dataIn, exposeIn).
 */
object ExposeUtils {

    fun with(owner: LifecycleOwner): Tracker = Tracker(owner)

    class Tracker internal constructor(private val owner: LifecycleOwner) {

        private fun onDestroy(release: () -> Unit) {
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        release()
                    }
                }
            })
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> trackRecyclerView(recyclerView: RecyclerView, dataIn: RecyclerExposeIn<T>, exposeIn: BaseExposeIn<T>) {
            fun dataOf(view: View): T? {
                val adapter = recyclerView.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
                val p = recyclerView.getChildAdapterPosition(view)
                if (p == RecyclerView.NO_POSITION || p >= adapter.itemCount) return null
                return dataIn.getDataForRecyclerView(recyclerView, p, adapter)
            }
            val listener = object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    dataOf(view)?.let { exposeIn.onAttached(it) }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    dataOf(view)?.let { exposeIn.onDetached(it) }
                }
            }
            recyclerView.addOnChildAttachStateChangeListener(listener)
            onDestroy { recyclerView.removeOnChildAttachStateChangeListener(listener) }
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> trackViewPager2(pager: ViewPager2, dataIn: ViewPager2ExposeIn<T>, exposeIn: BaseExposeIn<T>) {
            var shown: T? = null
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val adapter = pager.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
                    shown?.let { exposeIn.onDetached(it) }
                    shown = if (position in 0 until adapter.itemCount) dataIn.getDataForViewPager2(pager, position, adapter) else null
                    shown?.let { exposeIn.onAttached(it) }
                }
            }
            pager.registerOnPageChangeCallback(callback)
            onDestroy { pager.unregisterOnPageChangeCallback(callback) }
        }
    }
}
