/*
 * Shows a bottom popup of dislike reasons built from a VideoSource and reports the one the user
 * picks. show stores the data and callback, then initData posts to the anchor view's queue. There
 * it dims the activity window, inflates the content, shows it at the bottom of the activity's
 * content view, and lets initReportData build the rows. Tapping a row records its text and index
 * and reveals OK. OK turns the index into a type and reason pair, calls the callback, shows a
 * toast and dismisses, and dismiss undoes the dimming.
 */
package com.zj.provider.common.widget.share

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration
import com.zj.provider.R
import com.zj.provider.common.PreferCategory
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView
import com.zj.views.ut.DPUtils
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class DislikePopWindow<T> : PopupWindow(
    FrameLayout.LayoutParams.MATCH_PARENT,
    FrameLayout.LayoutParams.WRAP_CONTENT
) {

    private var  anchorView: SoftReference<View>? = null
    private var triggerId = -1
    /**
     * Called with the tapped view, a reason type (1 author, 2 category, 3 content, -1 for any
     * other index) and a reason string that is never null when invoked.
     */
    private var onReportOK: ((view: View, type: Int, reason: String) -> Unit)? = null
    private var data: T? = null

    init {
        animationStyle = R.style.common_more_pop_window_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
    }

    @SuppressLint("InflateParams")
    private fun initData(v: View) {
        // The work runs later on the view's queue; a popup already showing is dismissed first, so
        // its undim happens before this show dims again.
        v.post {
            if (isShowing) {
                dismiss()
            }
            transformWindow(v, true)
            contentView =
                LayoutInflater.from(v.context).inflate(R.layout.common_dislike_pop_content, null, false)

            val contentView = (v.context as? Activity)?.findViewById<View?>(android.R.id.content)

            showAtLocation(contentView, Gravity.BOTTOM, 0, 0)

            initReportData(v)
        }
    }

    /**
     * Index of the last tapped row; it starts at 0 and keeps its value across shows on the same
     * instance.
     */
    var selectedPosition = 0

    private fun initReportData(v: View) {
        val refContext = WeakReference(v.context)
        val rv = contentView.findViewById<EmptyRecyclerView<String>>(R.id.common_dislike_rv_content)
        val ok = contentView.findViewById<TextView>(R.id.common_dislike_v_ok)
        val editText = contentView.findViewById<EditText>(R.id.common_dislike_et)
        // Text of the tapped row; rows are highlighted by text equality, so rows with equal text
        // would highlight together.
        var selected = ""
        rv.addItemDecoration(SpaceItemDecoration(DPUtils.dp2px(6f)))
        rv.layoutManager = LinearLayoutManager(v.context)

        // Only a VideoSource yields rows; with any other data the list stays null, nothing is
        // bound, and OK still maps with a null source.
        val d = (data as? VideoSource?)
        val list = if (d == null) {
            null
        } else {
            val userName = refContext.get()?.getString(R.string.UserName, d.authorName)
            var category = ""
            // If the category lookup throws, category stays empty and the category row shows its
            // template with no value.
            try {
                refContext.get()?.run {
                    category = getString(PreferCategory.valueOf(d.classification ?: "").getStringId(this))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val contentCategory = refContext.get()?.getString(R.string.Content_Category, category)
            // Row order matters: index 0 is the author row, then the category row for YouTube
            // sources only, then the dislike-this-content row. The OK handler maps reasons by these indexes.
            mutableListOf(
                userName,
                contentCategory,
                refContext.get()?.getString(R.string.Dislike_this_content),
            ).apply {
                // Removes by equality, so the dislike row moves up to index 1 for non-YouTube
                // sources.
                if (!d.isYoutube()) {
                    remove(contentCategory)
                }
            }
        }
        if (list != null) {
            // Strings whose context was lost are dropped here, so fewer rows than listed can
            // appear.
            rv.setData(R.layout.common_dislike_item_layout,
                false, list.filterNotNull(), object : BaseAdapterDataSet<String>() {
                    override fun initData(holder: BaseViewHolder<String>?, position: Int, item: String?) {
                        val tv = holder?.getView<TextView>(R.id.common_dislike_item_tv)
                        tv?.text = item
                        if (item == selected) {
                            tv?.setBackgroundResource(R.drawable.common_color_f52a2a_radius_16_shape)
                            tv?.setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            tv?.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_1_radius_16_shape)
                            tv?.setTextColor(Color.parseColor("#666666"))
                        }
                    }

                    override fun onItemClick(position: Int, v: View?, m: String?) {
                        ok.setNotGone(true)
                        selected = m ?: ""
                        selectedPosition = position
                        rv.adapter?.run {
                            // Rebinds every row so the old highlight is cleared and the new one
                            // drawn.
                            notifyItemRangeChanged(0, itemCount)
                        }
                    }
                })
        }

        ok.setOnClickListener {
            // Example: for a YouTube source with rows author, category and dislike, index 1 gives
            // 2 with the classification; for a non-YouTube source, index 1 is the dislike row and
            // gives 3 with sourceId.
            val selectedReason = when (selectedPosition) {
                0 -> {
                    1 to (d?.authorIdOrUserOpenId)
                }
                1 -> {
                    if (d != null && d.isYoutube()) {
                        2 to (d.classification ?: "")
                    } else {
                        3 to (d?.sourceId ?: "")
                    }
                }
                2 -> {
                    3 to (d?.sourceId ?: "")
                }
                else -> {
                    -1 to ""
                }
            }
            val type = selectedReason.first
            val reason = selectedReason.second
            onReportOK?.invoke(it, type, reason ?: "")
            ToastUtils.showAccountToast(v.context, v.context.getString(R.string.Success))
            dismiss()
        }
    }

    /**
     * Restores the window before the framework dismissal, so every close path clears the dim.
     */
    override fun dismiss() {
        contentView?.let {
            transformWindow(it, false)
        }
        super.dismiss()
    }

    /**
     * Halves the alpha of the whole activity window and sets the dim flag while shown, and
     * reverses both on hide; a context that is not an Activity is left untouched.
     */
    private fun transformWindow(v: View, isShow: Boolean) {
        val activity = (v.context as? Activity)
        activity?.window?.let {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.alpha = if (isShow) 0.5f else 1.0f
            if (isShow) {
                it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            it.attributes = lp
        }
    }

    fun show(data: T?, triggerId: Int, v: View, onReportOK: ((view: View, type: Int, reason: String) -> Unit)? = null) {
        anchorView = SoftReference(v)
        this.triggerId = triggerId
        this.onReportOK = onReportOK
        this.data = data
        initData(v)
    }
}
