package com.zj.rebuild.personal.upload

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.zj.provider.views.pop.UploadMethodPop
import com.zj.rebuild.R
import com.zj.rebuild.youtube.YoutubeUploadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    /** The picker hands the chosen file's path on; the title counts its characters, up to 100. */
    @Test
    fun pickedVideoTakesATitle() {
        signInByPhone("5550037")
        val app = RuntimeEnvironment.getApplication()
        val intent: Intent = app.intentFor("com.zj.rebuild.personal.upload.UploadVideoActivity", "upload_video_Path" to "stubs/server/data/media/clip1.mp4")
        val page = Robolectric.buildActivity(UploadVideoActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.title_edit_text).setText("Morning walk")
        assertEquals("12", page.findViewById<TextView>(R.id.current_number).text.toString())
        assertFalse(page.findViewById<View>(R.id.upload).isEnabled) // no channel chosen yet
    }
}
