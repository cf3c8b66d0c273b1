package com.zj.rebuild.personal.upload

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.views.pop.UploadMethodPop
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.VideoChannelActivity
import com.zj.rebuild.youtube.YoutubeHashTagActivity
import com.zj.rebuild.youtube.YoutubeUploadActivity
import com.zj.rebuild.youtube.widget.YoutubeParseClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Uploads from My uploads: a YouTube link and a video of the device. */
@RunWith(RobolectricTestRunner::class)
class UploadTest : StandInTest() {

    /** My uploads' upload pop, its YouTube option. */
    private fun youtubeUploadPage(phone: String): YoutubeUploadActivity {
        signInByPhone(phone)
        val uploads = Robolectric.buildActivity(MyUploadActivity::class.java).setup().get()
        UploadMethodPop.show(uploads.findViewById(R.id.my_upload_act_upload), true)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.mUploadMethodYoutube).tap()
        return Robolectric.buildActivity(YoutubeUploadActivity::class.java, shadowOf(uploads).nextStartedActivity).setup().get()
    }

    /** Checks the link of a video: Robolectric's WebView loads no watch page, so the test sends the parser what the page's script reports of it. */
    private fun YoutubeUploadActivity.checkLink(id: String, parsedId: String = id) {
        findViewById<EditText>(R.id.mYoutubeUrlEditText).setText("https://youtu.be/$id")
        findViewById<View>(R.id.mCheckYoutubeUrl).tap()
        val parser = (YoutubeUploadActivity::class.java.getDeclaredField("parser\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value as WebView
        (shadowOf(parser).getJavascriptInterface("parser") as YoutubeParseClient).onDataParsed("""{"isok":true,"data":{"videoId":"$parsedId","title":"Round the lake","durationInt":95,"thumbnail":"${System.getProperty("elvarix.server")}/media/cover1.png"}}""")
    }

    /** A link that YouTube's oEmbed lets be shown, a hashtag found by its first letters; the video joins my uploads. */
    @Test
    fun youtubeLinkIsPostedWithAHashtag() {
        val page = youtubeUploadPage("5550136")
        page.checkLink("lakeWalk_01")
        waitUntil { page.findViewById<View>(R.id.mYoutubePlayerLay).visibility == View.VISIBLE }
        val post = page.findViewById<View>(R.id.mUploadYoutube)
        post.tap() // next: comment and hashtags
        page.findViewById<View>(R.id.mTagLayout).tap()
        val asked = shadowOf(page).nextStartedActivityForResult.intent
        val tags = Robolectric.buildActivity(YoutubeHashTagActivity::class.java, asked).setup().get()
        tags.findViewById<EditText>(R.id.mTagAddEditText).setText("lak")
        val found = tags.findViewById<RecyclerView>(R.id.mPopTagList)
        waitUntil { found.adapter!!.itemCount == 3 } // what was typed, then the stand-in's lake and lakeside
        found.tapRow(1)
        tags.findViewById<View>(R.id.mHashTagSure).tap()
        shadowOf(page).receiveResult(asked, shadowOf(tags).resultCode, shadowOf(tags).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        post.tap()
        waitUntil { page.isFinishing }
        val mine = standIn("/video/upload/list", "token" to LoginUtils.token, "page" to 0, "size" to 10)["content"].asJsonArray
        assertEquals("[\"lake\"]", mine.single { it.asJsonObject["sourceId"].asString == "lakeWalk_01" }.asJsonObject["tags"].toString())
    }

    /** A link without a video fails at once; one of a video that YouTube's oEmbed does not have is refused after the check, and Upload stays off. */
    @Test
    fun youtubeLinkWithoutAVideoIsRefused() {
        val page = youtubeUploadPage("5550036")
        val link = page.findViewById<EditText>(R.id.mYoutubeUrlEditText)
        link.setText("https://example.com/watch?v=dQw4w9WgXcQ")
        page.findViewById<View>(R.id.mCheckYoutubeUrl).tap()
        assertEquals("", link.text.toString())
        page.checkLink("unknownId00")
        waitUntil { link.text.isEmpty() }
        assertFalse(page.findViewById<View>(R.id.mUploadYoutube).isEnabled)
    }

    /** A check that succeeds but names no video is refused like a failed one: the spinner goes and the link is cleared. */
    @Test
    fun youtubeLinkCheckedWithoutAVideoIdIsRefused() {
        val page = youtubeUploadPage("5550036")
        page.checkLink("lakeWalk_01", parsedId = "")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ViewLoading.isDialogShowing())
        assertEquals("", page.findViewById<EditText>(R.id.mYoutubeUrlEditText).text.toString())
    }

    /** The picker hands the chosen file's path on; the title counts its characters, up to 100; a channel from the channel list turns the upload on; the video then joins my uploads. */
    @Test
    fun pickedVideoTakesATitleAndAChannel() {
        signInByPhone("5550037")
        val app = RuntimeEnvironment.getApplication()
        val clip = "stubs/server/data/media/clip1.mp4"
        val intent: Intent = app.intentFor("com.zj.rebuild.personal.upload.UploadVideoActivity", "upload_video_Path" to clip)
        val page = Robolectric.buildActivity(UploadVideoActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.title_edit_text).setText("Morning walk")
        assertEquals("12", page.findViewById<TextView>(R.id.current_number).text.toString())
        assertFalse(page.findViewById<View>(R.id.upload).isEnabled) // no channel chosen yet
        page.findViewById<View>(R.id.channel_layout).tap()
        val asked = shadowOf(page).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(VideoChannelActivity::class.java, asked).setup().get()
        val partitions = picker.findViewById<RecyclerView>(R.id.partition_recycler_view)
        val channels = picker.findViewById<RecyclerView>(R.id.channel_recycler_view)
        waitUntil { partitions.adapter!!.itemCount == 3 }
        partitions.tapRow(1)
        waitUntil { channels.adapter!!.itemCount == 3 }
        channels.tapRow(0)
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("Lakes", page.findViewById<TextView>(R.id.channel).text.toString())
        page.findViewById<View>(R.id.upload).tap()
        val tags = Robolectric.buildActivity(UploadVideoHashTagActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Robolectric's media extractor reads the tracks that a test gives it
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip), MediaFormat.createVideoFormat("video/avc", 160, 90), ByteArray(64))
        tags.findViewById<View>(R.id.upload).tap()
        waitUntil { standIn("/video/upload/list", "token" to LoginUtils.token, "page" to 0, "size" to 10)["content"].asJsonArray.any { it.asJsonObject["videoTitle"].asString == "Morning walk" } }
    }
}
