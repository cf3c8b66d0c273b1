package com.zj.rebuild.youtube.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.rebuild.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The top bar's search opens YouTube search; a search loads YouTube's results for the words and keeps them as a past search. */
@RunWith(RobolectricTestRunner::class)
class YoutubeSearchTest : StandInTest() {

    @Test
    fun searchLoadsResultsAndKeepsTheWords() {
        LoginUtils.isLogin = true
        LoginUtils.setYtbHistoryHashTag("")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        main.findViewById<View>(R.id.act_main_top_bar_tv_search).tap()
        val search = Robolectric.buildActivity(SearchMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { search.findViewById<View>(R.id.mYtbSearchWebView) != null }
        val field = search.findViewById<EditText>(R.id.search_more_et_search)
        field.setText("lake walk")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<YtbSearchWebView>(R.id.mYtbSearchWebView)
        waitUntil { shadowOf(results).lastLoadedUrl != null }
        assertTrue(shadowOf(results).lastLoadedUrl.endsWith("search_query=lakewalk"))
        assertEquals("lakewalk", LoginUtils.getYtbHistoryHashTag())
    }
}
