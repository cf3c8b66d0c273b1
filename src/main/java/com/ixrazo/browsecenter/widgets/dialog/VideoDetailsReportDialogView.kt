/*
 * Bottom sheet that lists report reasons as selectable tags and passes the chosen reason to a
 * listener. The reasons come from the report_items string array and are laid out by a flow layout
 * manager. Tapping one records its text and a numeric type, makes it the only checked item and
 * shows the confirm button. Confirming calls selectedBadProduct with that type and text and closes
 * the sheet, or just closes it when no type was set. The caller must supply a listener through
 * setCommonMoreUtilsListener before the user taps an item, because the type is recorded only while
 * a listener exists.
 */
package com.ixrazo.browsecenter.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrazo.baselibrary.data.protocol.ReportStyleBean
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.adapter.BaseReportingAdapter
import com.ixrazo.baselibrary.utils.BaseBottomSheetDialog
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.FlowLayoutManager
import com.ixrazo.baselibrary.widgets.SpaceItemDecoration
import com.ixrazo.browsecenter.R

class VideoDetailsReportDialogView : BottomSheetDialogFragment() {

    /**
     * Set only through setCommonMoreUtilsListener. It is checked with isInitialized before a type
     * is chosen.
     */
    private lateinit var listener: VideoDetailsReportListener

    /**
     * 0 means no report type was chosen, and the confirm button treats it as cancel.
     */
    private var mReportType: Int = 0

    private var mReportTitle: String = ""

    private fun initView(view: View) {
        //举报选项列表
        val mVideoDetailsReportRecyclerView =
            view.findViewById<RecyclerView>(R.id.mVideoDetailsReportRecyclerView)
        //投诉确定按钮
        val mReportOk = view.findViewById<TextView>(R.id.mReportOk)

        val flowLayoutManager = FlowLayoutManager()
        // Gives 6dp of spacing between tags, applied through SpaceItemDecoration.
        val space = SizeUtils.dp2px(context, 6F)
        mVideoDetailsReportRecyclerView.addItemDecoration(SpaceItemDecoration(space))
        mVideoDetailsReportRecyclerView.layoutManager = flowLayoutManager
        val adapterReporting = BaseReportingAdapter()
        mVideoDetailsReportRecyclerView.adapter = adapterReporting
        val stringArray = context!!.resources.getStringArray(R.array.report_items)
        val dataList = mutableListOf<ReportStyleBean>()
        // Every reason starts out unchecked.
        stringArray.forEach {
            dataList.add(
                ReportStyleBean(
                    it,
                    false
                )
            )

        }
        adapterReporting.addData(dataList)
        adapterReporting.setOnItemChildClickListener { adapter, view, position ->
            val reportStyleBean = adapter.data[position] as ReportStyleBean
            // The title is stored on every child click, before the id check and even when there is
            // no listener.
            mReportTitle = reportStyleBean.title
            when (view.id) {
                R.id.mCommonReportFlowLayout -> {
                    if (::listener.isInitialized) {
                        // The type is chosen by the item's place in report_items, whatever the
                        // locale's text. A position not listed here leaves mReportType unchanged, 0
                        // if nothing matched before.
                        when (position) {

                            2 -> {
                                mReportType = 7
                            }
                            3 -> {
                                mReportType = 12
                            }
                            1 -> {
                                mReportType = 1
                            }
                            0 -> {
                                mReportType = 3
                            }
                        }
                    }

                    // Single choice: only the tapped index keeps isCheckFlag true, and every other
                    // item is cleared.
                    dataList.forEachIndexed { index, reportStyleBean ->
                        reportStyleBean.isCheckFlag = index == position
                    }
                    mReportOk.setVisible(true)
                    adapterReporting.notifyDataSetChanged()
                }
            }
        }


        mReportOk.setOnClickListener {
            // Type 0 can mean nothing was tapped, no listener existed at tap time, or only
            // unmapped positions were tapped. In all these cases the sheet closes without
            // reporting.
            if (mReportType == 0) {
                dismiss()
            } else {
                // listener is always initialized here, because a nonzero type is only set when it
                // is.
                listener.selectedBadProduct(mReportType, mReportTitle)
                dismiss()
            }
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet height is a third of the screen height, so 2400 px gives 800. onCreateView
        // gives the root view the same height.
        return BaseBottomSheetDialog(
            activity!!,
            R.style.login_Dialog,
            SizeUtils.getScreenHeight(requireActivity()) / 3
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.browse_video_details_report_dialog_layout,
            container,
            false
        )
        // Replaces the layout params from inflate so that the content matches the dialog's
        // one-third height.
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.getScreenHeight(requireActivity()) / 3)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The views exist only from this point on, so the list and the button are wired up here.
        initView(view)
    }

    fun setCommonMoreUtilsListener(
        listener: VideoDetailsReportListener
    ) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface VideoDetailsReportListener {
        fun selectedBadProduct(
            type: Int,
            describe: String
        )
    }

}
