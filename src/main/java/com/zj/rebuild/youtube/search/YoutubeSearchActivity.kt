/*
 * Runs a search screen that loads the mobile YouTube results page for a typed term in
 * mYtbSearchWebView and keeps up to ten past terms as tappable chips. The history lives in
 * LoginUtils.ytbHistoryHashTag as one string whose entries are joined by YTB_SEARCH. A search
 * starts from the editor's search action, which updates that string first, or from a tapped chip,
 * which leaves it unchanged; both go through searchContent. While a page loads, mShieldView covers
 * the screen. The onLoadFinish callback later hides the history and the keyboard and shows the web
 * view.
 */
package com.zj.rebuild.youtube.search

import android.annotation.SuppressLint
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.google.android.flexbox.FlexboxLayout
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.youtube.pop.HashTagHistoryDelPop
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.DrawableTextView
import com.zj.views.ut.DPUtils
import kotlinx.android.synthetic.main.activity_youtube_search.*

@PageName("search")
class YoutubeSearchActivity : RBaseActivity() {

    companion object {
        /**
         * Separator between history entries in the stored string; a term containing it would be
         * split into two chips.
         */
        const val YTB_SEARCH = "ytbclipclaps"
        const val YTB_SEARCH_URL = "ytb_search_url"
    }

    // Passed to the web view's init in searchContent and run once the results page has loaded; it
    // ends loading mode and removes the shield.
    private val onLoadFinish = {
        KeyboardUtils.hideSoftInput(mSearchVideo, this)
        searchHistoryLayoutIsShow(false, false)
        mYtbSearchWebView?.visibility = View.VISIBLE
        mYtbSearchLoading?.setMode(DisplayMode.NORMAL)
        mShieldView?.visibility = View.GONE
    }

