package com.zj.rebuild.youtube.widget

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Posting a YouTube video by link: a link with a video id opens that video's watch page for
 * parsing; a link without one fails at once and loads nothing.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubeParseWebViewTest {

    @Test
    fun parseOpensTheWatchPageOfTheLinkedVideo() {
        val view = YoutubeParseWebView(RuntimeEnvironment.getApplication())
        view.parse("https://youtu.be/dQw4w9WgXcQ?si=share") { _, _ -> }
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", shadowOf(view).lastLoadedUrl)

        view.parse("m.youtube.com/shorts/abcdefghijk") { _, _ -> }
        assertEquals("https://www.youtube.com/watch?v=abcdefghijk", shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun linkWithoutAVideoFailsAtOnce() {
        val view = YoutubeParseWebView(RuntimeEnvironment.getApplication())
        var result: Boolean? = null
        view.parse("https://example.com/watch?v=dQw4w9WgXcQ") { ok, info -> result = ok; assertNull(info) }
        assertEquals(false, result)
        assertNull(shadowOf(view).lastLoadedUrl)
    }
}
