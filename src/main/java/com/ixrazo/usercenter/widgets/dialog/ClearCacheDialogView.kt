/*
 * Confirmation dialog for clearing the cache: cancel only closes it, while confirm calls the
 * listener's clearCache and then closes it.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.usercenter.R

class ClearCacheDialogView(
    context: Context,
    val listener: OnClearCacheListener
) : MyBaseDialogView(context), View.OnClickListener {


    /**
     * Both buttons route to onClick below; the ids must exist in the layout from getLayoutId, or
     * setOnClickListener is called on null.
     */
    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mDialogCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mDialogConfirm).setOnClickListener(this)
    }

    override fun initViews() {

    }

    override fun getLayoutId(): Int {
        return R.layout.user_clear_cache_dialog_layout
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mDialogCancel->{
                dismiss()
            }

            R.id.mDialogConfirm->{
                // clearCache runs before dismiss, so the listener's work starts while the dialog
                // is still open.
                listener.clearCache()
                dismiss()
            }

        }
    }

    interface OnClearCacheListener {
        fun clearCache()
    }
}