    @SuppressLint("InflateParams")
    private fun buildHistorySearchTag(tagName: String): DrawableTextView {
        // Caps chip width at the container width less 32dp, e.g. a 360px container at density 2
        // gives 360 - 64 = 296px.
        val maxWidth =
            mHistoryYtbTagLayout!!.width -
                    DPUtils.dp2px(32f)
        val contentParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = DPUtils.dp2px(6f)
            topMargin = DPUtils.dp2px(6f)
        }
        val contentView = layoutInflater.inflate(R.layout.item_tag_upload, null) as DrawableTextView
        contentView.setMaxLength(maxWidth)
        contentView.layoutParams = contentParams
        contentView.text = tagName
        // Fades the chip in to full opacity over 500 ms.
        contentView.animate().alpha(1f).setDuration(500).start()
        // Re-runs the search with the chip's text as a history search (fromEdit false); the stored
        // history is not changed.
        contentView.setOnClickListener {
            (it as? DrawableTextView)?.let { tag ->
                mShieldView?.visibility = View.VISIBLE
                this.mSearchVideo?.setText(tag.text)
                this.mSearchVideo?.setSelection(
                    this.mSearchVideo?.text.toString().length
                )
                searchContent(tag.text.toString(), false)
            }
        }
        return contentView
    }

    // Returns false when the web view took the back press by going back one page, and true when it
    // has nothing to go back to and the caller may close.
    private fun onBack(): Boolean {
        if (mYtbSearchWebView!!.canGoBack()) {
            mYtbSearchWebView!!.goBack()
            return false
        }
        return true
    }

    private var isChange = false
    // Logs the click event, starts loading the results right away, and after 400 ms switches the
    // UI to the loading state.
    private fun searchContent(info: String, fromEdit: Boolean) {
        SensorUtils.addElementClickEvent(
            "search",
            "search_word" to info,
            "search_type" to if (fromEdit) "artificial" else "history"
        )
        // The delayed block hides the history and rebuilds the chips from storage, so a term just
        // added shows up the next time history is opened; isChange ends as false either way.
        this.mSearchVideo?.postDelayed({
            isChange = !isChange
            mYtbSearchLoading?.setMode(DisplayMode.LOADING)
            KeyboardUtils.hideSoftInput(mSearchVideo, this)
            searchHistoryLayoutIsShow(false, true)
            LoginUtils.ytbHistoryHashTag.split(YTB_SEARCH).forEach {
                mHistoryYtbTagLayout?.addView(buildHistorySearchTag(it))
            }
            isChange = false
        }, 400)
        // Clearing the back stack means onBack only steps through pages opened from this search,
        // never back to an earlier search's results.
        mYtbSearchWebView?.clearHistory()
        mYtbSearchWebView?.clearCache(true)
        mYtbSearchWebView?.init(
            "https://m.youtube.com/results?sp=mAEA&search_query=${Uri.encode(info)}",
            onLoadFinish
        )
    }


    // Showing reveals the tip and delete button only when history exists, while the chip container
    // is always shown; removeTag clears chips whatever the visibility.
    private fun searchHistoryLayoutIsShow(isSHow: Boolean, removeTag: Boolean) {
        if (isSHow) {
            if (LoginUtils.ytbHistoryHashTag.isNotEmpty()) {
                mYtbHistoryTip?.visibility = View.VISIBLE
                mHistoryYtbTagDel?.visibility = View.VISIBLE
            }
            mHistoryYtbTagLayout?.visibility = View.VISIBLE
        } else {
            mYtbHistoryTip?.visibility = View.GONE
            mHistoryYtbTagDel?.visibility = View.GONE
            mHistoryYtbTagLayout?.visibility = View.GONE
        }
        if (removeTag) {
            mHistoryYtbTagLayout?.removeAllViews()
        }
    }


    // Chips are cleared before re-adding so repeated calls don't duplicate them; with empty
    // history everything is hidden and cleared.
    fun showSearchHistory() {
        if (LoginUtils.ytbHistoryHashTag.isNotEmpty()) {
            try {
                searchHistoryLayoutIsShow(true, true)
                LoginUtils.ytbHistoryHashTag.split(YTB_SEARCH).forEach {
                    mHistoryYtbTagLayout?.addView(buildHistorySearchTag(it))
                }
                isChange = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            searchHistoryLayoutIsShow(false, true)
        }
    }

    override fun getContentId(): Int = R.layout.activity_youtube_search


    override fun initData() {
        showSearchHistory()
    }

    override fun initListener() {
        mSearchVideo?.requestFocus()
        mCancelSearch?.setOnClickListener {
            KeyboardUtils.hideSoftInput(this.mSearchVideo, this)
            if (onBack()) {
                finish()
            }
        }
        // An empty listener consumes taps so views under the shield don't react while a page
        // loads.
        mShieldView?.setOnClickListener { }
        // Hides the keyboard, then opens the confirm pop after 300 ms; confirming wipes the stored
        // history and refreshes, which hides the history area.
        mHistoryYtbTagDel?.setOnClickListener {
            KeyboardUtils.hideSoftInput(this.mSearchVideo, this)
            it.postDelayed({
                HashTagHistoryDelPop.show(mHistoryYtbTagDel) {
                    LoginUtils.ytbHistoryHashTag = ""
                    showSearchHistory()
                }
            }, 300)
        }
        this.mSearchVideo?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val str = this.mSearchVideo?.text.toString()
                // Removes every space and newline, not just the ends, e.g. "cat videos " becomes
                // "catvideos"; this form is both stored and searched.
                val searching = str.trim().replace(" ", "").replace("\n", "")
                val before = LoginUtils.ytbHistoryHashTag
                if (searching.isNotEmpty()) {
                    var hadSame = false
                    // Empty history splits into a single empty entry, which never matches a
                    // non-empty term.
                    val split = before.split(YTB_SEARCH)
                    split.forEach {
                        if (it.length == searching.length && it == searching) {
                            hadSame = true
                        }
                    }
                    // A term already in history is neither added again nor moved, but it is still
                    // searched.
                    if (!hadSame) {
                        // Below ten entries the term is appended, so the list grows to at most
                        // ten.
                        if (split.size < 10) {
                            if (LoginUtils.ytbHistoryHashTag.isNotEmpty()) {
                                LoginUtils.ytbHistoryHashTag =
                                    LoginUtils.ytbHistoryHashTag + YTB_SEARCH + searching
                            } else {
                                LoginUtils.ytbHistoryHashTag = searching
                            }
                        } else {
                            try {
                                // append the new entry and drop the oldest (first) one with its separator
                                var result = "$before$YTB_SEARCH$searching"
                                // With entries a..j, the result "a<sep>...<sep>j<sep>new" loses
                                // its first entry plus one separator, leaving b..j followed by
                                // new, so ten entries remain.
                                result = result.substring(split[0].length + YTB_SEARCH.length)
                                LoginUtils.ytbHistoryHashTag = result
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    mShieldView?.visibility = View.VISIBLE
                    searchContent(searching, true)
                }
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
        this.mSearchVideo?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // INVISIBLE rather than GONE keeps the clear button's space, so the field doesn't
            // shift as text appears.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        mClearSearchContent?.visibility = View.VISIBLE
                    } else {
                        mClearSearchContent?.visibility = View.INVISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // The web view reports a chosen video's id and title; the player opens with no transition
        // animation.
        mYtbSearchWebView?.setOnPatchVidResult { vid, title ->
            YtbSearchPlayerActivity.start(this, vid, title)
            overridePendingTransition(0, 0)
        }
        // Tapping the field refocuses it with the cursor at the end, shows the keyboard, hides
        // results and shows the history without rebuilding the chips.
        mSearchVideo?.setOnClickListener {
            mSearchVideo?.isFocusable = true
            mSearchVideo?.isFocusableInTouchMode = true
            mSearchVideo?.requestFocus()
            mSearchVideo?.requestFocusFromTouch()
            mSearchVideo?.setSelection(
                mSearchVideo?.text.toString().length
            )
            KeyboardUtils.showSoftInput(
                this.mSearchVideo, this
            )
            mYtbSearchWebView?.visibility = View.INVISIBLE
            searchHistoryLayoutIsShow(true, false)
        }
        // Does the same 500 ms after setup, so the screen opens in history mode with the keyboard
        // up.
        this.mSearchVideo?.postDelayed({
            KeyboardUtils.showSoftInput(
                this.mSearchVideo, this
            )
            mYtbSearchWebView?.visibility = View.INVISIBLE
            searchHistoryLayoutIsShow(true, false)
        }, 500)
        mClearSearchContent?.setOnClickListener {
            this.mSearchVideo?.setText("")
        }
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy runs.
        mYtbSearchWebView!!.destroy()
        KeyboardUtils.hideSoftInput(this.mSearchVideo, this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the activity open when the web view went
            // back a page.
            if (!onBack()) {
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the web view, then restores focus with the cursor at the end of
        // the text.
        mYtbSearchWebView?.onActResume()
        this.mSearchVideo?.isFocusable = true
        this.mSearchVideo?.isFocusableInTouchMode = true
        mSearchVideo?.requestFocus()
        mSearchVideo?.requestFocusFromTouch()
        this.mSearchVideo?.setSelection(
            this.mSearchVideo?.text.toString().length
        )
    }
}
