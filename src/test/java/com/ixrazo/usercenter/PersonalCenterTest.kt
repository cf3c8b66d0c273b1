package com.ixrazo.usercenter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.usercenter.ui.activity.PersonalCenterActivity
import com.ixrazo.usercenter.ui.adapter.PersonalClipsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The v1 personal centre, opened at its route, shows a creator's header and clips to the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class PersonalCenterTest : StandInTest() {

    @Test
    fun showsTheCreatorsClips() {
        signInByPhone("5550091")
        ARouter.getInstance().build(RouterPath.UserCenter.USER_PERSONAL_CENTER).withInt("target_userid", 20001).navigation(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(PersonalCenterActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val clips = activity.findViewById<RecyclerView>(R.id.mPersonalCenterRecyclerView).adapter as PersonalClipsAdapter
        waitUntil { clips.data.size == 3 }
        assertEquals(listOf("v1", "v4", "v7"), clips.data.map { (it as DailyClipsBeanEntity).sourceId })
        assertEquals("Blue Lake", clips.userNickname)
        assertEquals(activity.getString(R.string.Follow), activity.findViewById<android.widget.TextView>(R.id.mPersonalCenterFollowText).text)
    }
}
