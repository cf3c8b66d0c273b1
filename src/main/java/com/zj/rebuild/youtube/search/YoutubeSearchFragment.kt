/*
 * Runs a search screen that shows either saved search-history tags or search results in an
 * embedded web view. Search text arrives through the bus subscription made in setListener. A new
 * non-empty query goes to searchContent, which hides and rebuilds the history tags, shows loading
 * and loads the results page. The onLoadFinish callback then reveals the results. History is one
 * stored string split on YTB_SEARCH, and searchStr holds the last query so that repeats are
 * ignored.
 */
package com.zj.rebuild.youtube.search

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.flexbox.FlexboxLayout
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseFragment
import com.zj.rebuild.R
import com.zj.rebuild.youtube.event.SearchStringEvent
import com.zj.rebuild.youtube.event.SearchStringType
import com.zj.rebuild.youtube.pop.HashTagHistoryDelPop
import com.zj.views.DrawableTextView
import com.zj.views.ut.DPUtils

class YoutubeSearchFragment : BaseFragment() {
    override val mLayoutId: Int = R.layout.fragment_youtobe_search
    private lateinit var mYtbSearchWebView: YtbSearchWebView
    /**
     * Last query handled. Incoming events with identical text are skipped, and the value is reset
     * on destroy.
     */
    private var searchStr: String? = null
    private lateinit var mHistoryYtbTagDel: ImageView
    private lateinit var mYtbHistoryTip: TextView
    private lateinit var mHistoryYtbTagLayout: FlexboxLayout
    private lateinit var mYtbSearchLoading: BaseLoadingView

    override fun initView(rootView: View) {
        super.initView(rootView)
        mYtbSearchWebView = rootView.findViewById(R.id.mYtbSearchWebView)
        mHistoryYtbTagDel = rootView.findViewById(R.id.mHistoryYtbTagDel)
        mYtbHistoryTip = rootView.findViewById(R.id.mYtbHistoryTip)
        mHistoryYtbTagLayout = rootView.findViewById(R.id.mHistoryYtbTagLayout)
        mYtbSearchLoading = rootView.findViewById(R.id.mYtbSearchLoading)
    }

    override fun initData() {
        super.initData()
        showSearchHistory()
    }


    override fun onDestroyed() {
        searchStr = null
        mYtbSearchWebView.destroy()
        // Drops the subscription registered with registerInBus in setListener so events no longer
        // reach a destroyed fragment.
        Bus.unregister(this)
        super.onDestroyed()
    }

    override fun onResumed() {
        super.onResumed()
        mYtbSearchWebView.onActResume()
    }

    override fun setListener() {
        super.setListener()
        // Clearing stores an empty history string, so showSearchHistory then hides and empties the
        // tag area. The dialog opens after a 300 ms delay.
        mHistoryYtbTagDel.setOnClickListener {
            // 弹出删除浏览器搜索记录的对话框
            it.postDelayed({
                HashTagHistoryDelPop.show(mHistoryYtbTagDel) {
                    LoginUtils.setYtbHistoryHashTag("")
                    showSearchHistory()
                }
            }, 300)
        }
        // When the web view reports a chosen video id and title, opens the player screen with no
        // transition animation.
        mYtbSearchWebView.setOnPatchVidResult { vid, title ->
            context?.let { YtbSearchPlayerActivity.start(it, vid, title) }
            activity?.overridePendingTransition(0, 0)
        }

        Bus.observe<SearchStringEvent>()
            .subscribe {
                // YOUTUBE events start searches, while INPUT_YOUTUBE_CHANGED only acts when the
                // input became empty, returning to the history view.
                if (it.toType == SearchStringType.YOUTUBE) {
                    if (searchStr == it.searchStr) {
                        //相同内容不触发
                        return@subscribe

                    }
                    searchStr = it.searchStr
                    // An empty query hides the results and shows history without removing or
                    // rebuilding the tags.
                    if (it.searchStr.isNullOrEmpty()) {
                        mYtbSearchWebView.visibility = View.INVISIBLE
                        searchHistoryLayoutIsShow(true, false)
                    } else {
                        searchContent(it.searchStr ?: "", true)
                    }
                } else if (it.toType == SearchStringType.INPUT_YOUTUBE_CHANGED) {
                    if (it.searchStr.isNullOrEmpty()) {
                        mYtbSearchWebView.visibility = View.INVISIBLE
                        searchHistoryLayoutIsShow(true, false)
                    }
                }
            }.registerInBus(this)
    }

