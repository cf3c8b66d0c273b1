/*
 * Builds a vertical row that inflates its own layout and fills the icon and label once, in the
 * constructor, from the custom XML attributes; nothing updates them later.
 */
package com.zj.rebuild.auth.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zj.rebuild.R

class ItemWalletAuthHome : LinearLayout {
    private val mContentView: View?

    private var mHeaderIm: ImageView? = null
    private var mTxtView: TextView? = null
    private var mImage: Drawable? = null
    private var mTxt: String? = ""


    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        mContentView = inflate(context, R.layout.wallet_home_item, this)

        mTxt = ""
        orientation = VERTICAL

        mHeaderIm = mContentView?.findViewById(R.id.home_wallet_operator_im)
        mTxtView = mContentView?.findViewById(R.id.home_wallet_operator_txt)

        val array = context?.obtainStyledAttributes(attrs, R.styleable.ItemWalletAuthHome)
        mImage = array?.getDrawable(R.styleable.ItemWalletAuthHome_home_wallet_image)
        // getString gives null when the attribute is absent, which skips the text assignment below
        // and leaves the layout's own text in place.
        mTxt = array?.getString(R.styleable.ItemWalletAuthHome_home_wallet_txt)

        if (mImage != null && mHeaderIm != null) {
            mHeaderIm?.setImageDrawable(mImage)
        }
        if (mTxt != null && mTxtView != null) {
            mTxtView?.text = mTxt
        }
        // The styled attributes are released only after both values have been read.
        array?.recycle()
    }
}
