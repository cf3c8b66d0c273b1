package com.zj.rebuild.common.player

import com.zj.player.z.ZVideoView
import com.zj.provider.proctol.SourceTypeIn
import com.zj.provider.service.home.feed.data.SourceDataType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Screens share one player per kind of source: a second view of the same kind takes the player
 * over, and a YouTube source gets its own.
 */
@RunWith(RobolectricTestRunner::class)
class VideoControllerPlayersTest {

    private fun source(type: SourceDataType) = object : SourceTypeIn {
        override val sourceType = type
    }

    @Test
    fun oneSharedPlayerPerKind() {
        val ctx = RuntimeEnvironment.getApplication()
        val first = ZVideoView(ctx)
        val second = ZVideoView(ctx)
        val video = VideoControllerPlayers.getOrCreatePlayerWithVc("feed", first, source(SourceDataType.VIDEO))
        val again = VideoControllerPlayers.getOrCreatePlayerWithVc("detail", second, source(SourceDataType.VIDEO))
        assertSame(video, again)
        assertSame(second, again.controller)
        assertTrue(VideoControllerPlayers.checkControllerMatching(source(SourceDataType.VIDEO), video))

        val youtube = VideoControllerPlayers.getOrCreatePlayerWithVc("search", first, source(SourceDataType.YOUTUBE_VIDEO))
        assertNotSame(video, youtube)
        assertFalse(VideoControllerPlayers.checkControllerMatching(source(SourceDataType.YOUTUBE_VIDEO), video))
    }
}
