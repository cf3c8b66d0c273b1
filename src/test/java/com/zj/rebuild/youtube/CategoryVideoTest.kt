package com.zj.rebuild.youtube

import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 32: the category screen lists the category's videos (with no category given, all of them). */
@RunWith(RobolectricTestRunner::class)
class CategoryVideoTest : StandInTest() {

    @Test
    fun categoryListsItsVideos() {
        signInByPhone("5550032")
        val page = Robolectric.buildActivity(CategoryVideoActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.category_video_rv_content)
        waitUntil { list.adapter!!.itemCount >= 6 } // the data file's six, and what earlier tests uploaded
    }
}
