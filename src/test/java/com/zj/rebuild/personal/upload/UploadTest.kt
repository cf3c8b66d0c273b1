package com.zj.rebuild.personal.upload

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.view.View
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
import com.zj.provider.views.pop.UploadMethodPop
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.VideoChannelActivity
import com.zj.rebuild.youtube.YoutubeUploadActivity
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

/** Uploads from My uploads: a YouTube link (job 36) and a video of the device (37). */
@RunWith(RobolectricTestRunner::class)
class UploadTest : StandInTest() {

    @Test
    fun youtubeLinkWithoutAVideoIsRefused() {
        signInByPhone("5550036")
        val uploads = Robolectric.buildActivity(MyUploadActivity::class.java).setup().get()
        UploadMethodPop.show(uploads.findViewById(R.id.my_upload_act_upload), true)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.mUploadMethodYoutube).performClick()
        val page = Robolectric.buildActivity(YoutubeUploadActivity::class.java, shadowOf(uploads).nextStartedActivity).setup().get()
        val link = page.findViewById<EditText>(R.id.mYoutubeUrlEditText)
        link.setText("https://example.com/watch?v=dQw4w9WgXcQ")
        page.findViewById<View>(R.id.mCheckYoutubeUrl).performClick()
        assertEquals("", link.text.toString())
        assertFalse(page.findViewById<View>(R.id.mUploadYoutube).isEnabled)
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
        page.findViewById<View>(R.id.channel_layout).performClick()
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
        page.findViewById<View>(R.id.upload).performClick()
        val tags = Robolectric.buildActivity(UploadVideoHashTagActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Robolectric's media extractor reads the tracks that a test gives it
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip), MediaFormat.createVideoFormat("video/avc", 160, 90), ByteArray(64))
        tags.findViewById<View>(R.id.upload).performClick()
        waitUntil { standIn("/video/upload/list", "token" to LoginUtils.token, "page" to 0, "size" to 10)["content"].asJsonArray.any { it.asJsonObject["videoTitle"].asString == "Morning walk" } }
    }
}
