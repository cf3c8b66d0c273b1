/*
 * A labelled form row that inflates a title TextView and an AppCompatEditText into itself, fills
 * them from the AddressItemTitle and AddressItemContent XML attributes, and lets callers read or
 * replace the edited text. Construction reads the attributes, then binds the views, then pushes
 * the values in, and the styled attributes are recycled even if a step throws.
 */
package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.ixrazo.baselibrary.R

class AddressLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var mItemTitle: String = ""
    private var mItemContent: String = ""
    private lateinit var mAddressTitle: TextView
    private lateinit var mAddressContent: AppCompatEditText

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AddressLineView, 0, 0
        )
        try {
            // A missing title attribute falls back to an empty string, so the TextView is never
            // given null.
            mItemTitle = typedArray.getString(R.styleable.AddressLineView_AddressItemTitle) ?: ""
            // A missing or empty content attribute both end up as an empty string, which
            // setEditTextValue renders as the grey hint.
            mItemContent =
                if (typedArray.getString(R.styleable.AddressLineView_AddressItemContent)
                        .isNullOrEmpty()
                ) "" else typedArray.getString(R.styleable.AddressLineView_AddressItemContent) ?: ""
            // initView must run before setData because the lateinit view fields are only assigned
            // there, and reading them earlier throws.
            initView()
            setData()
        } finally {
            typedArray.recycle()
        }
    }

    private fun initView() {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.common_address_info_item_view_layout, this, true)
        mAddressTitle = view.findViewById(R.id.mAddressTitle)
        mAddressContent = view.findViewById(R.id.mAddressContent)
    }

    private fun setData() {
        mAddressTitle.text = mItemTitle
        setEditTextValue(mItemContent)
    }

    /**
     * 获取编辑框内容
     */
    fun getEditTextValue(): String {
        // Surrounding whitespace is dropped, so "  abc " comes back as "abc".
        return mAddressContent.text?.trim().toString()
    }

    /**
     * 设置编辑框内容
     */
    fun setEditTextValue(value: String) {
        // An empty value shows the localized Empty string as a grey hint, so
        // getEditTextValue then returns an empty string.
        if (value.isEmpty()) {
            mAddressContent.setTextColor(Color.parseColor("#333333"))
            mAddressContent.setHintTextColor(Color.parseColor("#c1c2c6"))
            mAddressContent.hint = context.getString(R.string.Empty)
            mAddressContent.setText("")
        } else {
            mAddressContent.setTextColor(Color.parseColor("#333333"))
            mAddressContent.setText(value)
        }
    }
}
