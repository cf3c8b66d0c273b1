package com.zj.browse

import android.os.Looper
import com.zj.browse.act.CCPortraitWebActivity
import com.zj.webkit.nimbus.client.ClientService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebContainerTest {

    private val heard = mutableListOf<List<Any?>>()

    @After
    fun clear() = ClientService.removeCommendListener("test")

    private fun open(): CCPortraitWebActivity {
        ClientService.addCommendListener("test") { event, fromTag, toTag, msAny ->
            heard.add(listOf(event, fromTag, toTag, msAny))
            200
        }
        val act = Robolectric.buildActivity(CCPortraitWebActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return act
    }

    @Test
    fun containerLoadsTheUrlTheAppSendsAndForwardsPageCalls() {
        val act = open()
        assertEquals(listOf("on_create", 0, 0, null), heard.last())
        ClientService.postToWebService("https://h5.local/game", 9963921, 0, "")
        shadowOf(Looper.getMainLooper()).idle()
        val web = act.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as com.zj.browse.view.CusWebView
        assertEquals("https://h5.local/game", shadowOf(web).lastLoadedUrl)

        web.javaScriptClient.callcmd("{\"cid\":\"7\",\"cmd\":\"open_mall\"}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("open_mall", 9935120, 0, "{\"cid\":\"7\",\"cmd\":\"open_mall\"}"), heard.last())
    }

    @Test
    fun callWithoutCommandIsRefusedAndExitCloses() {
        val act = open()
        val web = act.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as com.zj.browse.view.CusWebView
        web.javaScriptClient.callcmd("{\"cid\":\"9\"}")
        web.javaScriptClient.callcmd("not json")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("9", 9925733, 1479733, "NULL_CMD"), heard[heard.size - 2])
        assertEquals(listOf("", 9925733, 1479733, "NULL_CMD"), heard.last())
        ClientService.postToWebService("on_exit")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(act.isFinishing)
    }
}
