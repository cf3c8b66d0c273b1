package com.zj.provider.service.feed

import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.provider.service.feed.api.FeedApi
import com.zj.provider.service.feed.beans.NewUserFeedListInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user's clips from the older feed api become the clip entities that their homepage lists. */
@RunWith(RobolectricTestRunner::class)
class FeedApiTest : StandInTest() {

    @Test
    fun aUsersVideosBecomeVideoClipsOfTheirAuthor() {
        signInByPhone("2025550178")
        var page: NewUserFeedListInfo? = null
        FeedApi.getUserInfoFeedList("20001", 1, 10) { _, info, _ -> page = info }
        waitUntil { page != null }

        val clip = page!!.convert()!!.first()!!
        assertEquals("a video", 4, clip.ptype)
        assertEquals(20001, clip.userid)
        assertEquals("Blue Lake", clip.username)
        assertEquals("160x90", clip.pixel)
    }
}