    /**
     * Passed to the web view's init as the load-finished callback. It hides history, shows
     * results, ends the loading state and hides the shield view if it exists.
     */
    private val onLoadFinish: () -> Unit = {
        searchHistoryLayoutIsShow(false, false)
        mYtbSearchWebView.visibility = View.VISIBLE
        mYtbSearchLoading.mode = DisplayMode.NORMAL
        view!!.findViewById<View>(R.id.mShieldView)?.visibility = View.GONE
    }

    @SuppressLint("InflateParams")
    private fun buildHistorySearchTag(tagName: String): DrawableTextView? {
        // Caps tag text width at the layout width minus 32dp. For example, a 360px layout at
        // density 2 gives 360 - 64 = 296px.
        val maxWidth = mHistoryYtbTagLayout.width - DPUtils.dp2px(32f)
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = DPUtils.dp2px(6f)
            topMargin = DPUtils.dp2px(6f)
        }
        // Without an activity there is no inflater context, so null is returned and callers add
        // nothing.
        activity ?: return null
        return (LayoutInflater.from(activity)
            .inflate(R.layout.item_tag_upload, null) as DrawableTextView)
            .apply {
                this.setMaxLength(maxWidth)
                this.layoutParams = params
                this.text = tagName
                this.animate().alpha(1f).setDuration(500).start()
                // Sets searchStr before broadcasting, so a later YOUTUBE event carrying the same
                // text is ignored. The search then runs with fromEdit false, which is logged as a
                // history search.
                this.setOnClickListener {
                    (it as? DrawableTextView)?.let { textV ->
                        searchStr = textV.text.toString()
                        Bus.send(SearchStringEvent(textV.text.toString(), SearchStringType.HOME_SEARCH))
                        searchContent(textV.text.toString(), false)
                    }
                }

            }
    }

    /**
     * True shows the tag area, plus the tip and delete icon only when stored history is non-empty.
     * False hides all three. removeTag clears existing tag views so callers can rebuild them
     * without duplicates.
     */
    private fun searchHistoryLayoutIsShow(isSHow: Boolean, removeTag: Boolean) {
        if (isSHow) {
            if (LoginUtils.getYtbHistoryHashTag().isNotEmpty()) {
                mYtbHistoryTip.visibility = View.VISIBLE
                mHistoryYtbTagDel.visibility = View.VISIBLE
            }
            mHistoryYtbTagLayout.visibility = View.VISIBLE
        } else {
            mYtbHistoryTip.visibility = View.GONE
            mHistoryYtbTagDel.visibility = View.GONE
            mHistoryYtbTagLayout.visibility = View.GONE
        }
        if (removeTag)
            mHistoryYtbTagLayout.removeAllViews()
    }

    fun showSearchHistory() {
        // Builds one tag per segment of the stored history. For example, "a" + YTB_SEARCH + "b"
        // yields tags "a" and "b". An exception stops the loop, is printed and leaves any tags
        // already added.
        if (LoginUtils.getYtbHistoryHashTag().isNotEmpty()) {
            try {
                searchHistoryLayoutIsShow(true, true)
                for (pictureString in LoginUtils.getYtbHistoryHashTag().split("ytbclipclaps")) {
                    buildHistorySearchTag(pictureString)?.also {
                        mHistoryYtbTagLayout.addView(it)
                    }
                }
                isChange = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            searchHistoryLayoutIsShow(false, true)
        }

    }

    private var isChange = false
    private fun searchContent(info: String, fromEdit: Boolean) {
        // Records the search as "artificial" for typed queries and "history" for tag taps.
        SensorUtils.addElementClickEvent(
            "search", "search_word" to info, "search_type" to if (fromEdit) "artificial" else "history"
        )
        isChange = !isChange
        mYtbSearchLoading.mode = DisplayMode.LOADING
        // Hides the history area and rebuilds its tags so they are current when it is shown again.
        searchHistoryLayoutIsShow(false, true)
        for (pictureString in LoginUtils.getYtbHistoryHashTag().split("ytbclipclaps")) {
            buildHistorySearchTag(pictureString)?.also {
                mHistoryYtbTagLayout.addView(it)
            }
        }
        isChange = false
        // Clears back history and cache, then loads the query escaped with Uri.encode so spaces
        // and symbols survive as one parameter.
        mYtbSearchWebView.clearHistory()
        mYtbSearchWebView.clearCache(true)
        mYtbSearchWebView.init("https://m.youtube.com/results?sp=mAEA&search_query=${Uri.encode(info)}", onLoadFinish)
    }

    companion object {
        /**
         * Separator used when splitting the stored history string.
         */
        const val YTB_SEARCH = "ytbclipclaps"
        const val YTB_SEARCH_URL = "ytb_search_url"
    }
}
