/*
 * Shows a bottom popup where the user picks one report reason from a fixed list of string
 * resources, can add a free-text description, and hands the choice back through a callback. show
 * stores the reported item, trigger id and callback, then initData posts to the anchor view's
 * queue. There it closes any visible instance, dims the host activity window, inflates fresh
 * content, shows it at the bottom of the activity's content view and binds the reason list. The
 * selection lives in locals shared by the adapter and the OK listener, and dismiss undoes the
 * dimming.
 */
package com.zj.provider.common.widget.share

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration
import com.zj.provider.R
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * Full-width popup whose height wraps its content; T is the type of the reported item, which is
 * passed back to the callback unchanged.
 */
class ReportPopWindow<T> : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private var anchorView: SoftReference<View>? = null

    /**
     * The reported item; it is only inspected to check for a YouTube VideoSource, otherwise it is
     * just returned through onReportOK.
     */
    private var data : T? = null

    //触发点ID，举报成功时回传
    private var triggerId : Int = -1

    /**
     * Receives the clicked OK view, the item, the trigger id, the chosen reason title and the
     * description text, which stays empty unless the user typed one.
     */
    private var onReportOK: ((view: View, t:T?, triggerId: Int, reason: String, desc: String) -> Unit)? = null

    /**
     * The transparent background together with focusable and outside-touchable lets a tap outside
     * close the popup; focusable also lets the EditText receive keyboard input.
     */
    init {
        animationStyle = R.style.common_more_pop_window_anim_style
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
        isOutsideTouchable = true
    }

    @SuppressLint("InflateParams")
    private fun initData(v: View) {
        v.post {
            // Closing first makes dismiss reset the window alpha and dim flag before
            // transformWindow dims it again for the new content.
            if (isShowing) {
                dismiss()
            }
            transformWindow(v, true)
            // A fresh content view is inflated on every show, so an earlier selection or typed
            // text does not carry over.
            contentView = LayoutInflater.from(v.context).inflate(R.layout.common_report_pop_content, null, false)
            val activity = if (v.context is Activity) v.context as Activity else null
            showAtLocation(activity?.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
            // Binding must run after contentView is assigned, because initReportData looks up its
            // views inside it.
            initReportData(v)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initReportData(v: View) {
        // reportTitle is the value sent to the callback, and tmpTitle drives the row highlight;
        // both are set to the clicked title.
        var reportTitle = ""
        // If the context has been collected, each getString below yields null, and filterNotNull
        // drops that entry from the list.
        val reference = WeakReference(v.context)
        val rv = contentView.findViewById<EmptyRecyclerView<String>>(R.id.common_report_rv_content)
        val okView = contentView.findViewById<TextView>(R.id.common_report_v_ok)
        val editText = contentView.findViewById<EditText>(R.id.common_report_et)
        val manager = FlowLayoutManager()
        var tmpTitle = ""
        rv.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(reference.get(), 6f)))
        rv.layoutManager = manager
        val sexualContentTitle = reference.get()?.getString(R.string.repot_new_sexual_content)
        val vcTitle = reference.get()?.getString(R.string.report_new_vc)
        val hcTitle = reference.get()?.getString(R.string.report_new_hc)
        val haTitle = reference.get()?.getString(R.string.report_new_ha)
        val smTitle = reference.get()?.getString(R.string.report_new_sm)
        // selecting this entry shows the description input
        val notInListTitle = reference.get()?.getString(R.string.report_list_items_no)
        val reportTitles = mutableListOf(sexualContentTitle, vcTitle, hcTitle, haTitle, smTitle, notInListTitle)
        // For YouTube sources the free-text entry is removed, so six titles become five and the
        // description box can never appear.
        if (data is VideoSource && (data as VideoSource).isYoutube()) {
            reportTitles.remove(notInListTitle)
        }

        rv?.setData(R.layout.common_report_item_layout, false, reportTitles.filterNotNull(),
            object : BaseAdapterDataSet<String>() {
                override fun initData(holder: BaseViewHolder<String>?, position: Int, item: String?) {
                    val mView = holder?.getView(R.id.common_report_item_tv) as TextView?
                    mView?.text = item
                    // The row equal to the current pick gets the red filled background with white
                    // text; every other row gets the gray outline.
                    if (item == tmpTitle) {
                        mView?.setBackgroundResource(R.drawable.common_color_f52a2a_radius_16_shape)
                        mView?.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        mView?.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_1_radius_16_shape)
                        mView?.setTextColor(Color.parseColor("#666666"))
                    }
                }
                // Records the pick, reveals the OK button and rebinds every row, so the old
                // highlight clears and the new one appears.
                override fun onItemClick(position: Int, v: View?, m: String?) {
                    reportTitle = m ?: ""
                    okView.setNotGone(true)
                    tmpTitle = m ?: ""
                    rv?.adapter?.notifyItemRangeChanged(0, rv?.adapter?.itemCount?:0)
                    // Only the "not in list" title shows the description box; choosing any other
                    // title hides it again.
                    editText.visibility = if (reportTitle == notInListTitle) View.VISIBLE else View.GONE
                }
            })
        // The success toast is shown and the popup closes even when no callback was supplied.
        okView.setOnClickListener {
            onReportOK?.invoke(it, data, triggerId,
                reportTitle, editText.text.toString())
            ToastUtils.showAccountToast(v.context, v.context.getString(R.string.report_success))
            dismiss()
        }
    }

    /**
     * Dims the host activity on show (alpha 0.5 plus FLAG_DIM_BEHIND) and restores it on hide
     * (alpha 1.0, flag cleared). It does nothing when the view's context is not an Activity.
     */
    private fun transformWindow(v: View, isShow: Boolean) {
        val targetActivity = if (v.context is Activity) v.context as Activity else null
        targetActivity?.window?.apply {
            val params = this.attributes
            when(isShow) {
                true -> {
                    //显示的时候作的变更
                    params.alpha = 0.5f
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                else -> {
                    //隐藏的时候作的变更
                    params.alpha = 1.0f
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
            attributes = params
        }
    }

    /**
     * contentView is null before the first show, so in that case there is no window state to
     * restore.
     */
    override fun dismiss() {
        contentView?.let {
            transformWindow(it, false)
        }
        super.dismiss()
    }

    /**
     * Public entry point; the anchor view supplies the context and the UI thread used to show the
     * popup.
     */
    fun show(data: T?, triggerId: Int, v: View,
             onReportOK: ((view: View, t:T?, triggerId: Int, reason: String, desc: String) -> Unit)? = null) {
        this.anchorView = SoftReference(v)
        this.triggerId = triggerId
        this.onReportOK = onReportOK
        this.data = data
        initData(v)
    }
}
