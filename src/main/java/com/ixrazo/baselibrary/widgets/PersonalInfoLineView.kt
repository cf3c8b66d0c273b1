/*
 * A labelled row view. The constructor reads a title, a content text and two flags from XML
 * attributes, inflates a fixed layout into itself, and then fills in the title, the content and
 * the arrow image. mItemIsNull decides whether the arrow image gets true or false through
 * setNotGone. mItemIsNullValue picks between two arrow images and two content text colours. The
 * public setters later change the text, the image or the flag-driven styling on the same three
 * child views, so none of them may be called before the constructor has finished inflating.
 */
package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.ext.setNotGone

/**
 * Description : 附带后退箭头的控件
 */
class PersonalInfoLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These are declared above the init block so their initializers run first, since Kotlin runs
     * property initializers and init blocks in source order.
     */
    private var mItemTitle = ""
    private var mItemContent = ""
    private var mItemIsNull = false
    private var mItemIsNullValue =false
    private lateinit var mPersonalInfoBackImage: AppCompatImageView
    private lateinit var mPersonalInfoContent: TextView
    private lateinit var mPersonalInfoTitle: TextView

    init {
        mItemTitle = ""
        mItemContent = ""
        mItemIsNull = true
        // Reads from the PersonalInfoItemView styleable. When an attribute is absent, its getter
        // returns the default given below: an empty string through the elvis operator, true for
        // mItemIsNullValue and false for mItemIsNull.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.PersonalInfoItemView, 0, 0
        )
        try {
            mItemTitle = typedArray.getString(R.styleable.PersonalInfoItemView_PersonalInfoItemTitle)?: ""
            mItemContent = typedArray.getString(R.styleable.PersonalInfoItemView_PersonalInfoItemContent)?: ""
            mItemIsNullValue = typedArray.getBoolean(R.styleable.PersonalInfoItemView_PersonalInfoItemNullValue, true)
            mItemIsNull = typedArray.getBoolean(R.styleable.PersonalInfoItemView_PersonalInfoItemNull, false)
            // initView must run before setData, because setData writes to the lateinit child views
            // that only initView assigns; the reverse order would throw an uninitialized-property
            // error.
            initView()
            setData()
        } finally {
            // Recycled in finally so the TypedArray is released even if inflation or binding
            // throws.
            typedArray.recycle()
        }
    }


    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.common_personal_info_item_view_layout, this, true)
        mPersonalInfoBackImage = findViewById(R.id.mPersonalInfoBackImage)
        mPersonalInfoContent = findViewById(R.id.mPersonalInfoContent)
        mPersonalInfoTitle = findViewById(R.id.mPersonalInfoTitle)
    }

    private fun setData() {
        mPersonalInfoTitle.text = mItemTitle
        mPersonalInfoContent.text = mItemContent
        // With the null flag set, nullValue true gives the null-value arrow with the fea30f
        // content colour, and nullValue false gives the plain arrow with the 333333 colour.
        if (mItemIsNull) {
            mPersonalInfoBackImage.setNotGone(true)
            if (mItemIsNullValue) {
                mPersonalInfoBackImage.setImageResource(R.mipmap.ic_user_info_center_back_null_value_logo)
                mPersonalInfoContent.setTextColor(
                    ContextCompat.getColor(context, R.color.common_new_main_tone_fea30f)
                )
            } else {
                mPersonalInfoBackImage.setImageResource(R.mipmap.ic_user_info_center_back_logo)
                mPersonalInfoContent.setTextColor(
                    ContextCompat.getColor(context, R.color.color_333333))
            }
        } else {
            mPersonalInfoBackImage.setNotGone(false)
        }
    }

    /**
     * 获取控件组件
     */
    fun getContentView(): TextView {
        // Returns the inflated content TextView itself, so callers can change it directly beyond
        // what setPersonalInfoContent offers.
        return mPersonalInfoContent
    }

    fun setPersonalInfoBack(isNullValue: Boolean) {
        if (isNullValue) mPersonalInfoBackImage.setNotGone(true) else mPersonalInfoBackImage.setNotGone(false)
    }

    fun setPersonalInfoBackImage(isNullValue :Boolean) {
        // Styling is gated on the XML flag mItemIsNull, not on the argument. When that flag is
        // false, the arrow only gets setNotGone(false) and isNullValue has no effect.
        if (mItemIsNull) {
            mPersonalInfoBackImage.setNotGone(true)
            if (isNullValue) {
                mPersonalInfoBackImage.setImageResource(R.mipmap.ic_user_info_center_back_null_value_logo)
                mPersonalInfoContent.setTextColor(
                    ContextCompat.getColor(context, R.color.common_new_main_tone_fea30f)
                )
            } else {
                mPersonalInfoBackImage.setImageResource(R.mipmap.ic_user_info_center_back_logo)
                mPersonalInfoContent.setTextColor(
                    ContextCompat.getColor(context, R.color.color_333333))
            }
        } else {
            mPersonalInfoBackImage.setNotGone(false)
        }
    }

    fun setPersonalInfoContent(content: String) {
        mPersonalInfoContent.text = content
    }

    fun setPersonalInfoItemTitle(title: String) {
        mPersonalInfoTitle.text = title
    }
    /**
     * 设置箭头背景图片
     */
    fun setPersonalInfoPic(resId : Int){
        // Replaces only the image. The content colour and the setNotGone state stay as setData or
        // the other setters left them.
        mPersonalInfoBackImage.setImageResource(resId)
    }
}
