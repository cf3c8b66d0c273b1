package com.zj.provider.common.widget.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.utils.Preference
import com.ixrazo.claptube.sharelibrary.ui.ShareActivity
import com.zj.provider.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Share a video from its share pop: a tapped target goes out through the system share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewShareManagerTest {

    @Test
    fun aTargetInThePopSharesTheVideoThroughTheShareSheet() {
        BaseApplication.context = RuntimeEnvironment.getApplication()
        Preference.init(BaseApplication.context)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var shared: SharePlatform? = null
        NewShareManager("A clip", null, "http://127.0.0.1/v/1") { _, platform, _, _ -> shared = platform }
            .openShareDialog(activity.findViewById(android.R.id.content), SharePopConfig())
        shadowOf(Looper.getMainLooper()).idle()

        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        pop.contentView.findViewById<View>(R.id.common_pop_share_whatapp).performClick()

        val screen = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val sheet = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        val send = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("A clip\nhttp://127.0.0.1/v/1", send.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(screen).receiveResult(sheet, Activity.RESULT_OK, null)
        assertEquals(SharePlatform.shareWhatapp, shared)
    }
}
