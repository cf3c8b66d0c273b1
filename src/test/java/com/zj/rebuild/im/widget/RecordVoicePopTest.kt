package com.zj.rebuild.im.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import com.ixrazo.messagecenter.tap
import com.zj.rebuild.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The voice recording pop: record, then upload. */
@RunWith(RobolectricTestRunner::class)
class RecordVoicePopTest {

    /** A recording finished in the pop is handed on, with its length, when its upload button is tapped. */
    @Test
    fun uploadHandsOnTheRecording() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pop = RecordVoicePop()
        val sent = mutableListOf<Pair<File, Long>>()
        pop.upload = { file, duration -> sent += file to duration }
        pop.show(activity.findViewById(android.R.id.content))
        shadowOf(Looper.getMainLooper()).idle()
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val record = content.findViewById<View>(R.id.im_record_voice_record)
        record.tap() // starts recording
        Thread.sleep(1100)
        record.tap() // stops it, over a second long
        content.findViewById<View>(R.id.im_record_voice_upload).tap()
        assertEquals(1, sent.size)
    }
}
