/*
 * Hosts a search box above a tab pager and broadcasts search strings on the Rx bus, tagging each
 * one with the YouTube or clap-house type according to searchType. searchType is shared by every
 * handler and changes when a page is selected. initFragment uses it as the starting page, so
 * preInitContent must read it from the intent before initView runs. Typing sends INPUT_*_CHANGED
 * events. The IME search action also records the term in a stored history of at most ten entries.
 * HOME_SEARCH events coming back on the bus fill the box.
 */
package com.zj.rebuild.youtube.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewpager.widget.ViewPager
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.material.tabs.TabLayout
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.youtube.event.SearchStringEvent
import com.zj.rebuild.youtube.event.SearchStringType
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

@PageName("search")
class SearchMainActivity : RBaseActivity() {

    override fun getContentId() = R.layout.activity_search_main
    private lateinit var mTabLayout: TabLayout
    private lateinit var mEtSearch: AppCompatEditText
    private var mViewPager: ViewPager? = null
    private var mSearchPagerAdapter: SearchPagerAdapter? = null
    /**
     * Index of the selected page: 0 picks the YouTube event types, and any other value picks the
     * clap-house ones.
     */
    private var searchType = 0

    companion object {
        /**
         * The type travels as an int extra under KEY_SEARCH_TYPE and is read back in
         * preInitContent.
         */
        fun start(context: Context, searchType: Int) {
            val pairs = arrayOf("KEY_SEARCH_TYPE" to searchType)
            StartActivityUtils.internalStartActivity(context, SearchMainActivity::class.java, pairs)
        }
    }

    private fun initFragment() {
        val title = listOf(getString(R.string.search_table_youtube),getString(R.string.search_table_claphouse))
        val fragment = listOf(YoutubeSearchFragment())
        mSearchPagerAdapter = SearchPagerAdapter(supportFragmentManager, fragment, title)
        mViewPager?.adapter = mSearchPagerAdapter
        // The current item is set before the listener is added, so the starting page does not fire
        // onPageSelected.
        mViewPager?.currentItem = searchType
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {

                // Spaces and newlines are removed everywhere, not just at the ends; for example "
                // a b\n" becomes "ab".
                var s = mEtSearch.text.toString().trim().replace(" ", "").replace("\n", "")
                KeyboardUtils.hideSoftInput(mEtSearch, this@SearchMainActivity)
                searchType = position
                if(position == 0){
                    mEtSearch.setHint(R.string.search_youtube)

                }else{
                    mEtSearch.setHint(R.string.im_search_owner_hint)

                }
                // The search is resent 300 ms later. s holds the text captured at selection, but
                // searchType is read only when the block runs, so a quicker second page change
                // decides the event type.
                mTabLayout.postDelayed({
                    if (searchType == 0) {
                        Bus.send(SearchStringEvent(s, SearchStringType.YOUTUBE))
                    } else {
                        Bus.send(SearchStringEvent(s, SearchStringType.CLAP_HOUSE))
                    }
                },300)

            }

        })

    }

    override fun initListener() {
        super.initListener()

        findViewById<TextView>(R.id.search_more_tv_cancel).setOnClickListener {
            KeyboardUtils.hideSoftInput(mEtSearch, this)
            finish()
        }
        mEtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit sends the normalized text, even when it is empty, as a change event for
            // the current tab.
            override fun afterTextChanged(s: Editable?) {
                var s = mEtSearch.text.toString().trim().replace(" ", "").replace("\n", "")
                if (searchType == 0) {
                    Bus.send(SearchStringEvent(s, SearchStringType.INPUT_YOUTUBE_CHANGED))
                } else {
                    Bus.send(SearchStringEvent(s, SearchStringType.INPUT_CLAP_HOUSE_CHANGED))
                }
            }

        })
        // Only HOME_SEARCH events are handled here. setText also fires afterTextChanged, so
        // filling the box sends a change event too, and the cursor is then moved to the end.
        Bus.bus.ofType(SearchStringEvent::class.java).subscribe {
            if (it.toType == SearchStringType.HOME_SEARCH) {
                KeyboardUtils.hideSoftInput(mEtSearch, this)
                mEtSearch.setText(it.searchStr)
                mEtSearch.setSelection(mEtSearch.text.toString().length)
            }
        }.registerInBus(this)
        mEtSearch.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                var s = mEtSearch.text.toString().trim().replace(" ", "").replace("\n", "")
                var ytbHistoryHashTag = LoginUtils.getYtbHistoryHashTag()
                // An empty term after normalization ends the action without saving or searching.
                if (s.isEmpty()) {
                    return@setOnEditorActionListener false
                }
                // The history is one stored string whose entries are joined by "ytbclipclaps". An
                // empty stored string splits into a single empty entry.
                var listIds = ytbHistoryHashTag.split("ytbclipclaps")
                var isRepeat = false
                listIds.forEach {
                    // The length test is only a shortcut before the equality check, and
                    // return@forEach moves on to the next entry rather than stopping the loop.
                    if (it.length == s.length) {
                        if (it == s) {
                            isRepeat = true
                            return@forEach
                        }
                    }
                }
                if (!isRepeat) {
                    // Below ten entries the term is appended. When nothing is stored yet, it is
                    // saved alone so that no separator leads the string.
                    if (listIds.size < 10) {
                        if (LoginUtils.getYtbHistoryHashTag().isNotEmpty()) {
                            LoginUtils.setYtbHistoryHashTag(LoginUtils.getYtbHistoryHashTag() + "ytbclipclaps" + s)

                        } else {
                            LoginUtils.setYtbHistoryHashTag(s)

                        }

                    } else {
                        try {
                            var s = ytbHistoryHashTag + "ytbclipclaps" + s
                            // At ten entries, the new term is appended at the end and the first
                            // (oldest) entry is cut off together with its 12-character separator.
                            // Example: with s = "cat" and first entry "zz", the joined string loses
                            // its first 2 + 12 = 14 chars, "zzytbclipclaps", so ten entries remain.
                            val indexOf = s.substring(listIds[0].length + 12)
                            LoginUtils.setYtbHistoryHashTag(indexOf)

                        } catch (e: Exception) {
                            // If trimming fails, the stored history is left unchanged.
                            e.printStackTrace()
                        }

                    }
                }

                KeyboardUtils.hideSoftInput(mEtSearch, this)
                // The event carries the normalized term, not the raw text in the box.
                if (searchType == 0) {
                    Bus.send(SearchStringEvent(s, SearchStringType.YOUTUBE))
                } else {
                    Bus.send(SearchStringEvent(s, SearchStringType.CLAP_HOUSE))
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }
    }

    override fun initView() {
        super.initView()
        mTabLayout = findViewById(R.id.search_tab_layout)
        mEtSearch = findViewById(R.id.search_more_et_search)
        mViewPager = findViewById(R.id.search_fl_content)
        // The tabs are linked here, and the pager gets its adapter afterwards in initFragment.
        mTabLayout!!.setupWithViewPager(mViewPager)
        initFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus subscription registered in initListener.
        Bus.unregister(this)
        KeyboardUtils.hideSoftInput(mEtSearch, this)
    }
    override fun onStart() {
        CAUtl.startPage("Aggregate_SearchResult")

        super.onStart()
    }

    override fun preInitContent() {
        super.preInitContent()
        // Without the extra, the activity opens on page 0, the YouTube tab.
        searchType = intent.getIntExtra("KEY_SEARCH_TYPE", 0)
    }

}
