/*
 * Shows search results for a query from the intent in a web view, and opens a player screen when
 * the web view reports a video id and title. The layout supplies the views, and initData loads the
 * results page. The back key and the back button both go through onBack, which steps back in web
 * history first and lets the screen close only once none remains.
 */
package com.zj.rebuild.youtube.search

import android.net.Uri
import android.view.KeyEvent
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.activity_ytb_search_content.*

@PageName("search_detail")
class YoutubeSearchContentActivity : RBaseActivity() {

    override fun getContentId(): Int {
        return R.layout.activity_ytb_search_content
    }

    override fun initData() {
        val searchStr = intent.getStringExtra("ytb_search_url")
        mSearchStr.text = searchStr
        // The query is URL-encoded so spaces and symbols survive, and a missing extra becomes an
        // empty query; the loading view returns to normal mode in the callback given to init.
        mYtbSearchWebView?.init("https://m.youtube.com/results?sp=mAEA&search_query=" + Uri.encode(searchStr ?: "")) {
            mYtbSearchLoading?.mode = DisplayMode.NORMAL
        }
        mYtbSearchWebView?.setOnPatchVidResult { vid, title ->
            YtbSearchPlayerActivity.start(this@YoutubeSearchContentActivity, vid, title)
            // Zero animations make the switch to the player screen instant.
            overridePendingTransition(0, 0)
        }
    }

    override fun initListener() {
        mGoBack?.setOnClickListener {
            if (onBack()) finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when no history remains does the key reach super for normal back handling;
            // otherwise the press just steps back in the page.
            if (onBack())
                super.onKeyDown(keyCode, event)
            else
                false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /** Steps back in the web view if possible; returns true when there is no page history left. */
    private fun onBack(): Boolean {
        return if (mYtbSearchWebView.canGoBack()) {
            mYtbSearchWebView.goBack()
            false
        } else
            true
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the web view after the activity's own resume.
        mYtbSearchWebView.onActResume()
    }
}
