package com.ixrazo.webcenter

import com.ixrazo.messagecenter.StandInTest
import android.widget.TextView
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.ResultCode
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.AppJumpUtils
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.webcenter.ui.activity.SystemMaintenanceActivity
import com.ixrazo.webcenter.ui.activity.WebActivity
import com.ixrazo.webcenter.ui.activity.WebJoinClapTeamActivity
import com.ixrazo.webcenter.widgets.CCBridgeWebView
import com.ixrazo.webcenter.widgets.CCWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The H5 page screen, the join-team page and the server-maintenance screen. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : StandInTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun pageLoadsItsAddressAndTakesThePageTitle() {
        val url = System.getProperty("elvarix.server") + "/terms"
        startAct(app, "com.ixrazo.webcenter.ui.activity.WebActivity", JumpFieldConstant.WEBPATH to url)
        val activity = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = activity.findViewById<CCWebView>(R.id.mWebViewH5Show)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val title = activity.findViewById<TextView>(com.ixrazo.baselibrary.R.id.toolbar_title)
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "Terms of use")
        assertEquals("Terms of use", title.text.toString())
        // a page without a title shows the app's name
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "")
        assertEquals(activity.getString(R.string.ElvaRix), title.text.toString())
    }

    @Test
    fun joinTeamPageClosesWhenThePageAsks() {
        AppJumpUtils.internalJumpApp("inclapteam", app)
        val activity = Robolectric.buildActivity(WebJoinClapTeamActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = activity.findViewById<CCBridgeWebView>(R.id.mBridgeWebView)
        assertEquals(ElvaRixConstant.joinTheOrganization, shadowOf(web).lastLoadedUrl)
        // the page's bridge call toPrevPage, as the page's script sends it
        val bridge = shadowOf(web).getJavascriptInterface("AndroidBridge")
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "toPrevPage", "", "")
        waitUntil { activity.isFinishing }
    }

    @Test
    fun maintenanceScreenClosesOnceTheConfigAnswers() {
        signInByPhone("5550086")
        ResultCode.systemMaintenance()
        val activity = Robolectric.buildActivity(SystemMaintenanceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(!activity.isFinishing)
        activity.findViewById<TextView>(R.id.mSystemMaintenanceRefresh).tap()
        waitUntil { activity.isFinishing }
    }
}
