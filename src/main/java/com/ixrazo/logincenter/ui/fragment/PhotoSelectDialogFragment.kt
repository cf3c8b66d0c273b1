package com.ixrazo.logincenter.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrazo.logincenter.R

/**
 * The avatar picker sheet of the profile page: camera (type 1), album (type 2) and, when
 * showDefault is set, the bundled default avatars.
 */
class PhotoSelectDialogFragment() : BottomSheetDialogFragment() {

    // The flag rides in arguments, so the framework can rebuild the sheet after a rotation.
    constructor(showDefault: Boolean) : this() {
        arguments = bundleOf("showDefault" to showDefault)
    }

    private val showDefault get() = requireArguments().getBoolean("showDefault")

    interface OnPhotoSelectTypeListener {
        fun getPhotoSelectEvent(type: Int)
        fun getSelectDefaultEvent(url: String)
    }

    private var listener: OnPhotoSelectTypeListener? = null

    fun setListener(listener: OnPhotoSelectTypeListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_photo_select_dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.mPhotoSelectCamera).setOnClickListener { select(1) }
        view.findViewById<View>(R.id.mPhotoSelectAlbum).setOnClickListener { select(2) }
        view.findViewById<View>(R.id.mPhotoSelectCancel).setOnClickListener { dismiss() }
        val defaults = view.findViewById<ViewGroup>(R.id.mPhotoSelectDefaults)
        defaults.visibility = if (showDefault) View.VISIBLE else View.GONE
        for (i in 0 until defaults.childCount) {
            defaults.getChildAt(i).setOnClickListener {
                listener?.getSelectDefaultEvent(DEFAULT_AVATARS[i])
                dismiss()
            }
        }
    }

    private fun select(type: Int) {
        listener?.getPhotoSelectEvent(type)
        dismiss()
    }

    companion object {
        val DEFAULT_AVATARS = arrayOf("avatar/default/1.png", "avatar/default/2.png", "avatar/default/3.png", "avatar/default/4.png")
    }
}
