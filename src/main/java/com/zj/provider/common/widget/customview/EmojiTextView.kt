/*
 * Shows bracketed tags such as [CM12] as inline images, both in this editable view and, through a
 * static helper, in any TextView. Tags map to drawables by lowercased name, with a default image
 * for numbers above CURRENT_EMOJI_COUNT or for missing names. In edit mode a TextWatcher forwards
 * changes to the two listeners and gives image spans to tags that arrive from outside.
 * curOperation is set by onEmojiSelected, onEmojiDelete and setText and cleared in
 * afterTextChanged, which tells the watcher which edits it may skip. The static formatter measures
 * the tags after layout and cuts them off with "..." when they overflow the width.
 */
package com.zj.provider.common.widget.customview

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.zj.provider.R
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 用法：
 * 1.setText(String text)
 * 将文本中的表情标签替换为表情
 *
 * 2.onEmojiDelete()
 *  删除表情（emoji编辑模式下，表情是整体被选中的）
 *
 * 3.onEmojiSelected(emojiName: String)
 * 插入中括号中的emoji，例如传入cm1，则真正插入的是[cm1]，并显示出对应的emoji
 */

@SuppressLint("ClickableViewAccessibility")
class EmojiTextView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(c, attrs, defStyleAttr) {

    companion object{
        private const val TAG = "EmojiTextView"

        /**
         * 描述:
         * 关于EMOJI默认资源
         * 如果出现新的表情，或者资源包中因为各种原因漏了某些图片
         * 当调用 getEmojiId(context: Context, key: String)这个函数时
         * 编号大于57的表情会使用默认图片替换显示
         */
        private const val CURRENT_EMOJI_COUNT = 57
        /**
         * getEmojiId returns this fallback when the tag number exceeds CURRENT_EMOJI_COUNT or no
         * drawable matches the tag name.
         */
        private val defaultSourceId = R.drawable.cc_emoji_default

        /**
         * 描述:
         * 用于匹配我们规定的规则，例如 [CM1],
         */
        private const val REGEX_RULE ="\\[CM\\d+\\]"
        /**
         * Pulls the first run of digits out of a tag, for example "12" from "[CM12]", for the
         * range check in getEmojiId.
         */
        private const val SOURCE_NUM_REGEX_RULE ="\\d+"

        /**
         * 描述:
         * 每次操作的时候需要记录操作类型
         * */
        private const val OP_NONE = 0
        private const val OP_ADD = 1
        private const val OP_DELETE = 2
        private const val OP_SET_TEXT = 3

        /**
         * 描述:
         * 规定emoji长度为七字节
         * */
        private const val RULE_KEY_LENGTH = 7

        /**
         * 描述:
         * 表情显示尺寸在字号基础上增加的像素
         * */
        private const val EMOJI_PADDING = 20

        /**
         * 描述:
         * 从资源包获取到的图片资源资源名和资源id
         * */
        private fun getEmojiId(context: Context, key: String): Int {
            // "[CM12]" has number 12, which is at most 57, so the brackets are stripped and "cm12"
            // is looked up among the app's drawables. "[CM80]" returns the default at once. A tag
            // with no digits skips the range check.
            val pattern = Pattern.compile(SOURCE_NUM_REGEX_RULE)
            val matcher = pattern.matcher(key)
            if (matcher.find()) {
                // A digit run too long for Int fails toIntOrNull and becomes Int.MAX_VALUE, so it
                // also falls back to the default.
                val num = matcher.group().toIntOrNull() ?: Int.MAX_VALUE
                if (num > CURRENT_EMOJI_COUNT) {
                    return defaultSourceId
                }
            }
            val resources = context.resources
            val source = key.replace("[", "").replace("]", "")
            // getIdentifier yields 0 when no drawable has that name, and that 0 is mapped to the
            // default as well.
            return resources.getIdentifier(
                    source.lowercase(Locale.getDefault()),
                    "drawable",
                    context.packageName
            ).takeIf { it != 0 } ?: defaultSourceId
        }

        /**
         * 源字符串转为emoji文本并显示，如果超出范围用省略号表示
         */
        fun formatEmojiForTextView(c: Context, textView: TextView, content: CharSequence) {
            // Only the text before the first tag and the tags themselves count toward the width;
            // content after the tags is not measured.
            val pattern = Pattern.compile(REGEX_RULE)
            var matcher: Matcher = pattern.matcher(content)
            var position = 0
            val flag = matcher.find()
            if (flag) {
                // position is the start of the first tag, and the truncation below assumes the
                // tags run on from there.
                position = matcher.start()
            }
            // Images are square and 20 px larger than the text size: 40 px text gives 60 px
            // images.
            val emojiSize = textView.textSize.toInt() + EMOJI_PADDING
            if (flag) {
                // Posted so that layout has run and textView.width holds the measured width
                // instead of 0.
                textView.post {
                    val ssb = SpannableStringBuilder(content)
                    matcher = pattern.matcher(content)
                    var index = 0
                    while (matcher.find()) {
                        val emojiName = matcher.group()
                        val start = matcher.start()
                        val drawable = ContextCompat.getDrawable(c, getEmojiId(c, emojiName))
                        // index counts every match, including tags whose drawable is missing, so
                        // those still take emoji width in the estimate.
                        index++
                        if (drawable == null) {
                            continue
                        }
                        drawable.setBounds(0, 0, emojiSize, emojiSize)
                        ssb.setSpan(
                                CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                                start, matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    //先计算出位置0到position的宽度
                    val tempWidth = textView.paint.measureText(ssb.subSequence(0, position).toString())
                    val dotsWidth = textView.paint.measureText("...")
                    // The "..." width is always added, so text that would fit exactly without dots
                    // still goes down the truncating path.
                    val requireWidth = tempWidth + (index * emojiSize) + dotsWidth
                    if (requireWidth <= textView.width) {
                        textView.text = ssb
                        return@post
                    }
                    // Counts how many emojis fit after the leading text and the dots: width 300,
                    // lead 50, dots 20 and emoji 60 give (300-50-20)/60 = 3.83, which floors to 3;
                    // a negative result becomes 0.
                    val maxIndex =
                        ((textView.width - tempWidth - dotsWidth) / emojiSize).toInt().coerceAtLeast(0)
                    // Keeps maxIndex tags of RULE_KEY_LENGTH characters after position and
                    // replaces the rest with "...". replaceRange returns a new plain sequence, so
                    // the spans set above are lost.
                    val sourceStr = ssb.replaceRange(
                            position + (maxIndex * RULE_KEY_LENGTH),
                            ssb.length,
                            "..."
                    )
                    // A second pass puts the image spans back on the tags that survived the cut.
                    val sourceSSB = SpannableStringBuilder(sourceStr)
                    matcher = pattern.matcher(sourceStr)
                    while (matcher.find()) {
                        val emojiName: String = matcher.group()
                        val start = matcher.start()
                        val drawable = ContextCompat.getDrawable(c, getEmojiId(c, emojiName))
                        if (drawable == null) {
                            continue
                        }
                        drawable.setBounds(0, 0, emojiSize, emojiSize)
                        sourceSSB.setSpan(
                                CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                                start,
                                matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    textView.text = sourceSSB
                    return@post
                }
            } else {
                // When there is no tag, content is set unchanged and synchronously.
                textView.text = content
            }
        }
    }

    /** 插入编辑模式 */
    private var isEditMode: Boolean = false
    /** 当前最大表情个数  */
    var limitNum: Int = 0

    /**
     * Called for every text change in edit mode, including null text, before any emoji handling.
     */
    interface OnTextChangeListener {
        fun onTextChanged(content: CharSequence?)
    }

    interface OnEmojiNumChangeListener {
        fun onEmojiNumChange(num: Int, isSingleLine: Boolean)
    }

    var textChangeListener: OnTextChangeListener? = null
    var numChangeListener: OnEmojiNumChangeListener? = null
    /** 标记当前的操作 */
    private var curOperation = 3
    /*
    这里声明为 Int 类型，是因为只有0，1，2，3的操作
     */
    @IntDef(OP_NONE, OP_ADD, OP_DELETE, OP_SET_TEXT)
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    private annotation class EmojiOP

    /** 生成自定义表情的SpannableString  */
    private fun createEmojiSpannableString(key: String, imageSpan: ImageSpan?): SpannableString {
        // The span covers the whole tag, so the tag text stays in the buffer but is drawn as one
        // image.
        val spannableString = SpannableString(key)
        spannableString.setSpan(imageSpan, 0, key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 复制的时处理成对应的文字
     */
    private var isDisposeDragCopy = false
    /**
     * Gives image spans to tags that enter the text by other means than this class's own add,
     * delete or set calls, such as paste or drag.
     */
    private fun disposeDragCopyIfNeed(content: CharSequence) {
        // Add, delete and set-text already span their tags. curOperation stays set until
        // afterTextChanged, so this check still sees it during those edits.
        if (curOperation != OP_NONE)
            return
        // Each replace below re-enters the watcher, and this flag makes those nested calls return
        // at once.
        if (isDisposeDragCopy)
            return
        val pattern: Pattern = Pattern.compile(REGEX_RULE)
        val matcher = pattern.matcher(content)
        // The replacement holds the same characters as the match, so the offsets of later matches
        // do not shift.
        while (matcher.find()) {
            isDisposeDragCopy = true
            val emojiName: String = matcher.group()
            val start = matcher.start()
            val newString: SpannableString = createEmojiSpannableString(emojiName, getImageSpan(emojiName, context))
            text?.replace(start, matcher.end(), newString)
        }
        isDisposeDragCopy = false
    }

    /**
     * 根据文字内容，返回图片资源，图片不存在时返回null*/
    private fun getImageSpan(key: String, c: Context): ImageSpan? {
        // Returns null when the drawable for the resolved id cannot be loaded.
        val drawable = ContextCompat.getDrawable(c, getEmojiId(c, key)) ?: return null
        // Unlike formatEmojiForTextView, edit-mode images keep the drawable's intrinsic size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
    }

    /**
     * 编辑状态监听文本变化，替换文本中的标签为相应的表情
     */
    private var internalTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            textChangeListener?.onTextChanged(s)
            if (s == null) {
                return
            }
            numChangeListener?.onEmojiNumChange(emojiNum, lineCount <= 1)
            // Runs after both listeners are notified, so they are called before the tags get
            // spans.
            disposeDragCopyIfNeed(s)
        }

        override fun afterTextChanged(s: Editable?) {
            // Ends the current operation, so later edits count as outside edits until a method
            // sets a new one.
            resetOperation()
        }
    }

    init {
        // The editMode attribute chooses between edit and display behaviour; when it is absent,
        // the view is in display mode.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.EmojiTextView)
        isEditMode = typeArray.getBoolean(R.styleable.EmojiTextView_editMode, false)
        setEditMode(isEditMode)
        typeArray.recycle()
    }

    /**
     * 描述:
     * 编辑模式：监听文本变化，触摸时不弹出软键盘
     * */
    private fun initEditMode() {
        addTextChangedListener(internalTextWatcher)
        // Consumes each touch and forwards it to the view's own handler after soft input on focus
        // has been turned off, so a tap moves the cursor without showing the keyboard.
        setOnTouchListener { v, event ->
            val editText = v as EditText
            val inType = editText.inputType // backup the input type
            /* 解决点击时闪现输入法*/
            try {
                // If any reflective step fails, the error is printed and the touch is still
                // handled, only without the keyboard being suppressed.
                val method = EditText::class.java.getMethod(
                        "setShowSoftInputOnFocus",
                        Boolean::class.javaPrimitiveType
                )
                method.isAccessible = true
                method.invoke(editText, false)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            editText.onTouchEvent(event) // call native handler
            inputType = inType // restore input type
            true
        }
    }

    private fun resetOperation() {
        curOperation = OP_NONE
    }


    private fun setCurOperation(@EmojiOP op: Int) {
        this.curOperation = op
    }

    /**
     * Display mode drops focusability, touch handling, background, padding and the watcher; edit
     * mode attaches the watcher and the touch listener.
     */
    private fun setEditMode(isEditable: Boolean) {
        isFocusable = isEditable
        if (!isEditable) {
            // Swallows every touch, so the text cannot be selected or given a cursor.
            setOnTouchListener { v, event -> true }
            background = null
            setPadding(0, 0, 0, 0)
            removeTextChangedListener(internalTextWatcher)
            return
        }
        initEditMode()
    }

    /**
     * Treats every RULE_KEY_LENGTH characters as one emoji, whatever they are: 15 characters give
     * 2.
     */
    val emojiNum: Int
        get() = (text?.length ?: 0) / RULE_KEY_LENGTH

    fun onEmojiDelete() {
        var selStart = selectionStart
        val selEnd = selectionEnd
        // Marks the edit as a delete so the watcher does not re-span it; afterTextChanged clears
        // the mark.
        setCurOperation(OP_DELETE)
        //无光标选择的情况
        if (selStart == selEnd) {
            // With no selection, the RULE_KEY_LENGTH characters before the cursor are removed,
            // e.g. cursor 10 removes 3..10. When fewer than that precede the cursor, the text
            // before the cursor is removed.
            selStart -= RULE_KEY_LENGTH
            if (selStart < 0) {
                text?.delete(0, selEnd)
                return
            }
            text?.delete(selStart, selStart + RULE_KEY_LENGTH)
            setSelection(selStart)
            return
        }
        // With a selection, the whole range is removed and the cursor moves to its start.
        text?.delete(selStart, selEnd)
        setSelection(selStart)
        return
    }

    fun onEmojiSelected(emojiName: String) {
        // limitNum starts at 0, so every insert is refused until it is raised.
        if (emojiNum >= limitNum) {
            return
        }
        setCurOperation(OP_ADD)
        // "cm1" becomes "[cm1]", which getEmojiId turns into the drawable name "cm1".
        val emojiName = "[$emojiName]"
        val selectionStart = selectionStart
        val selectionEnd = selectionEnd
        val newString = createEmojiSpannableString(emojiName, getImageSpan(emojiName, context))
        if (selectionStart != selectionEnd) {
            text?.replace(selectionStart, selectionEnd, newString)
            return
        }
        text?.insert(selectionStart, newString)
        return
    }

    /**
     * Always true, so any code that checks View.isInEditMode treats this view as shown in a layout
     * editor; the result does not follow the isEditMode field.
     */
    override fun isInEditMode(): Boolean {
        return true
    }

    override fun setText(content: CharSequence?, type: BufferType?) {
        super.setText(content, type)
        if (content == null) {
            return
        }
        // Spans go on the view's buffer after super.setText, at the offsets found in content.
        val pattern: Pattern = Pattern.compile(REGEX_RULE)
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            setCurOperation(OP_SET_TEXT)
            val emojiName: String = matcher.group()
            val start = matcher.start()
            val imageSpan = getImageSpan(emojiName, context)
            text?.setSpan(imageSpan, start, matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        resetOperation()
        return
    }
}
