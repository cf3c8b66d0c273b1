/*
 * Shows a bottom sheet with camera, album and cancel entries and reports the chosen photo source
 * through a listener. The caller sets an OnSelectPhotoListener. onCreateView inflates the layout,
 * and onViewCreated wires the three views to onClick. A camera or album tap passes TYPE_CAMERA or
 * TYPE_ALBUM to the listener and then dismisses the sheet, while cancel only dismisses it.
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

class PhotoUserSelectDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object{

        val TYPE_CAMERA = 1

        val TYPE_ALBUM = 2
    }

    /**
     * Set by setOnSelectPhotoListener. While it is null, camera and album taps neither report a
     * type nor dismiss the sheet.
     */
    private var onSelectPhotoListener: OnSelectPhotoListener? = null

    private fun initView(view:View){
        val camera = view.findViewById(R.id.mCamera) as TextView
        val album = view.findViewById(R.id.mAlbum) as TextView
        val cancel = view.findViewById(R.id.mCancel) as TextView

        camera.setOnClickListener(this)
        album.setOnClickListener(this)
        cancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mCamera->{
                onSelectPhotoListener?.let {
                    it.selectPhotoType(TYPE_CAMERA)
                    dismiss()
                }
            }
            R.id.mAlbum->{
                onSelectPhotoListener?.let {
                    it.selectPhotoType(TYPE_ALBUM)
                    dismiss()
                }
            }
            R.id.mCancel->{
                dismiss()
            }
        }
    }

    /**
     * Returns a BaseBottomSheetDialog built on the host activity in place of the default bottom
     * sheet dialog. requireActivity() throws if the fragment is not attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.user_pic_select_dialog_fragment,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOnSelectPhotoListener(e:OnSelectPhotoListener){
        this.onSelectPhotoListener = e
    }

    interface OnSelectPhotoListener{
        fun selectPhotoType(type:Int)
    }
}
