package com.zj.rebuild.im

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.act.RewardSettingActivity
import com.zj.rebuild.im.act.setting.IMUpdateGroupName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 48: the creator manages their ClapHouse from its settings' pages, through the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupSettingsTest : StandInTest() {

    /** The name page as the group settings open it (with the ClapHouse's settings); confirms name. */
    private fun rename(groupId: Long, name: String): IMUpdateGroupName {
        val info = GroupSettingInfo().also {
            it.groupId = groupId
            it.groupName = "old"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), IMUpdateGroupName::class.java).putExtra("key_group_info", info)
        val page = Robolectric.buildActivity(IMUpdateGroupName::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.setting_name_input).setText(name)
        page.findViewById<View>(R.id.setting_name_confirm).performClick()
        return page
    }

    private fun groupName(groupId: Long): String? {
        var name: String? = null
        var answered = false
        ImSettingAPi.getGroupInfo(groupId, null) { _, info, _ ->
            name = info?.groupName
            answered = true
        }
        waitUntil { answered }
        return name
    }

    @Test
    fun creatorRenamesTheirClapHouseAndOnlyTheirs() {
        val me = signInByPhone("2025550123")["principal"].asJsonObject["userid"].asLong
        val page = rename(me, "Lake House")
        waitUntil { page.isFinishing }
        assertEquals("Lake House", groupName(me))

        // Another creator's ClapHouse (Blue Lake's) keeps its name; the page stays and says why.
        val other = rename(20001L, "Mine now")
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertFalse(other.isFinishing)
        assertEquals("Blue Lake", groupName(20001L))
    }

    @Test
    fun creatorSetsTheTextQuestionPrice() {
        val me = signInByPhone("2025550123")["principal"].asJsonObject["userid"].asLong
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        RewardSettingActivity.start(host, me)
        val page = Robolectric.buildActivity(RewardSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val price = page.findViewById<View>(R.id.im_reward_public_text).findViewById<EditText>(R.id.im_item_reward_setting_price)
        waitUntil { price.text.toString() == "50" }
        price.setText("70")
        page.findViewById<View>(R.id.mToolbarRightImg).performClick()
        waitUntil { page.isFinishing }
        var prices: List<Int?>? = null
        IMApi.getConversationRewardSetting(me) { _, list -> prices = list?.filter { it.isPublic == true }?.map { it.minDiamond } }
        waitUntil { prices != null }
        assertEquals(listOf(70, 150, 150), prices)
    }
}
