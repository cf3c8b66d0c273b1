package com.zj.rebuild.youtube

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.rebuild.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI

/** The category screen lists the category's videos (with no category given, all of them). */
@RunWith(RobolectricTestRunner::class)
class CategoryVideoTest : StandInTest() {

    @Test
    fun categoryListsItsVideos() {
        signInByPhone("5550032")
        val page = Robolectric.buildActivity(CategoryVideoActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.category_video_rv_content)
        waitUntil { list.adapter!!.itemCount >= 6 } // the data file's six, and what earlier tests uploaded
    }

    /** Opened for a category, the screen shows the category's name as its title. */
    @Test
    fun categoryShowsItsNameAsTheTitle() {
        signInByPhone("5550034")
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryVideoActivity::class.java).putExtra("category", "Funny")
        val page = Robolectric.buildActivity(CategoryVideoActivity::class.java, intent).setup().get()
        assertEquals("Funny", page.findViewById<TextView>(R.id.mSearchStr).text.toString())
    }

    /** A load-more that fails (as with no network) ends its spinner and leaves the list shown. */
    @Test
    fun failedLoadMoreEndsAndKeepsTheList() {
        signInByPhone("5550033")
        val page = Robolectric.buildActivity(CategoryVideoActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.category_video_rv_content)
        waitUntil { list.adapter!!.itemCount >= 6 }
        val server = System.getProperty("elvarix.server")
        val host = URI(server).host // a port that nothing listens on, as with no network
        System.setProperty("elvarix.server", "http://$host:" + ServerSocket(0, 1, InetAddress.getByName(host)).use { it.localPort })
        try {
            // a fling to the list's end asks for more
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 400)
            list.scrollBy(0, 100_000)
            assertNotEquals("load-more started", 0f, list.translationY)
            waitUntil { list.translationY == 0f }
        } finally {
            System.setProperty("elvarix.server", server)
        }
        assertEquals(DisplayMode.NORMAL, page.findViewById<BaseLoadingView>(R.id.mCategoryLoading).mode)
    }
}
