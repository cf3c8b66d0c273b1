/*
 * Shows a two-step report popup for a user whose name is passed to show. initData posts to the
 * anchor view's queue, dismisses any showing instance, dims the activity window, inflates the
 * content and shows it at the bottom. The block button reports 0 and closes. Step one shows the
 * report-user row and cancel; tapping that row hides step one and builds step two, a flow-laid
 * list of four reason chips whose OK reports 1. dismiss restores the window's alpha and dim flag
 * on every close.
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
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration
import com.zj.provider.R
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class FakePersonReportWindow : PopupWindow(
    FrameLayout.LayoutParams.MATCH_PARENT,
    FrameLayout.LayoutParams.WRAP_CONTENT
) {

    private var  anchorView: SoftReference<View>? = null
    private var step = 1
    /**
     * Called with 0 for block and 1 for a confirmed report; this class passes no other value.
     */
    private var onReportOK: ((reason: Int) -> Unit)? = null
    private var name: String? = null

    init {
        animationStyle = R.style.common_more_pop_window_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
    }

    @SuppressLint("InflateParams")
    private fun initData(v: View) {
        // Runs later on the view's queue; an earlier popup is dismissed first so its undim happens
        // before this show dims again.
        v.post {
            if (isShowing) {
                dismiss()
            }
            transformWindow(v, true)
            contentView =
                LayoutInflater.from(v.context).inflate(R.layout.common_fake_report_pop_content, null, false)

            val contentView = (v.context as? Activity)?.findViewById<View?>(android.R.id.content)

            showAtLocation(contentView, Gravity.BOTTOM, 0, 0)

            // Uses the popup's inflated view, not the local activity content view that shadows the
            // same name.
            this.contentView.findViewById<TextView>(R.id.fake_report_block).setOnClickListener {
                onReportOK?.invoke(0)
                dismiss()
            }
            initReportPersonData(v)
        }
    }

    private fun initReportData(v: View) {
        // Set on chip taps but not passed to the callback, which only ever receives 1 from OK.
        var selected = ""
        val refContext = WeakReference(v.context)
        val rv = contentView.findViewById<EmptyRecyclerView<String>>(R.id.common_fake_report_rv_content)
        val ok = contentView.findViewById<TextView>(R.id.common_fake_report_v_ok)
        val editText = contentView.findViewById<EditText>(R.id.common_fake_report_et)

        contentView.findViewById<LinearLayout>(R.id.step_two).isVisible = true

        val manager = FlowLayoutManager()
        // Chip text to highlight; chips are compared by text, so equal labels would highlight
        // together.
        var highlighted = ""
        rv.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(refContext.get(), 6f)))
        rv.layoutManager = manager
        // Labels whose context was lost are dropped by filterNotNull before binding, so fewer than
        // four chips can appear.
        val list = mutableListOf(
            refContext.get()?.getString(R.string.profile_picture),
            refContext.get()?.getString(R.string.nick_name),
            refContext.get()?.getString(R.string.bio),
            refContext.get()?.getString(R.string.content),
        )
        rv.setData(R.layout.common_report_item_layout,
            false, list.filterNotNull(), object : BaseAdapterDataSet<String>() {
                override fun initData(holder: BaseViewHolder<String>?, position: Int, item: String?) {
                    val tv = holder?.getView<TextView>(R.id.common_report_item_tv)
                    tv?.text = item
                    if (item == highlighted) {
                        tv?.setBackgroundResource(R.drawable.common_color_f52a2a_radius_16_shape)
                        tv?.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        tv?.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_1_radius_16_shape)
                        tv?.setTextColor(Color.parseColor("#666666"))
                    }
                }

                override fun onItemClick(position: Int, v: View?, m: String?) {
                    selected = m ?: ""
                    ok.setNotGone(true)
                    highlighted = m ?: ""
                    // Rebinds all chips so the highlight moves to the tapped one.
                    rv.adapter?.run {
                        notifyItemRangeChanged(0, itemCount)
                    }
                }
            })

        ok.setOnClickListener {
            onReportOK?.invoke(1)
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initReportPersonData(v: View) {
        val refContext = WeakReference(v.context)
        val reportUser = contentView.findViewById<TextView>(R.id.fake_report_user)
        val step1 = contentView.findViewById<LinearLayout>(R.id.step_one)
        refContext.get()?.let {
            // A null name is concatenated as the text null.
            reportUser.text = it.getString(R.string.report_user) + ": " + name
        }
        reportUser.setOnClickListener {
            step1.isVisible = false
            // Step two's chips and listeners are built only when the user goes past step one.
            initReportData(v)
        }

        contentView.findViewById<TextView>(R.id.fake_report_cancel).setOnClickListener {
            dismiss()
        }
    }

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

    /**
     * Undims before the framework dismissal, so closing through cancel, block, OK or an outside
     * touch restores the window.
     */
    override fun dismiss() {
        contentView?.let {
            transformWindow(it, false)
        }
        super.dismiss()

    }

    fun show(name: String?, v: View, onReportOK: ((reason: Int) -> Unit)?) {
        anchorView = SoftReference(v)
        this.onReportOK = onReportOK
        this.name = name
        initData(v)
    }
}
