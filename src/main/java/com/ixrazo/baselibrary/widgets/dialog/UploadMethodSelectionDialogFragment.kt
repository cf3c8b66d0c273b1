/*
 * A bottom-sheet dialog that offers two choices: pick from the gallery, or cancel. Each step logs
 * statistics events. The view is inflated in onCreateView and wired in onViewCreated through
 * initView. Taps then reach onClick. A gallery tap forwards to the listener the caller registered
 * and then closes the sheet. Cancel only logs and closes.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.utils.BaseBottomSheetDialog
import com.ixrazo.baselibrary.utils.SensorUtils

/**
 * The fragment is its own click listener for both buttons, and onClick tells them apart by view
 * id.
 */
class UploadMethodSelectionDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * This stays null until setOnSelectUploadMethodListener is called. While it is null, gallery
     * taps are ignored.
     */
    private var onSelectUploadMethodListener: OnSelectUploadMethodListener? = null
    /**
     * Runs each time the view is created, so the show event is logged on every creation.
     */
    private fun initView(view: View) {
        NewVersionStatisticsUtils.upload_select_show()
        val mUploadMethodGallery = view.findViewById<AppCompatTextView>(R.id.mUploadMethodGallery)
        val mUploadMethodCancel = view.findViewById<AppCompatTextView>(R.id.mUploadMethodCancel)
        mUploadMethodGallery.setOnClickListener(this)
        mUploadMethodCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUploadMethodGallery -> {
                // With no listener, the tap logs nothing and leaves the sheet open.
                if (onSelectUploadMethodListener != null) {
                    NewVersionStatisticsUtils.upload_select_gallery()
                    SensorUtils.addElementClickEvent("upload_pop_confirm")
                    // The callback runs before dismiss, while the fragment is still attached.
                    onSelectUploadMethodListener!!.selectUploadMethod()
                    dismiss()
                }
            }
            // Cancel logs and closes whether or not a listener is set.
            R.id.mUploadMethodCancel -> {
                SensorUtils.addElementClickEvent("upload_pop_cancel")
                NewVersionStatisticsUtils.upload_select_cancel()
                dismiss()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the project's BaseBottomSheetDialog in place of the default bottom-sheet dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToRoot so the inflater does not add the view to the container
        // itself.
        return inflater.inflate(R.layout.user_upload_method_selection_dialog_fragment, container,false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        initView(view)
    }

    /**
     * Set this before the user can tap Gallery, or the tap has no effect.
     */
    fun setOnSelectUploadMethodListener(onSelectUploadMethodListener: OnSelectUploadMethodListener) {
        this.onSelectUploadMethodListener = onSelectUploadMethodListener
    }

    /**
     * Called once per gallery choice, just before the sheet dismisses.
     */
    interface OnSelectUploadMethodListener {
        fun selectUploadMethod()
    }
}
