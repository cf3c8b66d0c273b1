package com.zj.rebuild.im

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.ChannelRegisterInfo
import com.zj.database.entity.SessionInfoEntity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's Chat tab lists the ClapHouses that the member has entered, as the chat stand-in listed them before the tab opened. */
@RunWith(RobolectricTestRunner::class)
class ChatTabTest : StandInTest() {

    @Test
    fun chatTabListsTheMembersClapHouses() {
        signInByPhone("2025550123")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // The app's chat client as MainActivity2 starts it, on the chat stand-in; the member enters Blue Lake's ClapHouse.
        var listed = false
        IMHelper.addTransferObserver(SessionInfoEntity::class.java, SessionInfoEntity::class.java, "test").build()
            .listen { _, l, _ -> listed = listed || l.orEmpty().any { it.groupId == 20001L } }
        IMHelper.registerChatRoom(ChannelRegisterInfo.buildWithFansClapHouse(main, 20001L, 20001))
        waitUntil { listed }

        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_chat).tap()
        waitUntil {
            val list = main.findViewById<RecyclerView>(R.id.im_session_list_recycler_view) ?: return@waitUntil false
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.im_session_username)?.text == "Blue Lake"
        }
    }
}
