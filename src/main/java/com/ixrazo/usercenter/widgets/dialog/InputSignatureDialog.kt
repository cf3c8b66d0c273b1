/*
 * Shows a full-width dialog, anchored to the bottom of the screen, in which the user edits a
 * biography of at most 150 characters and saves it. onCreate inflates the layout and registers the
 * dialog as both text watcher and click listener. onStart then pre-fills the field from the stored
 * introduction, which runs afterTextChanged and brings currentText and the counter into step. The
 * save button passes the kept text to the registered OnChangeBioListener and then closes the
 * dialog.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.removeLineBreaksString
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.R

class InputSignatureDialog(context: Context, themeResId: Int) :
        Dialog(context, themeResId), View.OnClickListener, TextWatcher {

    /**
     * Character cap shared by the clipping in afterTextChanged and the pre-fill in onStart.
     */
    private val MAX_LEN = 150
    /**
     * Latest field content as seen by afterTextChanged; this is the text the save button reports.
     */
    private var currentText = ""

    private var mInputSignatureText: EditText? = null
    private var mInputSignatureCurrentNum: AppCompatTextView? = null
    private var mInputSignatureSave: AppCompatTextView? = null

    interface OnChangeBioListener {
        fun changeBioContent(text: String)
    }

    private var onChangeBioListener: OnChangeBioListener? = null

    private fun initDialog() {
        val view =
                LayoutInflater.from(context).inflate(R.layout.user_input_signature_dialog_fragment, null).apply {
                    this@InputSignatureDialog.setCanceledOnTouchOutside(true)
                    initView(this)
                    setListener()
                }
        setContentView(view)
        val dialogWindow = window
        var layoutParams: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            layoutParams = dialogWindow.attributes
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM
        }
        if (layoutParams != null) {
            layoutParams.width = MATCH_PARENT
        }
        if (layoutParams != null) {
            layoutParams.height = WRAP_CONTENT
        }

        // The decor padding is cleared before the attributes are written back, so the bottom
        // gravity, full width and wrap height apply; if window is null, none of them are applied.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = layoutParams
    }

    private fun initView(view: View) {
        mInputSignatureText = view.findViewById(R.id.mInputSignatureText)
        mInputSignatureCurrentNum = view.findViewById(R.id.mInputSignatureCurrentNum)
        mInputSignatureSave = view.findViewById(R.id.mInputSignatureSave)
    }

    private fun setListener() {
        mInputSignatureText?.addTextChangedListener(this)
        mInputSignatureSave?.setOnClickListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        currentText = if (s != null) s.toString() else ""
        // The watcher is detached while the text is rewritten, because setText would otherwise
        // call afterTextChanged again from inside itself; it is reattached at the end.
        mInputSignatureText?.removeTextChangedListener(this)
        if (!TextUtils.isEmpty(currentText)) {
            val length = currentText.length
            // A length of exactly 150 also takes this branch. If 160 characters are pasted, the
            // field is reset to the first 150, the cursor moves to 150 and the counter shows 150.
            if (length >= MAX_LEN) {
                currentText = currentText.substring(0, MAX_LEN)
                mInputSignatureText?.setText(currentText)
                mInputSignatureText?.setSelection(MAX_LEN)
                mInputSignatureCurrentNum?.text = MAX_LEN.toString()
            }else{
                mInputSignatureCurrentNum?.text = length.toString()
            }
        } else {
            mInputSignatureCurrentNum?.text = "0"
        }
        mInputSignatureText?.addTextChangedListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mInputSignatureSave -> {
                // Line breaks are stripped before reporting, and the dialog closes even when no
                // listener was set.
                onChangeBioListener?.changeBioContent(currentText.removeLineBreaksString())
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onStart() {
        super.onStart()
        val bio = LoginUtils.introduction
        if (!TextUtils.isEmpty(bio)){
            // Breaks are removed before clipping, so a 200-character bio becomes its first 150
            // break-free characters; setText also fires afterTextChanged, which updates
            // currentText.
            val bioNo = bio!!.removeLineBreaksString()
            val length: Int = if (MAX_LEN > bioNo.length) bioNo.length else MAX_LEN
            mInputSignatureText?.setText(bioNo.subSequence(0, length))
            mInputSignatureCurrentNum?.text = length.toString()
            mInputSignatureText?.setSelection(mInputSignatureText?.text?.length?:0) // 让光标跳到最后
        }
    }

    fun setOnChangeBioListener(e: OnChangeBioListener) {
        this.onChangeBioListener = e
    }
}
