package com.ixrazo.usercenter

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.SelectInterestGroupActivity
import com.ixrazo.usercenter.ui.activity.UpLoadVideoInfoActivity
import com.ixrazo.usercenter.ui.adapter.SelectInterestGroupAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The v1 upload details open the interest-group picker, which lists the groups that take uploads (not closed ones). */
@RunWith(RobolectricTestRunner::class)
class UploadInterestGroupTest : StandInTest() {

    @Test
    fun thePickerListsTheGroupsOpenToUploads() {
        signInByPhone("5550038")
        val intent = Intent(RuntimeEnvironment.getApplication(), UpLoadVideoInfoActivity::class.java)
            .putExtra(UpLoadVideoInfoActivity.UPLOAD_VIDEO_PATH, "/sdcard/clip.mp4")
        val upload = Robolectric.buildActivity(UpLoadVideoInfoActivity::class.java, intent).setup().get()
        upload.findViewById<android.view.View>(R.id.mInterestGroupTagLayout).tap()
        val started = shadowOf(upload).nextStartedActivity
        assertEquals(SelectInterestGroupActivity::class.java.name, started.component!!.className)
        val picker = Robolectric.buildActivity(SelectInterestGroupActivity::class.java, started).setup().get()
        val rows = picker.findViewById<RecyclerView>(R.id.mSelectInterestGroupRecyclerView).adapter as SelectInterestGroupAdapter
        waitUntil { rows.data.isNotEmpty() }
        assertEquals(listOf("g1"), rows.data.map { it.videoGroupInfoId })
    }
}
