package com.alrebex.ow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.AdServer
import com.alrebex.initAndWait
import com.alrebex.waitFor
import com.alrebex.RSDKInitializer
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.open.R
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon
import com.alrebex.ow.api.RXWallApi
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.RXWallActivity
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.presenter.impl.OnGoingPresenterImpl
import com.alrebex.ow.mvp.view.OnGoingListView
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.model.entity.QuestionAnswer
import com.alrebex.ow.mvp.view.fragment.adapter.DiscoveryRecycleViewAdapter
import com.alrebex.ow.mvp.view.fragment.adapter.QAAdapter
import com.alrebex.ow.mvp.view.fragment.adapter.QuestionAnswerAdapter
import com.alrebex.tools.UrlJumper
import com.alrebex.utils.UrlRedirectResolver
import com.ixrazo.messagecenter.tap
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Rewards list's offerwall icon (unit 541, as RewardEarnCoinsQuickListView loads it): the icon
 * comes from the ad server, its click opens RXWallActivity, and once the user accepts the terms of
 * usage the Discover tab lists the server's tasks, highest reward first.
 */
@RunWith(RobolectricTestRunner::class)
class OfferWallTest {

    private val requests = CopyOnWriteArrayList<String>()
    private var tasks = """[
        {"id":"7","title":"Word Quest","package_name":"com.example.words","task_type":1,"total_reward":50},
        {"id":"8","title":"Tile Town","package_name":"com.example.tiles","task_type":1,"total_reward":120}]"""
    private var taskStatus = 1
    private lateinit var server: AdServer

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(RSDKInitializer::class.java)
        server = AdServer(requests) { path ->
            when (path) {
                "/ad/v1" -> """{"status":1,"data":{"settings":[]}}"""
                "/unit/v1" -> """{"status":1,"data":{"vcn":"coins","sp":2}}"""
                "/request" -> """{"status":1,"data":{"load_url":"http://127.0.0.1/load?{append_params}",
                    "append_params":"u=1","image_list":[{"url":"http://127.0.0.1/ow-icon.png","crid":"c1"}]}}"""
                "/sdk/v3" -> """{"status":$taskStatus,"data":{"total_play_time":3600,"ad_info":$tasks}}"""
                else -> "{}"
            }
        }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `the offerwall icon opens the wall, which lists the server's tasks once the terms are accepted`() {
        assertEquals("success", initAndWait("ow-app"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        RXWallApi.setUserId("user-1")
        var icon: RXOWNativeIcon? = null
        RXSDK.createRXSdkAd().loadOWNativeIcon("541", object : RXSdkAd.RXOWNativeIconAdListener {
            override fun success(adInfo: RXAdInfo, nativeIconAd: RXOWNativeIcon) {
                icon = nativeIconAd
            }

            override fun failure(adInfo: RXAdInfo, error: RXError) {}
        })
        waitFor { icon != null }
        assertEquals("http://127.0.0.1/ow-icon.png", icon!!.getIconResource())

        icon!!.click()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RXWallActivity::class.java.name, intent.component!!.className)

        val wall = Robolectric.buildActivity(RXWallActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).tap()

        val list = wall.findViewById<RecyclerView>(R.id.roulax_discovery_recyclerview)
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        assertTrue("the wall asked for its tasks: $requests", requests.contains("/sdk/v3"))
        val tasks = (list.adapter as DiscoveryRecycleViewAdapter).getData()
        assertEquals(listOf("Tile Town", "Word Quest"), tasks.map { it.title })
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Tile Town", firstRow.findViewById<TextView>(R.id.roulax_discovery_item_name).text.toString())
    }

    @Test
    fun `declining the terms twice closes the wall without loading tasks`() {
        val wall = openWall()

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).tap()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(confirm).message.toString().startsWith("Without the terms of usage"))
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).tap()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(wall.isFinishing)
        assertFalse(requests.contains("/sdk/v3"))
    }

    @Test
    fun `a wall whose server has no tasks shows the empty state`() {
        tasks = "[]"
        val wall = acceptTermsUntilEmptyState()
        assertEquals(View.GONE, wall.findViewById<View>(R.id.roulax_discovery_recyclerview).visibility)
    }

    @Test
    fun `a wall whose server refuses the task list shows the empty state`() {
        taskStatus = 2
        acceptTermsUntilEmptyState()
    }

    @Test
    fun `an ongoing offer whose app is not installed opens its store page on the web when no store app is there`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.words"))
        shadowOf(app.packageManager).addResolveInfoForIntent(page, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        })
        val view = object : OnGoingListView {
            override fun onNoData() {}
            override fun showLoadingDialog() {}
            override fun hideLoadingDialog() {}
            override fun onOnGoingListLoaded(pList: List<OngoingOffer>) {}
            override fun showTimeLimitDialog(position: Int, item: OngoingOffer) {}
            override fun showRiskLimitContent() {}
        }
        val offer = OngoingOffer().apply { packageName = "com.example.words"; taskType = 2 }

        OnGoingPresenterImpl(view, OWConfig("ow-app", "541", 14, "c1", null, null, null)).openApp(app, offer.packageName, 0, offer)

        assertEquals(page.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun `the next page of tasks is reported as that many inserted rows`() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = DiscoveryRecycleViewAdapter(OWConfig("ow-app", "541", 14, "c1", null, null, null), RecyclerView(context))
        var inserted = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += itemCount
            }
        })
        adapter.setData(mutableListOf(DiscoveryItem(title = "Word Quest")))
        adapter.addData(listOf(DiscoveryItem(title = "Tile Town"), DiscoveryItem(title = "Gem Drop")))
        assertEquals(2, inserted)
    }

    @Test
    fun `a question row rebound to a collapsed question hides the answer shown before`() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = QAAdapter(context, OWConfig("ow-app", "541", 14, "c1", null, null, null), "general")
        adapter.setData(listOf(QuestionAnswer("How does it work?", "You play."), QuestionAnswer("Why pending?", "Please wait.")))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.mRootView.performClick()
        assertEquals(View.VISIBLE, holder.mAnswerTextView.visibility)

        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.mAnswerTextView.visibility)
    }

    @Test
    fun `a question and answer row shows its question and its answer`() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = QuestionAnswerAdapter(context, listOf(QuestionAnswer("How does it work?", "You play.")))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("How does it work?", holder.mQuestionTextView?.text.toString())
        assertEquals("You play.", holder.mAnswerTextView?.text.toString())
    }

    @Test
    fun `a click link whose server redirects in a loop ends as unresolved`() {
        val loop = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/click") { exchange ->
                exchange.responseHeaders.add("Location", "/click")
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
            }
            start()
        }
        try {
            var code = 0
            UrlRedirectResolver.resolveFinalUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:${loop.address.port}/click") { c, _ ->
                code = c
            }
            assertEquals(2, code)
        } finally {
            loop.stop(0)
        }
    }

    @Test
    fun `an intent click url opens as a browser would, without the component it names`() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(UrlJumper.tryJump(app, "intent://open#Intent;scheme=words;component=com.example.words/.Main;end"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("words://open"), started.data)
        assertNull(started.component)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    private fun acceptTermsUntilEmptyState(): RXWallActivity {
        val wall = openWall()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).tap()
        val empty = wall.findViewById<View>(R.id.roulax_discovery_nodata)
        waitFor { empty.visibility == View.VISIBLE }
        assertTrue(requests.contains("/sdk/v3"))
        assertEquals(View.VISIBLE, empty.visibility)
        return wall
    }

    private fun openWall(): RXWallActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RXWallActivity::class.java)
            .putExtra(RXWallImpl.CONFIG_INTENT, OWConfig("ow-app", "541", 14, "c1", null, null, null))
        val wall = Robolectric.buildActivity(RXWallActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return wall
    }
}
