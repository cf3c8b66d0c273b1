/*
 * Lets the user build a list of hashtags, shown as removable chips in a flex layout, and returns
 * that list to the calling screen. Tags can come from the starting intent, from typed text (Enter,
 * a trailing space, or reaching the length cap), from server suggestions in the list, or from
 * saved history chips. Before adding, every path checks mTagList for duplicates and checks
 * isMaxTags for the limit. mTagList and the chip views are kept in step by hand: each add does
 * both, and a chip's badge click undoes both. Any change sets isChange, and the confirm button
 * needs it before it reverses the list and sets it as the result.
 */
package com.zj.rebuild.youtube

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.user_level.api.YoutubeUploadApi
import com.zj.rebuild.R
import com.zj.rebuild.youtube.pop.HashTagHistoryDelPop
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.DrawableTextView
import com.zj.views.ut.DPUtils
import kotlinx.android.synthetic.main.activity_youtube_hashtag.*

@PageName("select_tag")
open class YoutubeHashTagActivity : RBaseActivity() {
    // Set to true by tagIsChange on any add, removal or non-empty typing, and nothing sets it
    // back; the confirm button does nothing while it is false.
    private var isChange = false
    // Current field text with leading whitespace removed. It is matched against server replies and
    // used as the highlight length in the adapter.
    private var mInputTagStr = ""
    // Backing data for the suggestion list. Every place that fills it puts the typed text at index
    // 0, and item clicks read it by adapter position.
    private var mCandidateList: ArrayList<String>? = null
    private var mInputTag: ArrayList<String>? = null
    // Decoded from LoginUtils.historyHashTag; hideCandidateList uses its size to decide whether
    // the suggestion list may be hidden.
    private var mHistoryTags: ArrayList<String>? = ArrayList()
    override fun getContentId(): Int {
        return R.layout.activity_youtube_hashtag
    }

    // Chosen tags in the order they were added, reversed on confirm. When the intent carries tags,
    // this becomes that same list object.
    protected var mTagList = ArrayList<String>()
    override fun initData() {
        mPopTagList?.layoutManager = LinearLayoutManager(this)
        mPopTagList?.adapter = mDataTagAdapter
        mInputTag = intent.getStringArrayListExtra("user_input_tag")
        if (mInputTag != null) {
            mTagList = mInputTag!!
            for (i in mInputTag!!) {
                // Posted so the layout has been measured, because newTag reads mSetTagLayout.width
                // for the chip's max length and a view's width is 0 before layout. Chips go in at
                // childCount - 1, before the layout's last child.
                mSetTagLayout?.post(Runnable { mSetTagLayout.addView(newTag(i), mSetTagLayout.getChildCount() - 1) })
            }
        }
        // History is stored as a JSON array of strings. If it is present, its chips fill
        // mHistoryTagLayout and the suggestion list is hidden; otherwise the list is shown at
        // once.
        val data = LoginUtils.historyHashTag
        if (data.isNotEmpty()) {
            val gson = Gson()
            val listType = object : TypeToken<List<String>>() {}.type
            mHistoryTags = gson.fromJson<ArrayList<String>>(data, listType)
            mHistoryTags?.let {
                for (i in it) {
                    mHistoryTagLayout.post(Runnable { mHistoryTagLayout.addView(newHistoryTag(i)) })
                }
            }
            hideCandidateList()
        } else {
            mPopTagList.visibility = View.VISIBLE
        }
        // The 20-character cap matches the check in onTextChanged, where trimmed text that reaches
        // 20 characters is committed as a tag at once.
        mTagAddEditText.setFilters(
            arrayOf<InputFilter>(
                FilterUtil.inputFilterProhibitEmoji,
                FilterUtil.inputFilterProhibitSP,
                InputFilter.LengthFilter(20)
            )
        )
        mTagAddEditText.setLongClickable(false)
        // Focus is requested after 800 ms and the keyboard is shown after 600 ms; both are posted
        // on the field itself.
        mTagAddEditText?.postDelayed({
            mTagAddEditText?.run {
                isFocusableInTouchMode = true
                isFocusable = true
                requestFocus()
            }
        }, 800)
        mTagAddEditText?.postDelayed({
            KeyboardUtils.showSoftInput(
                mTagAddEditText, this
            )
        }, 600)
    }

