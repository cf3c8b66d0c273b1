package com.zj.rebuild.im

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.ComponentActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.act.RewardSettingActivity
import com.zj.rebuild.im.act.setting.BlockedWordsActivity
import com.zj.rebuild.im.act.setting.IMGroupAdminListActivity
import com.zj.rebuild.im.act.setting.IMGroupAdminSearchUserActivity
import com.zj.rebuild.im.act.setting.IMGroupAdminSettingActivity
import com.zj.rebuild.im.act.setting.IMGroupBlackList
import com.zj.rebuild.im.act.setting.IMGroupSettingActivity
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
import stubserver.StubServer
import java.net.Socket

/** The creator manages their ClapHouse (name, prices, admins, blocked words, black list) from its settings' pages, through the back-end stand-in. */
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
        page.findViewById<View>(R.id.setting_name_confirm).tap()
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

    /** Types [typed] as the price of the reward setting row [row] once it shows [shown], saves, and gives the stored prices of that kind. */
    private fun savePrice(row: Int, shown: (String) -> Boolean, typed: String, public: Boolean): List<Int?>? {
        val me = signInByPhone("2025550123")["principal"].asJsonObject["userid"].asLong
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        RewardSettingActivity.start(host, me)
        val page = Robolectric.buildActivity(RewardSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val price = page.findViewById<View>(row).findViewById<EditText>(R.id.im_item_reward_setting_price)
        waitUntil { shown(price.text.toString()) }
        price.setText(typed)
        page.findViewById<View>(R.id.mToolbarRightImg).tap()
        waitUntil { page.isFinishing }
        var prices: List<Int?>? = null
        IMApi.getConversationRewardSetting(me) { _, list -> prices = list?.filter { it.isPublic == public }?.map { it.minDiamond } }
        waitUntil { prices != null }
        return prices
    }

    @Test
    fun creatorSetsTheTextQuestionPrice() {
        assertEquals(listOf(70, 150, 150), savePrice(R.id.im_reward_public_text, { it == "50" }, "70", true))
    }

    @Test
    fun aPriceAboveTheMaximumIsSavedAsTheMaximum() {
        assertEquals(listOf(99999), savePrice(R.id.im_reward_private_text, { it.isNotEmpty() }, "100000", false))
    }

    @Test
    fun creatorMakesAMemberAdminBlocksAWordAndLetsABlockedMemberBack() {
        val me = signInByPhone("2025550123")["principal"].asJsonObject["userid"].asLong
        // Blue Lake has joined the creator's ClapHouse chat and was blocked there.
        Socket(StubServer.HOST, StubServer.CHAT_PORT).use { it.getOutputStream().write("{\"op\":\"auth\",\"userId\":20001}\n{\"op\":\"join\",\"groupId\":$me}\n".toByteArray()) }
        var blocked = false
        IMApi.blockUser(me, 20001, true) { blocked = it }
        waitUntil { blocked }
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IMGroupSettingActivity.start(host, me, true, false)
        val settings = nextScreen<IMGroupSettingActivity>()
        waitUntil { settings.findViewById<TextView>(R.id.setting_group_blacklist).text == "1" }

        // Admins: from the list's add button, the members; Blue Lake made one is then in the list.
        settings.findViewById<View>(R.id.im_setting_group_admin_manage).tap()
        val admins = Robolectric.buildActivity(IMGroupAdminListActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        admins.get().findViewById<View>(R.id.im_admin_list_add_rl).tap()
        val add = nextScreen<IMGroupAdminSettingActivity>()
        val members = add.findViewById<RecyclerView>(R.id.im_group_admin_add_manager_rv)
        waitUntil { members.adapter!!.itemCount == 1 }
        // The member search finds Blue Lake by name.
        add.findViewById<View>(R.id.im_group_admin_add_manager_search_icon).tap()
        val search = nextScreen<IMGroupAdminSearchUserActivity>()
        search.findViewById<EditText>(R.id.im_group_admin_setting_add_manager_search_edit).apply { setText("blue") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.findViewById<RecyclerView>(R.id.im_group_admin_setting_add_manager_search_rv).adapter?.itemCount == 1 }
        members.tapRow(0, R.id.im_item_admin_set_tv)
        waitUntil { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.im_setting_admin_set_success) }
        admins.pause().resume()
        waitUntil { admins.get().findViewById<RecyclerView>(R.id.im_admin_list_rv).adapter!!.itemCount == 1 }

        // A blocked word, added once; the settings count it.
        imDoubleClickTime = 0L
        settings.findViewById<View>(R.id.setting_group_block_words).tap()
        val words = nextScreen<BlockedWordsActivity>()
        repeat(2) {
            imDoubleClickTime = 0L
            words.findViewById<View>(R.id.im_group_setting_blocked_words_add).tap()
            val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            pop.findViewById<EditText>(R.id.im_pop_add_sensitive_word_et).setText("spam")
            pop.findViewById<View>(R.id.im_pop_add_sensitive_word_v_add).tap()
        }
        waitUntil { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.This_blocked_word_already_exists)
                && settings.findViewById<TextView>(R.id.setting_group_block_words_num).text == "1" }

        // The black list lets Blue Lake back.
        settings.findViewById<View>(R.id.setting_group_blacklist_tip).tap()
        val black = nextScreen<IMGroupBlackList>().findViewById<RecyclerView>(R.id.setting_b_recycler)
        waitUntil { black.adapter!!.itemCount == 1 }
        black.tapRow(0, R.id.setting_name_confirm)
        waitUntil { black.adapter!!.itemCount == 0 && settings.findViewById<TextView>(R.id.setting_group_blacklist).text == "0" }
    }
}
