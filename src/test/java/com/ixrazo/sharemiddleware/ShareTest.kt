package com.ixrazo.sharemiddleware

import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import android.app.Activity
import android.content.Intent
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.claptube.sharelibrary.ui.ShareActivity
import com.ixrazo.sharemiddleware.data.protocol.ShareBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Share an invite: the back end records the share, it goes out through the system share sheet, and its result is reported. */
@RunWith(RobolectricTestRunner::class)
class ShareTest : StandInTest() {

    private val host: Activity get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun inviteGoesOutThroughTheShareSheet() {
        signInByPhone("5550301")
        val activity = host
        var record: ShareBean? = null
        Share.instance.doShare(-1, 4, 7, object : OnShareInfoCallBack {
            override fun onCallBack(share: ShareBean?) {
                record = share
            }
        })
        waitUntil { record != null }
        assertTrue(record!!.shareid > 0)
        var ended: Pair<Int, Int>? = null
        ShareFactory.getShareManager(activity).setPlatform(7).setTitle("ClapTube").setContent("Join me")
            .setUrl("http://127.0.0.1/invite").setCallBack(object : CallBack {
                override fun onShareEnd(platform: Int, resultCode: Int) {
                    ended = platform to resultCode
                    Share.instance.report(record!!.shareid, if (resultCode == Activity.RESULT_OK) 1 else 2)
                }
            }).doShare(activity)

        val screen = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val sheet = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        val send = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Join me\nhttp://127.0.0.1/invite", send.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(screen).receiveResult(sheet, Activity.RESULT_OK, null)
        assertEquals(7 to Activity.RESULT_OK, ended)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anInterceptIsAskedOnceAndMayTakeTheShareOver() {
        val activity = host
        val asked = mutableListOf<Int>()
        val intercept = object : Intercept {
            override fun doShare(platform: Int): Boolean {
                asked.add(platform)
                return platform == 6
            }
        }
        ShareFactory.getShareManager(activity).setPlatform(6).setIntercept(intercept).doShare(activity)
        assertNull(shadowOf(activity).nextStartedActivity)

        ShareFactory.getShareManager(activity).setPlatform(6).doShare(activity)
        assertEquals(ShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf(6), asked)
    }
}
