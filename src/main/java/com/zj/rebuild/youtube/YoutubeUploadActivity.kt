/*
 * Runs a two-step screen for sharing a YouTube link. In step one, a pasted or typed link is parsed
 * in an off-screen web view and checked for availability, and a thumbnail and title preview is
 * shown. In step two, reached by sliding the same container sideways, the user adds an optional
 * comment and hashtags before uploading. checkYtbLink and videoIsValid fill mVideoId,
 * mYoutubeParseInfo, mThumbnail and mTitle, which upload then reads; mVideoId alone decides
 * through checkInfoIsFull whether the Next/Upload button is enabled. mCurrentStep is shared by
 * that button, the back arrow and the back key, and tags return from a separate editor through
 * onActivityResult.
 */
package com.zj.rebuild.youtube

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.loadCustomUrlAngel
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.utils.upload.UploadNotifyPop
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.provider.service.user_level.api.YoutubeUploadApi
import com.zj.rebuild.R
import com.zj.rebuild.base.ytb.YtbContentChecker
import com.zj.rebuild.youtube.pop.LinkInvalidPop
import com.zj.rebuild.youtube.widget.YoutubeParseClient
import com.zj.rebuild.youtube.widget.YoutubeParseWebView
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.DrawableTextView
import com.zj.views.ut.DPUtils

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_youtube_upload.*

import retrofit2.HttpException

@PageName("link_upload")
class YoutubeUploadActivity : RBaseActivity(), View.OnTouchListener {

    /**
     * Assigned only through setChannelModel, which also refreshes the channel label and the button
     * state.
     */
    private var channelModel: ChannelInfo? = null

    /**
     * Full result of the last successful parse; upload copies its title, description, thumbnail
     * and duration into the H5 info, or sends null H5 info while this is still null.
     */
    private var mYoutubeParseInfo: YoutubeParseClient.YoutubeParseInfo? = null

    private var mCurrentStep = 1 // 1 表示第一步，2 表示第二步

    /**
     * Built from baseContext on first access with 0×0 layout params; onDestroy releases it through
     * destroyWebView.
     */
    private val parser by lazy {
        YoutubeParseWebView(baseContext).apply {
            layoutParams = ViewGroup.LayoutParams(0, 0)
        }
    }

    override fun getContentId(): Int = R.layout.activity_youtube_upload
    /**
     * Filled by CommonApi.checkUpload in initData and false until that callback says otherwise; a
     * null value makes upload do nothing at all.
     */
    private var isUpload: Boolean? = false
    private var isFromMySubscription = true


    /**
     * Empty means no checked video; every failure path resets it, and checkInfoIsFull enables the
     * main button only when it is non-empty.
     */
    private var mVideoId = ""
    /**
     * Kept, together with mTitle, only for the success pop shown after upload.
     */
    private var mThumbnail = ""
    private var mTitle = ""
    /**
     * Bound by findViewById in initData, so setChannelModel must not run before that.
     */
    private lateinit var channel: TextView


    companion object {
        /**
         * Intent extra key used both to send the current tags to YoutubeHashTagActivity and to
         * read the edited list back.
         */
        const val USER_INPUT_TAG = "user_input_tag"
        /**
         * Request code matched in onActivityResult for the tag editor.
         */
        const val EDIT_TAG = 309
    }

    /**
     * 校验视频信息 通过才能点击上传
     */
    private fun checkInfoIsFull() {
        // Shared by both steps: with an empty id the Next button stays disabled, so step two
        // cannot be reached without a checked link.
        drawableByBankNo(
            mUploadYoutube,
            mVideoId.isNotEmpty()
        )
    }

