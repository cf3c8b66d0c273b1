package com.zj.rebuild.personal

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Another user's homepage shows their profile and their videos. */
@RunWith(RobolectricTestRunner::class)
class HomepageTest : StandInTest() {

    @Test
    fun homepageShowsTheCreatorAndTheirVideos() {
        signInByPhone("5550054")
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity::class.java).putExtra("target_user_id", 20001)
        val page = Robolectric.buildActivity(PersonalInfoActivity::class.java, intent).setup().get()
        val name = page.findViewById<TextView>(R.id.personal_act_tv_title)
        waitUntil { name.text.isNotEmpty() }
        assertEquals("Blue Lake", name.text.toString())
        val videos = page.findViewById<RecyclerView>(R.id.personal_act_rv_content)
        waitUntil { (videos.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, videos.adapter!!.itemCount)
    }
}
