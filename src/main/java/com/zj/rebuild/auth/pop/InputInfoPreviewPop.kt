/*
 * Shows a popup that previews submitted profile data before authentication. It is built from a
 * layout through CusPop, and every view lookup and fill happens in the show callback inside init.
 * Text rows hide themselves when their value is empty. Two creator rows change their labels and
 * content by creatorType. Image thumbnails from imageDes are added after layout and report their
 * index through openImPreview. Confirm logs a click and calls submit, while cancel only dismisses.
 */
package com.zj.rebuild.auth.pop

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrazo.baselibrary.ext.loadAuthForUriAngel
import com.zj.provider.analytic.CAUtl
import com.zj.provider.service.wallet.beans.SubmitInfo
import com.zj.rebuild.R
import com.zj.views.pop.CusPop
import com.zj.views.ut.DPUtils

/**
 * The constructor is private, so show in the companion is the only way to create the popup.
 */
class InputInfoPreviewPop private constructor(v: View, info: SubmitInfo?, openImPreview : ((index:Int)->Unit)?, submit : (()->Unit)?) {
    /**
     * Declared nullable but assigned unconditionally in init before any other use.
     */
    private val cusPop: CusPop?
    fun dismiss() {
        cusPop?.dismiss()
    }

    private lateinit var mName: TextView
    private lateinit var mEmail: TextView
    private lateinit var mCreator: TextView
    private lateinit var mdes: EditText
    private lateinit var mImLay: LinearLayout
    private lateinit var mCancel: TextView
    private lateinit var mConfirm: TextView
    private var mTypeHint1: TextView? = null
    private var mTypeEdit1: TextView? = null
    private var mTypeHint2: TextView? = null
    private var mTypeEdit2: TextView? = null
    private lateinit var mHint5: TextView
    private lateinit var mLine1: View
    private lateinit var mLine2: View

    companion object {
        /**
         * Returns the instance so the caller can call dismiss later, for example after submit.
         * With the default null callbacks, clicking confirm or a thumbnail only logs or does
         * nothing.
         */
        fun show(v: View, info: SubmitInfo?, openImPreview : ((index:Int)->Unit)?= null, submit : (()->Unit)? = null)
                = InputInfoPreviewPop(v, info, openImPreview, submit)
    }