    override fun initListener() {
        mHelpClose.setOnClickListener {
            KeyboardUtils.hideSoftInput(
                mTagAddEditText, this
            )
            finish()
        }
        // Only a key-down event with key code 66 adds a tag. The listener returns false on every
        // path, so the default editor action still runs.
        mTagAddEditText?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (event != null && 66 == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                // Spaces and newlines anywhere are stripped, so "my tag" becomes "mytag". Input
                // that is empty after stripping just clears the field.
                val inputString =
                    mTagAddEditText.text.toString().trim().replace(" ", "").replace("\n", "")
                if (inputString.isEmpty()) {
                    mTagAddEditText?.setText("")
                } else {
                    val input = mTagAddEditText.text.toString().trim().replace(" ", "").replace("\n", "")
                    if (mTagList.contains(input)) {
                        ToastUtils.showAccountToast(this, "exist")
                    }  else {
                        // At the limit nothing is added and the typed text stays in the field.
                        if (isMaxTags()) return@OnEditorActionListener false
                        tagIsChange()
                        mSetTagLayout.addView(newTag(input.replace(" ", "").replace("\n", "")), mSetTagLayout.getChildCount() - 1)
                        mTagList.add(input.replace(" ", "").replace("\n", ""))
                        mTagAddEditText?.setText("")
                    }
                }
            }
            false
        })
        mTagAddEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The typed text is shown as the only suggestion right away, before any server reply.
            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
                mInputTagStr = c.toString().trimStart()
                if (mInputTagStr.isNotEmpty()) {
                    mPopTagList?.visibility = View.VISIBLE
                    tagIsChange()
                    mCandidateList = ArrayList()
                    mCandidateList?.add(0, mInputTagStr)
                    mDataTagAdapter.setNewData(mCandidateList)
                }
                //输入最后一个字符为空格
                if (mInputTagStr.length > 1 && mInputTagStr.endsWith(" ")) {
                    // Clearing the field calls this watcher again with empty text, which empties
                    // the suggestions.
                    addTxt(mInputTagStr.trimEnd().replace(" ", "").replace("\n", ""))
                    mTagAddEditText?.setText("")
                }else if (mInputTagStr.isNotEmpty()) {
                     if(mInputTagStr.length < 20){
                         // The query sends the raw text c. A reply is used only if its param
                         // equals the current mInputTagStr, so late replies are dropped: after
                         // typing "ca" then "cat", a reply for "ca" no longer matches.
                         YoutubeUploadApi.findTag(c.toString(), "other") { result, response, errorMsg ->
                             if (result.not()) {
                                 // On failure the list falls back to just the typed text.
                                 mCandidateList = ArrayList()
                                 mCandidateList?.add(0, mInputTagStr)
                                 mDataTagAdapter.setNewData(mCandidateList)
                                 mPopTagList?.visibility = View.VISIBLE
                                 return@findTag
                             }else{
                                 if (response == null) return@findTag
                                 if (response.param != null && response.param == mInputTagStr) {
                                     // Server tags equal to the typed text are skipped, so the
                                     // text appears once, at index 0.
                                     val tempList = ArrayList<String>()
                                     response.tags?.let {
                                         for (i in it) {
                                             if (i != mInputTagStr) {
                                                 tempList.add(i)
                                             }
                                         }
                                     }
                                     mCandidateList = if (tempList.isNotEmpty()) {
                                         tempList
                                     } else {
                                         ArrayList()
                                     }
                                     mCandidateList?.add(0, mInputTagStr)
                                     mDataTagAdapter.setNewData(mCandidateList)
                                     mPopTagList?.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                         addTxt(mInputTagStr.trim())
                     }
                } else {
                    // hideCandidateList only hides the list when history exists, so with no
                    // history an empty list stays visible.
                    mDataTagAdapter.setNewData(emptyList())
                    hideCandidateList()
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
        // position indexes mCandidateList, which is the same list last passed to setNewData.
        mDataTagAdapter.setOnItemClickListener { adapter, view, position ->
            mCandidateList?.get(position)?.let {
                if (mTagList.contains(it)) {
                    ToastUtils.showAccountToast(this, "exist")
                } else {
                    if (isMaxTags()) return@setOnItemClickListener
                    tagIsChange()
                    mSetTagLayout.addView(newTag(it), mSetTagLayout.getChildCount() - 1)
                    mTagAddEditText?.setText("")
                    mTagList.add(it)
                }
            }
        }
        mHashTagSure.setOnClickListener {
            // Text still in the field is added to the result if it is non-empty, new and under the
            // limit, but it gets no chip. reverse then reorders mTagList in place, so the newest
            // tag comes first.
            if (isChange) {
                //埋点恭喜新增tag_confirm,select_tag
                SensorUtils.addElementClickEvent(
                    "tag_confirm",
                    "select_tag"
                )
                if (isMaxTags().not()) {
                    val inputString = mTagAddEditText.text.toString().replace(" ", "").replace("\n", "")
                    if (inputString.isNotEmpty() && mTagList.contains(inputString).not()) { mTagList.add(inputString) }
                }
                try {
                    val intent = Intent(this@YoutubeHashTagActivity, YoutubeUploadActivity::class.java)
                    mTagList.reverse()
                    intent.putStringArrayListExtra("user_input_tag", mTagList)
                    setResult(309, intent)
                    KeyboardUtils.hideSoftInput(
                        mTagAddEditText, this
                    )
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mHistoryTagDel?.let {
            mHistoryTagDel.setOnClickListener {
                KeyboardUtils.hideSoftInput(
                    mTagAddEditText, this
                )
                // Waits 300 ms after hiding the keyboard before showing the popup. Its callback
                // wipes the stored string, the in-memory history and the history chips, then shows
                // the suggestion list.
                mTagAddEditText.postDelayed({

                    HashTagHistoryDelPop.show(mHistoryTagDel) {
                        LoginUtils.historyHashTag = ""
                        mHistoryTags?.clear()
                        mPopTagList?.visibility = View.VISIBLE
                        if(mHistoryTagLayout.childCount > 0){
                            mHistoryTagLayout.removeAllViews()
                        }
                    }
                },300)
            }

        }
    }
    // Used for the space and length commits. It marks a change before the duplicate check, takes
    // focus off the chip layout and gives it back to the edit field.
    private fun addTxt(str: String) {
        if (isMaxTags())  return

        tagIsChange()
        var input = str.replace(" ","").replace("\n","")
        if (mTagList.contains(input)) {
            ToastUtils.showAccountToast(this, "exist")
        } else {
            mSetTagLayout.addView(newTag(input), mSetTagLayout.childCount - 1)
            mSetTagLayout.isFocusableInTouchMode = false
            mSetTagLayout.isFocusable = false
            mSetTagLayout.focusableViewAvailable(mTagAddEditText)
            mTagAddEditText?.isFocusableInTouchMode = true
            mTagAddEditText?.isFocusable = true
            mTagAddEditText?.requestFocus()
            mTagAddEditText?.setText("")
            mTagList.add(input)
        }
    }

    // 默认数据适配器
    private val mDataTagAdapter: BaseQuickAdapter<String, BaseViewHolder> = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_category, null) {
        // Colours the first mInputTagStr.length characters. For a server item this happens whether
        // or not it starts with the typed text.
        override fun convert(holder: BaseViewHolder, item: String) {
            val spannableString = SpannableString(item)
            val span = ForegroundColorSpan(Color.parseColor("#FEA30F"))
            // setSpan's end may not pass the text length. When the typed text is longer than the
            // item, the item is shown without colour. Example: input "ca" and item "cat" colour the first 2
            // characters.
            if (mInputTagStr.length > spannableString.length){
                holder.getView<AppCompatTextView>(R.id.display_txt).setText(item)
                return
            }
            spannableString.setSpan(span, 0, mInputTagStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            holder.getView<AppCompatTextView>(R.id.display_txt).setText(spannableString)
        }
    }

    private fun hideCandidateList() {
        // Sets the list to INVISIBLE, so it keeps its space, and only when history tags exist.
        if ((mHistoryTags?.size ?: 0) == 0) return
        if (mPopTagList?.visibility ==  View.VISIBLE) mPopTagList?.visibility = View.INVISIBLE
    }

    /**
     * 添加Tag
     */
    @SuppressLint("InflateParams")
    private fun newTag(tagName: String): DrawableTextView {
        // Chip text is capped at the layout width minus 68 dp; history chips use 32 dp.
        val maxLengthTag = mSetTagLayout.width - DPUtils.dp2px(68f)
        val param = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        param.marginStart = DPUtils.dp2px(6f)
        param.topMargin = DPUtils.dp2px(6f)
        val tag = (layoutInflater.inflate(R.layout.item_tag, null) as DrawableTextView)
        tag.setMaxLength(maxLengthTag)
        tag.layoutParams = param
        tag.text = tagName
        // The name is stored as the view's tag so the badge handler removes that exact string from
        // mTagList.
        tag.tag = tagName

        tag.run {
            setOnBadgeClickListener {
                // Removes the clicked chip and its string, which frees a slot under isMaxTags.
                mSetTagLayout.removeView(it)
                mTagList.remove(tag.tag as String)
                tagIsChange()
            }
        }
        tag.animate().alpha(1f).setDuration(500).start()
        return tag
    }

    @SuppressLint("InflateParams")
    private fun newHistoryTag(tagName: String): DrawableTextView {
        val maxLengthTag = mHistoryTagLayout.width - DPUtils.dp2px(32f)
        val param = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        param.marginStart = DPUtils.dp2px(6f)
        param.topMargin = DPUtils.dp2px(6f)
        val tag = (layoutInflater.inflate(R.layout.item_tag_upload, null) as DrawableTextView)
        tag.setMaxLength(maxLengthTag)
        tag.layoutParams = param
        tag.text = tagName
        // Tapping a history chip adds its text with the same duplicate and limit checks; the
        // history chip itself stays.
        tag.setOnClickListener {
            if (it is DrawableTextView) {
                val inputString = it.text.toString().trim().replace(" ", "").replace("\n", "")
                if (mTagList.contains(inputString)) {
                    ToastUtils.showAccountToast(this, "exist")
                } else if (isMaxTags().not()) {
                    tagIsChange()
                    mSetTagLayout.addView(newTag(inputString.replace(" ", "").replace("\n", "")), mSetTagLayout.childCount - 1)
                    mTagList.add(inputString.replace(" ", "").replace("\n", ""))
                    mTagAddEditText?.setText("")
                }
            }
        }
        tag.animate().alpha(1f).setDuration(500).start()
        return tag
    }

    private fun isMaxTags(): Boolean {
        // Counts every child of mSetTagLayout, not the entries in mTagList, so the chip layout
        // sets the limit of 12.
        return mSetTagLayout.childCount >= 12
    }
    private fun tagIsChange(){
        // Swaps the confirm button image to show that confirming is now possible.
        isChange = true
        mHashTagSure.setImageResource(R.drawable.im_hashtag_sure)
    }
}