    /**
     * 校验链接有效性
     */
    private fun checkYtbLink() {
        // The loading view shown here is dismissed by the failure branches below and by both
        // outcomes of videoIsValid.
        KeyboardUtils.hideSoftInput(mCheckYoutubeUrl, this)
        ViewLoading.show(this)
        SensorUtils.addElementClickEvent(
            "check_link",
            "link_upload"
        )
        parser.parse(
            mYoutubeUrlEditText.text.toString()
        ) { isSuccess, result ->
            if (isDestroyed) {
                return@parse
            }
            if (isSuccess) {
                // These are set before the empty-id test, so mThumbnail and mTitle hold this
                // parse's values even when the link is rejected.
                mVideoId = result?.videoId ?: ""
                mThumbnail = result?.thumbnail ?: ""
                mTitle = result?.title ?: ""
                // A successful parse with an empty videoId does not call videoIsValid and is
                // handled like a failed parse.
                if (mVideoId.isNotEmpty()) {
                    mYoutubeParseInfo = result
                    videoIsValid(
                        result?.thumbnail ?: "",
                        result?.title ?: "",
                    )
                } else {
                    LinkInvalidPop.show(mHelper)
                    ViewLoading.dismiss(this)
                    // Clearing the text also disables the check button through the text watcher,
                    // since the length becomes 0.
                    mYoutubeUrlEditText.setText("")
                }
            } else {
                LinkInvalidPop.show(mHelper)
                ViewLoading.dismiss(this)
                mYoutubeUrlEditText.setText("")
            }
        }
    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initData() {
        channel = findViewById(R.id.channel)
        // Both buttons start disabled: the check button until text is entered, Next until a video
        // id exists.
        drawableByBankNo(mCheckYoutubeUrl, false)
        drawableByBankNo(mUploadYoutube, false)
        mUploadYoutube?.setOnClickListener {
            // Step 1 → 2 turns the button into Upload and slides the container one width left; on
            // step 2 the same button uploads.
            if (mCurrentStep == 1) {
                mCurrentStep = 2
                mUploadYoutube?.text = getString(R.string.Upload)
                scrollLay(1)
            } else {
                upload()
            }
        }
        // Posted so mUploadLay is already measured; step two gets the container width minus 34dp,
        // e.g. 360px at density 2 gives 360 − 68 = 292px.
        mUploadLay?.post {
            val layParams = mStepTwoLay?.layoutParams
            layParams?.width = (mUploadLay?.width ?: 0) - DPUtils.dp2px(34f)
            mStepTwoLay?.layoutParams = layParams
            mStepTwoLay.requestLayout()
        }
        mYoutubeUploadBack?.setOnClickListener {
            // On step 2 the back arrow returns to step 1 instead of closing the screen.
            if (mCurrentStep == 2) {
                mCurrentStep = 1
                mUploadYoutube?.text = getString(R.string.NEXT)
                scrollLay(2)
            } else {
                finish()
            }
        }
        mVideoComment?.setOnTouchListener(this)
        // After one second, clipboard text containing "youtu" is pasted and checked automatically;
        // an empty clipboard instead opens the keyboard one more second later. Non-empty text
        // without "youtu" does neither.
        mYoutubeUrlEditText?.postDelayed({
            val paste = getClipboardContent()
            if (paste.isNotEmpty()) {
                if (paste.isNotEmpty() && paste.contains("youtu")) {
                    mYoutubeUrlEditText.setText(paste)
                    mCheckYoutubeUrl.performClick()
                }
            } else {
                mYoutubeUrlEditText.postDelayed({
                    KeyboardUtils.showSoftInput(mYoutubeUrlEditText, this)
                }, 1000)
            }
        }, 1000)
        mYoutubeUrlEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabling is skipped when the button is already enabled, so the background is not
                // rebuilt on every keystroke; an empty field always disables it.
                if ((s?.length ?: 0) > 0) {
                    if (!mCheckYoutubeUrl.isEnabled) {
                        drawableByBankNo(
                            mCheckYoutubeUrl,
                            true
                        )
                    }
                } else {
                    drawableByBankNo(
                        mCheckYoutubeUrl,
                        false
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mCheckYoutubeUrl?.setOnClickListener {
            checkYtbLink()
        }
        mTagLayout.setOnClickListener {
            hashTag()
        }
        mVideoComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 100, e.g. 37/100; nothing here stops input past
                // that.
                mCommentFontRange.text = "${s?.length ?: 0}/100"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Resets step one: the preview is hidden, the check button returns, and link and id are
        // cleared, which disables Next.
        mYoutubeVideoDel.setOnClickListener {
            mYoutubePlayerLay.visibility = View.GONE
            mCheckYoutubeUrl.visibility = View.VISIBLE
            mYoutubeUrlEditText.setText("")
            mVideoId = ""
            setChannelModel(null)
            checkInfoIsFull()
        }
        mHelper.setOnClickListener {
            StartActivityUtils.internalStartActivity(this, YoutubeHelperActivity::class.java)
        }
        channel_layout.setOnClickListener {
        }
        // Shows the select_channel prompt and sets the initial button state.
        setChannelModel(null)

        // Upload permission is fetched once per screen; only upload reads the result.
        CommonApi.checkUpload { success, _, _ ->
            isUpload = success
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any data returned under EDIT_TAG is handled, whatever the resultCode.
        if (requestCode == EDIT_TAG) {
            data?.let {
                // The chips are rebuilt 500ms later and always start with a "#" chip, e.g. [a, b]
                // gives "#", "a", "b". An empty or missing list leaves only "#" and clears the
                // chosen tags.
                mTagLayout.postDelayed({
                    val mHashTag = it.getStringArrayListExtra(USER_INPUT_TAG)
                    if (!mHashTag.isNullOrEmpty()) {
                        mTagLayout.removeAllViews()
                        mTagLayout.addView(newTag("#"), mTagLayout.childCount)
                        // mChoiceTag now refers to the returned list, which a successful upload
                        // may later extend with history tags.
                        mChoiceTag = mHashTag
                        for (t in mHashTag) {
                            mTagLayout.addView(newTag(t), mTagLayout.childCount)
                        }
                    } else {
                        mTagLayout.removeAllViews()
                        mChoiceTag = ArrayList()
                        mTagLayout.addView(newTag("#"), mTagLayout.childCount)
                    }
                }, 500)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        parser.destroyWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // On step 2 the back key steps back and returns false; on step 1 the default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCurrentStep == 2) {
                mCurrentStep = 1
                mUploadYoutube?.text = getString(R.string.NEXT)
                scrollLay(2)
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // While a finger is down, the comment box's grandparent view is told not to intercept, so
        // the box can scroll its own text; this is released on UP or CANCEL. Returning false still
        // lets the EditText handle the touch.
        mVideoComment.parent.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            mVideoComment.parent.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    private fun setChannelModel(value: ChannelInfo?) {
        channelModel = value
        // A null value shows the select_channel prompt.
        channel.text = value?.channelName ?: getString(R.string.select_channel)
        checkInfoIsFull()
    }

    /**
     * Shows the preview only if the link is still available; otherwise the input and the video id
     * are cleared (Upload off) and the check button shown again. Both paths dismiss the loading view started in checkYtbLink.
     */
    private fun videoIsValid(thumbnail: String, title: String) {
        // Passes the field's current text and 30000 to YtbContentChecker, not the parsed id.
        YtbContentChecker.checkYtbLinkAvailable(
            this,
            mYoutubeUrlEditText.text.toString(),
            30000
        ) { available, _ ->
            if (available) {
                // mVideoId is already set by the parse, so this enables Next.
                checkInfoIsFull()
                mYoutubePlayerLay.visibility = View.VISIBLE
                mCheckYoutubeUrl.visibility = View.INVISIBLE
                mYoutubeThumbnail.loadCustomUrlAngel(thumbnail)
                mVideoDes.text = title
                SensorUtils.addElementClickEvent(
                    "check_link_succ",
                    "link_upload"
                )
                ViewLoading.dismiss(this)
            } else {
                ViewLoading.dismiss(this)
                // Reset before checkInfoIsFull so that Next goes back to disabled.
                mVideoId = ""
                checkInfoIsFull()
                LinkInvalidPop.show(mHelper)
                mYoutubeUrlEditText?.setText("")
                mYoutubePlayerLay.visibility = View.GONE
                mCheckYoutubeUrl.visibility = View.VISIBLE
                SensorUtils.addElementClickEvent(
                    "check_link_fail",
                    "link_upload"
                )
            }
        }
    }

    private fun upload() {
        // Null does nothing, false shows the twenty_four_upload toast, and true builds and sends
        // the request.
        isUpload?.let { upload ->
            if (!upload) {
                val message = getString(R.string.twenty_four_upload)
                ToastUtils.showAccountToast(this, message)
            } else {
                SensorUtils.addElementClickEvent(
                    "upload_confirm",
                    "link_upload"
                )
                var comment = mVideoComment.text.toString()
                try {
                    val pattern = "\\n{2,300}" // 匹配 2 到 300 个连续的 \n 换行符
                    val patternC = Pattern.compile(pattern)
                    val mPatternC = patternC.matcher(comment)
                    // Only the first run of two or more newlines is removed, e.g. "a\n\n\nb"
                    // becomes "ab".
                    comment = if (mPatternC.find()) {
                        comment.removeRange(mPatternC.start(), mPatternC.end())
                    } else {
                        comment
                    }
                } catch (e: Exception) {

                }
                val h5Info = mYoutubeParseInfo?.let { youtube ->
                    YoutubeUploadApi.YoutubeH5VideoInfo().apply {
                        videoId = mVideoId
                        title = youtube.title
                        description = youtube.description
                        thumbnail = youtube.thumbnail
                        durationInt = youtube.durationInt
                        youtubePath = mYoutubeUrlEditText.text.toString()
                    }
                }
                val info = YoutubeUploadApi.UploadYoutubeVideoInfo().apply {
                    youtubeVideoId = mVideoId
                    // Example: "hi\n\n\nthere\n\n\nyo" first loses its first run, giving
                    // "hithere\n\n\nyo", and the second run then collapses to "hithere\r\nyo".
                    topComment = removeLineBreaksString(comment)
                    tags = mChoiceTag
                    // partitionId and channelId are sent empty, and duration is fixed at 1000
                    // rather than taken from the parse result.
                    partitionId = ""
                    channelId = ""

                    youtubePath = mYoutubeUrlEditText.text.toString()
                    duration = 1000
                    youtubeVideoInfo = h5Info
                }
                ViewLoading.show(this)
                // The same callback handles both outcomes, and the loading view is dismissed after
                // either.
                YoutubeUploadApi.uploadVideo(info) { success, data, error ->
                    Log.e(
                        "upload->",
                        "${success}   $data ${error?.code()}${error?.response()?.body()}"
                    )
                    if (success) {
                        UploadNotifyPop.show(
                            this,
                            "youtube",
                            mThumbnail,
                            mTitle
                        )
                        UploadNotifyPop.state = UploadNotifyPop.UploadingState.SUCCESS
                        // Clearing the clipboard stops the same link from being auto-pasted the
                        // next time the screen opens.
                        ClipboardHelper.getInstance(this).clearClip()
                        var historyHashTag: ArrayList<String> = ArrayList()
                        val pattern = object : TypeToken<List<String>>() {}.type
                        // The history is a JSON string array, and an empty stored string means no
                        // history.
                        if (LoginUtils.getHistoryHashTag().isNotEmpty()) {
                            historyHashTag =
                                Gson().fromJson(LoginUtils.getHistoryHashTag(), pattern)
                        }
                        if (mChoiceTag.isNotEmpty()) {
                            // Exactly ten chosen tags, or no history at all, replace the history
                            // with the chosen tags as they are.
                            if (mChoiceTag.size == 10 || historyHashTag.isNullOrEmpty()) {
                                val json = Gson().toJson(mChoiceTag)
                                LoginUtils.setHistoryHashTag(json)
                            } else {
                                //如果历史标签少于10个
                                if (historyHashTag.size < 10) {
                                    // With fewer than ten stored, missing history tags are
                                    // appended in order until the choice reaches ten, e.g. choice
                                    // [a,b] and history [b,c,d] give [a,b,c,d].
                                    var i = 0
                                    for (j in historyHashTag) {
                                        i += 1
                                        if (mChoiceTag.size >= 10) break
                                        if (!mChoiceTag.contains(historyHashTag[i - 1])) {
                                            mChoiceTag.add(historyHashTag[i - 1])
                                        }
                                    }
                                    val json = Gson().toJson(mChoiceTag)
                                    LoginUtils.setHistoryHashTag(json)
                                } else {
                                    //历史标签不少于10个
                                    var i = 0
                                    //把历史标签合并进当前标签
                                    for (j in historyHashTag) {
                                        // i runs in step with the loop, so historyHashTag[i - 1]
                                        // is the current element j.
                                        i += 1
                                        if (!mChoiceTag.contains(historyHashTag[i - 1])) {
                                            mChoiceTag.add(historyHashTag[i - 1])
                                        }
                                    }
                                    //现在当前标签可能 大于最大缓存数
                                    if (mChoiceTag.size > 10) {
                                        // The chosen tags come first, e.g. choice [x] with ten
                                        // history tags a…j gives eleven tags, and [x,a,…,i] is
                                        // saved.
                                        val newHistoryHashTag = mChoiceTag.take(10)
                                        val json = Gson().toJson(newHistoryHashTag)
                                        LoginUtils.setHistoryHashTag(json)
                                    } else {
                                        val json = Gson().toJson(mChoiceTag)
                                        LoginUtils.setHistoryHashTag(json)
                                    }
                                }
                            }
                        }
                        // mChoiceTag itself has been extended above, and the screen closes right
                        // after.
                        finish()
                    } else {
                        // Any failed upload reuses the invalid-link pop.
                        LinkInvalidPop.show(mHelper)
                    }
                    ViewLoading.dismiss(this)
                }
            }
        }
    }

    private fun hashTag() {
        mYoutubeUrlEditText?.clearFocus()
        mVideoComment?.clearFocus()
        SensorUtils.addElementClickEvent("tag", "link_upload")
        // Current tags are sent under USER_INPUT_TAG, and the edited list returns under the same
        // key with request code EDIT_TAG.
        StartActivityUtils.internalStartActivityForResult(
            this,
            YoutubeHashTagActivity::class.java,
            EDIT_TAG,
            USER_INPUT_TAG to mChoiceTag
        )
    }


    /**
     * Chosen tags: replaced by onActivityResult and extended with history tags after a successful
     * upload.
     */
    private var mChoiceTag = arrayListOf<String>()
    /**
     * Builds one chip with 6dp start and top margins; setMaxLength gets the container width minus
     * 68dp, so mUploadLay must already be measured.
     */
    private fun newTag(content: String): DrawableTextView {
        val flexboxView = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.marginStart = DPUtils.dp2px(6f)
            this.topMargin = DPUtils.dp2px(6f)
        }
        // Inflated without a parent, so the layout params are set by hand below.
        val tag = layoutInflater.inflate(
            R.layout.item_tag_upload,
            null
        )
        (tag as DrawableTextView).apply {
            this.layoutParams = flexboxView
            setMaxLength(mUploadLay.width - DPUtils.dp2px(68f))
            text = content
        }
        return tag
    }

    /**
     * isBindCard is the enabled flag: it sets isEnabled, the enable or disable colour on a fresh
     * background with 8dp corners, and white or disabled-grey text.
     */
    private fun drawableByBankNo(view: TextView, isBindCard: Boolean = false) {
        view.isEnabled = isBindCard
        val bg = GradientDrawable()
        bg.setColor(
            ContextCompat.getColor(
                this,
                if (isBindCard) R.color.color_youtube_btn_enable else R.color.color_youtube_btn_disable
            )
        )
        bg.cornerRadius = DPUtils.dp2px(8f).toFloat()
        view.background = bg
        if (isBindCard) {
            view.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.color_youtube_font_disable))
        }
    }

    private fun getClipboardContent(): String {
        // A missing service, clip, first item or text each yields an empty string, which initData
        // treats as nothing to paste.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val primaryClip = clipboard.primaryClip ?: return ""
        if (primaryClip.itemCount > 0) {
            val item = primaryClip.getItemAt(0) ?: return ""
            // coerceToText also turns non-text items such as URIs into text.
            val clipboardText = item.coerceToText(this) ?: return ""
            return clipboardText.toString()
        }
        return ""
    }

    /**
     * A newline followed by one or more lines holding only whitespace becomes one \r\n, e.g. "a\n
     * \nb" gives "a\r\nb"; a single newline is kept, and null input gives an empty string.
     */
    private fun removeLineBreaksString(str: String?): String {
        var newStr = str
        val regEx = "(\r?\n(\\s*\r?\n)+)"
        val pattern: Pattern = Pattern.compile(regEx)
        val matcher: Matcher? = newStr?.let { pattern.matcher(it) }
        //将符合条件的字符串替换成 \r\n
        val replace: String = matcher?.replaceAll("\r\n") ?: ""
        newStr = replace
        return newStr!!.trim() //返回去掉首尾空白的字符串
    }

    /**
     * isStep 1 animates scrollX from 0 to the container width, showing step two; any other value
     * animates back to 0. For a 720px container, step 1 scrolls through 0…720 over 400ms.
     */
    private fun scrollLay(isStep: Int) {
        if (mUploadLay == null) return
        val targetScrollX = if (isStep == 1) {
            mUploadLay?.width ?: 0
        } else {
            0
        }
        val animator = ValueAnimator.ofInt(
            if (isStep == 1) {
                0
            } else {
                mUploadLay?.width ?: 0
            },
            targetScrollX
        )
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            mUploadLay?.scrollTo(value, 0)
        }
        animator.duration = 400
        animator.start()
    }

}