    init {
        // The popup is neither focusable nor dismissed by outside touches, so the cancel button's
        // dismiss call is the in-popup way to close it.
        cusPop = CusPop.create(v).contentId(R.layout.wallet_auth_preview_input_info)
            .focusAble(false)
            .outsideTouchDismiss(false)
            .instance()
        // The lateinit fields are assigned only inside this callback, so reading them before it
        // runs throws UninitializedPropertyAccessException.
        cusPop.show { vi: View, _: CusPop ->
            mName = vi.findViewById(R.id.pop_wallet_nickname)
            mEmail = vi.findViewById(R.id.pop_wallet_email)
            mCreator = vi.findViewById(R.id.pop_wallet_creator)
            mdes = vi.findViewById(R.id.pop_wallet_description)
            mImLay = vi.findViewById(R.id.pop_wallet_im_line_lay)
            mCancel = vi.findViewById(R.id.opo_cancel)
            mCancel.setOnClickListener { v1: View? -> dismiss() }
            mConfirm = vi.findViewById(R.id.pop_auth)
            mTypeHint1 = vi.findViewById(R.id.pop_wallet_hint6)
            mTypeHint2 = vi.findViewById(R.id.pop_wallet_hint7)
            mTypeEdit1 = vi.findViewById(R.id.type_Input1)
            mTypeEdit2 = vi.findViewById(R.id.type_Input2)
            mHint5 = vi.findViewById(R.id.pop_wallet_hint5)
            mLine1 = vi.findViewById(R.id.line1)
            mLine2 = vi.findViewById(R.id.line2)
            // Confirm does not dismiss the popup; closing it after submit is left to the caller
            // through dismiss.
            mConfirm.setOnClickListener { v1: View? ->
                CAUtl.clickWindow("Authenticate", "ConfirmWindow")
                submit?.invoke()
            }
            mName.setText(info?.nickname)
            mEmail.setText(info?.email)
            mCreator.setText(info?.creatorStr)
            mdes.setText(info?.introduction)
            // A null or empty introduction hides the description, its divider line3 and its label
            // pop_wallet_hint4 together, so no orphan label remains.
            if (info?.introduction.isNullOrEmpty()) {
                mdes.visibility = View.GONE
                val line3 = vi.findViewById<View>(R.id.line3)
                line3.visibility = View.GONE
                val tv4 = vi.findViewById<View>(R.id.pop_wallet_hint4)
                tv4.visibility = View.GONE
            }
            // A null info, a null creatorType or any value other than 0 to 3 matches no branch,
            // leaving the type rows as the layout inflates them.
            when (info?.creatorType?.toInt()) {
                // Types 0 and 3 use only the first row, labelled as a domain direction. Its hint,
                // value and divider line1 are shown only when creatorIntro is non-empty.
                0 -> {
                    mTypeHint2?.visibility = View.GONE
                    mTypeEdit2?.visibility = View.GONE
                    mLine2.visibility = View.GONE
                    mTypeHint1?.text = "*Domain direction"
                    mTypeEdit1?.text = info.creatorIntro
                    mTypeHint1?.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeEdit1?.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mLine1.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                // Types 1 and 2 use both rows: creatorIntro as a fan count and creatorDetail as a
                // home page link. Each row's hint, value and divider are hidden independently when
                // its own string is empty.
                1 -> {
                    mTypeHint1?.text = "*Number of YouTube fans"
                    mTypeEdit1?.text = info.creatorIntro
                    mTypeHint1?.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeEdit1?.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mLine1.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeHint2?.text = "*YouTube home page link"
                    mTypeEdit2?.text = info.creatorDetail
                    mTypeHint2?.visibility = if (info.creatorDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeEdit2?.visibility = if (info.creatorDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mLine2.visibility = if (info.creatorDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                2 -> {
                    mTypeHint1?.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeEdit1?.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeHint1?.text = "*Number of fans on other platforms"
                    mTypeEdit1?.text = info.creatorIntro
                    mLine1.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeHint2?.visibility = if (info.creatorDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeEdit2?.visibility = if (info.creatorDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeHint2?.text = "*Links to other platform home pages"
                    mTypeEdit2?.text = info.creatorDetail
                    mLine2.visibility = if (info.creatorDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                3 -> {
                    mTypeHint2?.visibility = View.GONE
                    mTypeEdit2?.visibility = View.GONE
                    mLine2.visibility = View.GONE
                    mTypeHint1?.text = "*Domain direction"
                    mTypeEdit1?.text = info.creatorIntro
                    mTypeHint1?.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mTypeEdit1?.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mLine1.visibility = if (info.creatorIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            // This counter is captured by the posted lambda and incremented once per image, so
            // tags follow imageDes order: 0, 1, 2 and so on.
            var index = 0
            // Posting defers the work until mImLay has been laid out, because its width would read
            // 0 before that and every thumbnail would be zero-sized. For example, an 800 px width
            // gives 200 by 200 px images, each with a 4 dp end margin.
            mImLay.post(Runnable {
                info?.imageDes?.forEach { uri ->
                    mHint5.visibility = View.VISIBLE
                    val image = ImageView(v.context)
                    val params = LinearLayout.LayoutParams(mImLay.width / 4, mImLay.width / 4)
                    params.marginEnd = DPUtils.dp2px(4f)
                    image.layoutParams = params
                    image.loadAuthForUriAngel(uri)
                    image.tag =  index++
                    image.setOnClickListener {
                        // Sends the clicked thumbnail's position, falling back to 0 if the tag is
                        // not an Int.
                        openImPreview?.invoke((it.tag as? Int) ?: 0)
                    }
                    mImLay.addView(image)
                }
            })
        }
        // Logged at the end of init, after cusPop.show has been called, once per created popup.
        CAUtl.showWindow("ConfirmWindow")
    }
}
