/*
 * Shows a pop-up with a remote cover image, a confirm control and a close control. On confirm it
 * routes the user through JumpRouter using the bean the dialog was built with. The dialog passes
 * itself as the MultiWebIn listener, so JumpRouter's loading callbacks show and hide WebLoadingPop
 * on the host activity. The activity is held only weakly, so any use of it can find null once it
 * is gone.
 */
package com.ixrazo.elvarix

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ComponentActivity
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.data.protocol.MainPopJumpConfigBean
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDissmissDialogView
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.provider.analytic.CAUtl
import com.zj.rebuild.common.utl.JumpRouter
import java.lang.ref.WeakReference

class ExchangeMainActivityDialogView(activity: ComponentActivity, data: MainPopJumpConfigBean) : MyBaseDissmissDialogView(activity), View.OnClickListener, MultiWebIn {

    private var jumpData :MainPopJumpConfigBean? = null
    /**
     * Held weakly so the dialog does not keep a closed activity alive; getActivity and onLoading
     * both read it through get().
     */
    private var ac : WeakReference<ComponentActivity>? =null

    private var imgCover :AppCompatImageView?  = null
    private var tvConfirm : AppCompatTextView?  = null
    private var imgClose : AppCompatImageView?  = null

    init {
        jumpData = data
        ac = WeakReference(activity)
    }

    private fun getJumpType(data: MainPopJumpConfigBean) {
        JumpRouter.link(this.context,data,"",this)
    }
    override fun initData() {
        super.initData()
        imgCover?.run {
            Glide.with(this@ExchangeMainActivityDialogView.context).load(jumpData?.img).into(this)
        }
    }

    override fun initViews() {
        imgCover = findViewById(R.id.common_exchange_main_activity_jump_dialog_img_cover)
        tvConfirm = findViewById(R.id.common_exchange_main_activity_jump_dialog_tv_confirm)
        imgClose = findViewById(R.id.common_exchange_main_activity_jump_dialog_img_close)
        // adjustViewBounds keeps the image's aspect ratio while it is held to 80% of the screen
        // each way, so on a 1080 px wide screen maxWidth is 864.
        imgCover?.adjustViewBounds = true
        imgCover?.maxWidth = (SizeUtils.getScreenWidth(context)*0.8).toInt()
        imgCover?.maxHeight = (SizeUtils.getScreenHeight(context)*0.8).toInt()
        val layoutLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The fixed width is 65% of the screen width, for example 702 px on a 1080 px screen, and
        // these params replace any set by the layout file.
        layoutLp.width = (SizeUtils.getScreenWidth(context)*0.65).toInt()
        imgCover?.layoutParams = layoutLp
    }

    override fun getLayoutId(): Int = R.layout.common_exchange_mainactivity_jump_dialog_layout


    override fun getActivity(): ComponentActivity? = ac?.get()


    override fun initListeners() {
        imgCover?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        imgClose?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.common_exchange_main_activity_jump_dialog_img_cover,R.id.common_exchange_main_activity_jump_dialog_tv_confirm ->{
                CAUtl.clickWindow("Confirm", "active_dialog")
                // The jump runs only when jumpData is set, but the dialog is dismissed either way.
                jumpData?.run {
                    getJumpType(this)
                }
                dismiss()
            }
            R.id.common_exchange_main_activity_jump_dialog_img_close ->{
                dismiss()

            }
        }
    }

    override fun onLoaded() {
        WebLoadingPop.dismiss()
    }

    override fun onLoading() {
        // Skipped when the activity has been collected or is finishing, where no pop-up can be
        // shown.
        ac?.get()?.let {
            if(!it.isFinishing){
                WebLoadingPop.show(it)
            }
        }
    }
}
