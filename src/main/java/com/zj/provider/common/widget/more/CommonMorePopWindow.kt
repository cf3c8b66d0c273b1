/*
 * Shows a dimmed popup beside an anchor view with download, favourite, report and delete actions
 * for one item, and can turn into a report form. show stores the anchor, parent, item, offset and
 * trigger id, then initData inflates a layout into a reused FrameLayout content view, dims the
 * activity window and picks a placement. Action clicks pass the stored item and trigger id to
 * MorePopDataIn. Report re-runs initData with the report layout, whose chip list and OK button
 * lead to onReportOK. show must run before any click wiring, because the item is lateinit.
 */
package com.zj.provider.common.widget.more

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration
import com.zj.provider.R
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView
import com.zj.views.ut.DPUtils

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class CommonMorePopWindow<T : CommonMorePopWindow.CommonIn>(
    private val context: Activity,
    private val moreIn: MorePopDataIn<T>
) : PopupWindow(-2, -2) {

    interface CommonIn {
        fun isSelf(): Boolean
        fun isFav(): Boolean
    }

    /**
     * Soft, so the report step can rebuild on the same anchor; if it has been cleared, the report
     * form never appears.
     */
    private var anchorView: SoftReference<View>? = null
    private var contentRootView: View? = null
    /**
     * Set only in show; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var data: T
    private var vDownload: View? = null
    private var vFav: View? = null
    private var vReport: View? = null
    private var vDelete: View? = null
    /**
     * Extra gap added to the upward shift when placed above, or used as the y offset when placed
     * below.
     */
    private var offsetY = 0
    /**
     * Stays -1 until show sets it, and is handed back unchanged in every callback.
     */
    private var triggerId = -1
    /**
     * Its visible rect bounds the above/below choice; if it is null or cleared, the activity's
     * decor view is used.
     */
    private var parentView: SoftReference<View>? = null

    init {
        animationStyle = R.style.common_more_pop_window_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Focusable lets the report EditText take input; outside touches close the popup.
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun initData(anchor: View, layoutId: Int) {
        // Posted, so a rebuild requested from the report click runs after that click handler
        // returns.
        anchor.post {
            // Closing an open popup goes through the overridden dismiss and undims, so the dimming
            // is applied again right after.
            if (isShowing) dismiss()
            transformWindow(true)
            contentRootView = LayoutInflater.from(this.context).inflate(layoutId, null, false)
            var isShowBottom: Boolean
            // The same FrameLayout container is reused between the action and report layouts; only
            // its child is replaced.
            if (contentView == null) {
                contentView = FrameLayout(context)
            } else {
                (contentView as? ViewGroup)?.removeAllViews()
            }
            if (layoutId == R.layout.common_more_pop_content) {
                val mcontentViewParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                mcontentViewParams.gravity = Gravity.CENTER_HORIZONTAL
                mcontentViewParams.marginStart = DPUtils.dp2px(18f)
                mcontentViewParams.marginEnd = DPUtils.dp2px(18f)
                (contentView as? ViewGroup)?.addView(contentRootView, mcontentViewParams)
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                val mY = location[1]
                val thisObj = parentView?.get() ?: context.window.decorView
                val mRect = Rect()
                thisObj.getGlobalVisibleRect(mRect)
                val mTop = mRect.top
                val mBottom = mRect.bottom
                // Spec 0 is UNSPECIFIED, so measuredHeight is the content's natural height.
                contentRootView?.measure(0, 0)
                val contentViewHeight = contentRootView?.measuredHeight ?: 0
                // Example: anchor top at 900, visible top 100, content 300 high. 300 < 800, so the
                // popup goes above. With offsetY 0 and an anchor 60 high, it shifts up 360 px plus
                // 13dp from the anchor's bottom edge.
                if (contentViewHeight < mY - mTop) { //如果能放在上方
                    val yOffset = -(offsetY + contentViewHeight + anchor.height + DPUtils.dp2px(13f))
                    showAsDropDown(anchor, 0, yOffset, Gravity.TOP)
                    isShowBottom = false
                } else if (contentViewHeight + mY + anchor.height < mBottom) { //如果能放在下方
                    val yOffset = offsetY
                    showAsDropDown(anchor, 0, yOffset, Gravity.BOTTOM)
                    isShowBottom = true
                } else {
                    showAtLocation(
                        context.window.decorView,
                        Gravity.END,
                        0,
                        0
                    )
                    isShowBottom = false
                }
                // The background matches the chosen side; the fallback placement counts as
                // "above".
                contentRootView?.setBackgroundResource(if (isShowBottom) R.drawable.common_pop_base_tools_bg_down else R.drawable.common_pop_base_tools_bg_up)
                initMoreData()
            } else {
                // The report form fills the popup width, minus 18dp margins, and sits 170dp from
                // the top of the window.
                val mcontentViewParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                mcontentViewParams.gravity = Gravity.CENTER_HORIZONTAL
                mcontentViewParams.marginStart = DPUtils.dp2px(18f)
                mcontentViewParams.marginEnd = DPUtils.dp2px(18f)
                (contentView as? ViewGroup)?.addView(contentRootView, mcontentViewParams)
                contentRootView?.setBackgroundResource(R.drawable.common_report_content_bg)
                showAtLocation(
                    context.window.decorView,
                    Gravity.TOP,
                    0,
                    DPUtils.dp2px(170f)
                )
                initReportData()
            }
        }

    }

    private fun initMoreData() {
        vDownload = contentView.findViewById(R.id.common_dtv_download)
        vFav = contentView.findViewById(R.id.common_dtv_fav)
        vReport = contentView.findViewById(R.id.common_dtv_report)
        vDelete = contentView.findViewById(R.id.common_dtv_delete)
        // The owner sees delete and others see report; never both.
        vDelete?.visibility = if (data.isSelf()) View.VISIBLE else View.GONE
        vReport?.visibility = if (data.isSelf()) View.GONE else View.VISIBLE
        vFav?.isSelected = data.isFav()
        vDownload?.setOnClickListener {
            moreIn.onDownLoad(data, triggerId)
            dismiss()
        }
        vFav?.setOnClickListener {
            // The selection flips first, so onFav gets the new state.
            it.isSelected = !it.isSelected
            moreIn.onFav(data, triggerId, it.isSelected)
            dismiss()
        }
        // No dismiss here: initData closes this popup and reopens it with the report layout.
        vReport?.setOnClickListener {
            moreIn.onReportClick(data, triggerId)
            contentView?.post {
                (contentView as? ViewGroup)?.removeAllViews()
                anchorView?.get()?.let { anchor ->
                    initData(
                        anchor,
                        R.layout.common_report_pop_content
                    )
                }
            }
        }
        vDelete?.setOnClickListener {
            moreIn.onDelete(data, triggerId)
            dismiss()
        }
    }

    private fun initReportData() {
        // title is the label sent on OK; s drives the highlight. Both start empty, so no row is
        // highlighted at first.
        var title = ""
        var s: String
        // If the context has been collected, the lookups give null and filterNotNull drops those
        // labels.
        val wrContext = WeakReference(context)
        val rv = contentView.findViewById<EmptyRecyclerView<String>>(R.id.common_report_rv_content)
        val tvOK = contentView.findViewById<TextView>(R.id.common_report_v_ok)
        val et = contentView.findViewById<EditText>(R.id.common_report_et)
        val flowLayoutManager = FlowLayoutManager()
        rv.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(wrContext.get(), 6f)))
        rv.layoutManager = flowLayoutManager
        // This label acts as the "other" choice, the only one that shows the free-text field.
        val other = wrContext.get()?.getString(R.string.report_list_items_no)
        val elements = mutableListOf(
            wrContext.get()?.getString(R.string.report_list_items_bav),
            wrContext.get()?.getString(R.string.report_list_items_li),
            wrContext.get()?.getString(R.string.report_list_items_pc),
            wrContext.get()?.getString(R.string.report_list_items_al),
            other
        )
        s = ""
        rv.setData(R.layout.common_report_item_layout,false, elements.filterNotNull(),
            object : BaseAdapterDataSet<String>() {
                override fun initData(holder: BaseViewHolder<String>?, position: Int, item: String?) {
                    val tv = holder?.getView<TextView>(R.id.common_report_item_tv)
                    tv?.text = item
                    // Only the row equal to the current selection gets the filled background and
                    // white text.
                    if (item == s) {
                        tv?.setBackgroundResource(R.drawable.common_color_f52a2a_radius_16_shape)
                        tv?.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        tv?.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_1_radius_16_shape)
                        tv?.setTextColor(Color.parseColor("#666666"))
                    }
                }

                override fun onItemClick(position: Int, v: View?, item: String?) {
                    title = item ?: ""
                    tvOK.setVisible(true)
                    s = item ?: ""
                    // Rebinding every row clears the previous highlight and draws the new one.
                    rv.adapter?.apply {
                        notifyItemRangeChanged(0, itemCount)
                    }
                    // Choosing any other label hides the text field again.
                    et.visibility = if (title == other) View.VISIBLE else View.GONE
                }
            })
        tvOK.setOnClickListener {
            // The text field's contents are sent only when the "other" label is selected.
            moreIn.onReportOK(data, triggerId, title, if (title == other) et.text.toString() else "")
            // The success toast follows the callback at once; it does not wait for any result.
            ToastUtils.showAccountToast(context,context.getString(R.string.report_success))
            dismiss()
        }
    }

    /**
     * Dims by lowering the whole activity window's alpha to 0.5 with FLAG_DIM_BEHIND. Reassigning
     * attributes applies the change, and false restores alpha 1.
     */
    private fun transformWindow(isShow: Boolean) {
        val window = context.window
        val lp = window.attributes
        lp.alpha = if (isShow) 0.5f else 1f
        if (isShow) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    /**
     * The undim runs before the framework dismiss, so every call through this override leaves the
     * activity undimmed.
     */
    override fun dismiss() {
        transformWindow(false)
        super.dismiss()
    }


    /**
     * v is the anchor and parent bounds placement. Each call replaces the state from any previous
     * one and rebuilds the action layout.
     */
    fun show(data: T, triggerId: Int, v: View, parent: View, offsetY: Int = 0) {
        this.anchorView = SoftReference(v)
        this.parentView = SoftReference(parent)
        this.data = data
        this.offsetY = offsetY
        this.triggerId = triggerId
        initData(v, R.layout.common_more_pop_content)
    }

    /**
     * Each callback gets the item and trigger id given to show. onReportOK's desc is empty unless
     * the "other" label was chosen.
     */
    interface MorePopDataIn<T : CommonIn> {
        fun onDownLoad(data: T, triggerId: Int)
        fun onFav(data: T, triggerId: Int, isFav: Boolean)
        fun onReportClick(data: T, triggerId: Int)
        fun onReportOK(data: T, triggerId: Int, title: String, desc: String)
        fun onDelete(data: T, triggerId: Int)

    }
}
