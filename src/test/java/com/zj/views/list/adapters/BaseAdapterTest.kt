package com.zj.views.list.adapters

import com.ixrazo.messagecenter.tap
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zj.views.list.holders.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class BaseAdapterTest {

    @Test
    fun rowsBindTheirItemsAndTapsReportPositionAndItem() {
        val adapter = object : BaseAdapter<String>(android.R.layout.simple_list_item_1) {
            override fun initData(holder: BaseViewHolder<String>?, position: Int, module: String?, payloads: List<Any>?) {
                holder?.setText(android.R.id.text1, "$position:$module")
            }
        }
        val clicks = ArrayList<String>()
        adapter.setOnItemClickListener { position, _, m -> clicks.add("$position=$m") }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity).also { activity.setContentView(it) } // the list on a screen, where a finger can reach its rows
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        adapter.change(listOf("a", "b"))
        adapter.add("c")
        adapter.remove("a")
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 400, 800)

        assertEquals(2, rv.childCount)
        assertEquals("1:c", (rv.getChildAt(1) as TextView).text.toString())
        rv.getChildAt(1).tap()
        assertEquals(listOf("1=c"), clicks)
    }
}
