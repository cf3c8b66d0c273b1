package com.zj.rebuild.im

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.im.act.RecommendMoreVActivity
import com.zj.rebuild.im.act.SearchMoreOwnerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The owner search, opened by its only opener, the older "more ClapHouses" page (declared, started by nothing), finds a ClapHouse by its creator's name and opens it. */
@RunWith(RobolectricTestRunner::class)
class OwnerSearchTest : StandInTest() {

    @Test
    fun findsAClapHouseByItsCreatorsName() {
        signInByPhone("5550034")
        val more = Robolectric.buildActivity(RecommendMoreVActivity::class.java).setup().get()
        more.findViewById<View>(R.id.im_act_v_recommend_icon_search).tap()
        val search = nextScreen<SearchMoreOwnerActivity>()
        val rows = search.findViewById<RecyclerView>(R.id.im_act_search_more_rv_content)
        waitUntil { rows.adapter?.itemCount == 3 } // the recommended ClapHouses: the data file's three creators
        search.findViewById<EditText>(R.id.im_act_search_more_et_search).apply { setText("orange") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { rows.adapter?.itemCount == 1 }
        rows.tapRow(0)
        assertEquals("Orange Sun", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.im_recommend_user_username).text.toString())
        assertEquals(ConversationActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }
}
