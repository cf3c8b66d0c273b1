package com.zj.rebuild.feed

import android.Manifest
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.liulishuo.filedownloader.services.FileDownloadService
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.detail.VideoDetailActivity
import com.zj.rebuild.detail.frame
import com.zj.rebuild.detail.openFromPush
import com.zj.rebuild.personal.upload.MyUploadActivity
import com.zj.views.list.adapters.BaseAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration

/** A video in the feed is reported from its tools, for one of the report pop's reasons; it leaves the feed. Then the share pop's own entries. */
@RunWith(RobolectricTestRunner::class)
class ReportVideoTest : StandInTest() {

    /** The reports that reached the back-end stand-in, by who reported what. */
    /** Signs in by [phone] and uploads a clip titled "Mine". */
    private fun uploadMine(phone: String) {
        signInByPhone(phone)
        val clip = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", LoginUtils.token)
            .addFormDataPart("videoTitle", "Mine").addFormDataPart("file", "clip.mp4", ByteArray(8).toRequestBody()).build()
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("elvarix.server") + "/video/upload").post(clip).build()).execute().close()
    }

    private fun reports() = stubserver.StubServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(null)
        .let { it.javaClass.getDeclaredField("reports").apply { isAccessible = true }.get(it) as Map<*, *> }

    @Test
    fun aReportedVideoLeavesTheFeed() {
        signInByPhone("5550022")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        @Suppress("UNCHECKED_CAST") val feed = { (list.adapter as BaseAdapter<VideoSource>).data.map { it.sourceId } }
        waitUntil { feed().firstOrNull() == "v1" }
        list.tapRow(0, R.id.common_video_bottom_iv_report)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.common_report_rv_content)?.adapter?.itemCount ?: 0 > 0 }
        val pop = app.latestPopupWindow.contentView
        val ok = pop.findViewById<TextView>(R.id.common_report_v_ok)
        assertFalse(ok.isShown || pop.findViewById<View>(R.id.common_report_et).isShown) // OK and the description come with a reason
        pop.findViewById<RecyclerView>(R.id.common_report_rv_content).tapRow(0)
        assertTrue(ok.isShown)
        ok.tap()
        assertEquals(main.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
        waitUntil { reports()["video ${LoginUtils.userId} v1"] == main.getString(R.string.repot_new_sexual_content) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the row leaves once its full screen has closed
        assertEquals("v2", feed().first())
    }

    /** A video marked not interesting from its share pop, for one of the pop's reasons, no longer comes in this user's feed. */
    @Test
    fun aVideoMarkedNotInterestingLeavesTheFeed() {
        // A feed from the start for a new sign-in of this user: the stand-in keeps what it has shown to each token.
        val pulled = { signInByPhone("5550023"); URL(System.getProperty("elvarix.server") + "/feeds/home-pull").openConnection()
            .apply { setRequestProperty("token", LoginUtils.token) }.getInputStream().reader().readText().contains("\"v1\"") }
        assertTrue(pulled())
        val list = Robolectric.buildActivity(MainActivity2::class.java).setup().get().findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        @Suppress("UNCHECKED_CAST") waitUntil { (list.adapter as BaseAdapter<VideoSource>).data.firstOrNull()?.sourceId == "v1" }
        list.tapRow(0, R.id.common_video_bottom_ll_share)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.latestPopupWindow.contentView.findViewById<View>(R.id.common_pop_share_dislike).tap()
        waitUntil { app.latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.common_dislike_rv_content)?.adapter?.itemCount ?: 0 > 0 }
        val pop = app.latestPopupWindow.contentView
        assertFalse(pop.findViewById<View>(R.id.common_dislike_v_ok).isShown) // OK comes with a reason
        pop.findViewById<RecyclerView>(R.id.common_dislike_rv_content).tapRow(1)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the reason is sent before the tap returns
        try { pop.findViewById<View>(R.id.common_dislike_v_ok).tap() } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        assertFalse(pulled())
    }

    /** A creator deletes their own video from its share pop in My uploads; the stand-in lists it no more. */
    @Test
    fun myOwnVideoDeletedFromMyUploadsLeavesTheLists() {
        uploadMine("5550221")
        val list = Robolectric.buildActivity(MyUploadActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.my_clap_frg_rv_content)
        waitUntil { list.adapter?.itemCount == 1 }
        list.tapRow(0, R.id.common_video_bottom_ll_share)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.latestPopupWindow.contentView.findViewById<View>(R.id.common_pop_share_delete).tap()
        app.latestPopupWindow.contentView.findViewById<View>(R.id.common_dialog_delete_tv_ok).tap()
        waitUntil { standIn("/video/upload/list", "token" to LoginUtils.token, "page" to 0, "size" to 10)["content"].asJsonArray.size() == 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the row leaves once its full screen has closed
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(URL(System.getProperty("elvarix.server") + "/fon/pull?size=99&token=" + LoginUtils.token).readText().contains("\"Mine\""))
    }

    /** A creator deletes their own video from its detail, which a push opened; the detail tells the screen behind it which row went. */
    @Test
    fun myOwnVideoDeletedFromItsDetailIsReportedBack() {
        uploadMine("5550222")
        val id = standIn("/video/upload/list", "token" to LoginUtils.token, "page" to 0, "size" to 10)["content"].asJsonArray[0].asJsonObject["sourceId"].asString
        val video = openFromPush("5550222", id)
        val detail = generateSequence(video.context) { (it as? ContextWrapper)?.baseContext }.first { it is VideoDetailActivity } as VideoDetailActivity
        val share = { detail.findViewById<View>(R.id.video_details_content_vtv)?.findViewById<View>(R.id.common_video_bottom_ll_share) }
        waitUntil { video.frame(); share()?.isShown == true }
        share()!!.tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.latestPopupWindow.contentView.findViewById<View>(R.id.common_pop_share_delete).tap()
        app.latestPopupWindow.contentView.findViewById<View>(R.id.common_dialog_delete_tv_ok).tap()
        waitUntil { detail.isFinishing }
        assertEquals(0, shadowOf(detail).resultIntent.getIntExtra(VideoDetailActivity.RESULT_CODE_BACK_VIA_DETAIL_DELETE, -1))
    }

    /** A video downloaded from its share pop is fetched from its download link and saved to the device's videos. */
    @Test
    fun aDownloadedVideoIsSavedToTheAlbum() {
        signInByPhone("5550222")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // the system binds the downloader's service (FileDownloader's) as its onBind answers; the album takes the first video saved
        val service = FileDownloadService.SeparateProcessService::class.java
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, service), ComponentName(app, service), Robolectric.buildService(service).create().get().onBind(Intent()))
        val album = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), album)
        val list = Robolectric.buildActivity(MainActivity2::class.java).setup().get().findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        @Suppress("UNCHECKED_CAST") waitUntil { (list.adapter as BaseAdapter<VideoSource>).data.firstOrNull()?.sourceId == "v1" }
        list.tapRow(0, R.id.common_video_bottom_ll_share)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.common_pop_share_download).tap()
        // the downloader's messages reach the screen 10 ms apart on the looper's clock
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); ShadowToast.getTextOfLatestToast() == app.getString(R.string.Saving_album_success) }
        assertEquals(File("stubs/server/data/media/clip1.mp4").length(), album.size().toLong())
    }
}
