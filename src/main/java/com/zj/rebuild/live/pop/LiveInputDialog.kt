/*
 * Presents a bottom-anchored, full-width dialog with one text field and a done button, and passes
 * the text to the callback given to the constructor. The init block must inflate the layout and
 * bind the views before any setter runs, because the lateinit fields are only assigned there.
 * Every edit goes to textChanged. A done tap, or a done or enter action, with non-empty text sends
 * the trimmed text through sendText, then hides the keyboard and dismisses. show and dismiss are
 * overridden so the keyboard opens and closes with the dialog.
 */
package com.zj.rebuild.live.pop

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.zj.rebuild.R
import com.zj.views.DrawableTextView

class LiveInputDialog(context: Context, theme: Int, onInputCallBack: OnInputCallBack) :
    AppCompatDialog(context, theme) {
    /**
     * Copied from the constructor parameter in init, and always reached through safe calls.
     */
    private var onInputCallBack: OnInputCallBack? = null
    private lateinit var mContext: Context
    private lateinit var mClRootView: ConstraintLayout
    private lateinit var mTvDone: DrawableTextView
    private lateinit var mEtContent: AppCompatEditText

    init {
        mContext = getContext()
        this.onInputCallBack = onInputCallBack
        initView()
        setLayout()
    }

    private fun initView() {
        setContentView(R.layout.view_live_input_dialog)
        mClRootView = findViewById(R.id.live_cl_input_number)!!
        mTvDone = findViewById(R.id.live_input_dtv_done)!!
        mEtContent = findViewById(R.id.live_input_et_content)!!
        mTvDone.setOnClickListener {
            // The length test uses the untrimmed text; trim applies only to the string that is
            // sent.
            if (mEtContent.text?.length ?: 0 > 0) {
                onInputCallBack?.sendText(mEtContent.text.toString().trim())
                KeyboardUtils.hideSoftInput(mEtContent, getContext())
                dismiss()
            }
        }
        mEtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Also fires when setContent replaces the text, not only on typing.
                onInputCallBack?.textChanged(s.toString())
            }

        })
        mEtContent.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_NULL -> {
                    //按下回车键或事件，使用该输入方法
                    if (event?.action != KeyEvent.ACTION_UP && mEtContent.text?.length!! > 0) {
                        onInputCallBack?.sendText(mEtContent.text.toString().trim())
                        KeyboardUtils.hideSoftInput(mEtContent, getContext())
                        dismiss()
                    }
                    // Returning true consumes the action even when nothing is sent, so the default
                    // handling is skipped for an empty field.
                    true
                }
                EditorInfo.IME_ACTION_SEND -> {
                    // The send action closes the dialog without calling sendText, and returning
                    // false leaves the action to default handling.
                    dismiss()
                    false
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Focus and the keyboard request come after super.show so the dialog window exists when
        // the field takes focus.
        mEtContent.setFocusable(true)
        mEtContent.setFocusableInTouchMode(true)
        mEtContent.requestFocus()
        KeyboardUtils.showSoftInput(mEtContent, getContext())
    }

    override fun dismiss() {
        // Returning early makes a dismiss call on a dialog that is not showing do nothing.
        if (!isShowing) {
            return
        }
        mEtContent.clearFocus()
        KeyboardUtils.hideSoftInput(mEtContent, getContext())
        super.dismiss()
    }

    private fun setLayout() {
        // The attributes are read, changed and assigned back so the window applies the full width
        // and content height.
        window?.setGravity(Gravity.BOTTOM)
        var params = window?.attributes
        params?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        setCancelable(true)
        // Asks for the soft keyboard to be shown when the window gains focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    fun setContent(text: String?) {
        mEtContent.setText(text)
        // Puts the cursor after the new text; a null text skips the selection call.
        text?.length?.let {
            mEtContent.setSelection(it)
        }
    }

    fun setHint(text: String): LiveInputDialog {
        mEtContent.hint = text
        return this
    }

    fun setInput(type: Int): LiveInputDialog {
        mEtContent.inputType = type
        return this
    }

    fun setDoneText(text: String): LiveInputDialog {
        mTvDone.text = text
        return this
    }

    /**
     * Replaces every existing filter on the field with this one length filter.
     */
    fun setMaxLength(length: Int): LiveInputDialog {
        var maxLength: Int = length
        val filters: Array<InputFilter?>
        filters = arrayOfNulls(1)
        filters[0] = InputFilter.LengthFilter(maxLength)
        mEtContent.filters = filters
        return this
    }


    fun setDoneImage(replaceDrawable: Drawable?): LiveInputDialog {
        mTvDone.replaceDrawable = replaceDrawable
        return this
    }

    fun setDoneVisibility(visibility: Int): LiveInputDialog {
        mTvDone.visibility = visibility
        return this
    }

    interface OnInputCallBack {
        fun sendText(inputStr: String)
        fun textChanged(inputStr: String?)
    }
}
