/*
 * Bottom-sheet fragment offering male, female and cancel options. A gender choice is reported as
 * an int code through the listener set by setOnSelectGenderListener, and then the sheet closes.
 * onCreateDialog supplies a BaseBottomSheetDialog, onCreateView inflates the content and
 * onViewCreated binds the click handlers.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrazo.baselibrary.utils.BaseBottomSheetDialog
import com.ixrazo.usercenter.R

class GenderSelectDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Null until setOnSelectGenderListener is called. As a plain field it is not restored, so a
     * fragment recreated by the system starts without one.
     */
    private var onSelectGenderListener: OnSelectGenderListener? = null

    private fun initView(view: View) {
        val mMale = view.findViewById<TextView>(R.id.mMale)
        val mFemale = view.findViewById<TextView>(R.id.mFemale)
        val mCancel = view.findViewById<TextView>(R.id.mCancel)
        mMale.setOnClickListener(this)
        mFemale.setOnClickListener(this)
        mCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mMale -> {
                // With no listener set, tapping a gender does nothing, not even dismiss, because
                // dismiss sits inside let.
                onSelectGenderListener?.let {
                    it.selectGenderType(GENDER_MALE)
                    dismiss()
                }
            }

            R.id.mFemale -> {
                onSelectGenderListener?.let {
                    // Sends code 2.
                    it.selectGenderType(GENDER_MFEMALE)
                    dismiss()
                }
            }

            R.id.mCancel -> {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws if the fragment is not attached to an activity.
        return BaseBottomSheetDialog(requireActivity())
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(
            R.layout.user_gender_select_dialog_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    fun setOnSelectGenderListener(e: OnSelectGenderListener) {
        this.onSelectGenderListener = e
    }

    interface OnSelectGenderListener {
        fun selectGenderType(type: Int)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object {
        /**
         * Codes passed to selectGenderType: 1 for male, 2 for female. Any receiver must compare
         * against these same values.
         */
        val GENDER_MALE = 1//男性
        val GENDER_MFEMALE = 2//女性
    }
}
