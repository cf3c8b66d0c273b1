/*
 * Shows a home-page pop-up built from a MainPopJumpConfigBean, with a cover image, a confirm
 * button and a close button. The layout id, view lookup, sizing and click wiring are supplied by
 * overriding hooks of the base dialog view. Tapping the cover or the confirm button logs a click,
 * hands the bean to JumpRouter.link with this view as the MultiWebIn, and then dismisses the
 * pop-up; the close button only dismisses it. The activity is held weakly and read by getActivity
 * and by onLoading, which shows WebLoadingPop only while that activity is not finishing; onLoaded
 * hides it again.
 */
package com.zj.rebuild.partition.widget

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ComponentActivity
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.data.protocol.MainPopJumpConfigBean
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDissmissDialogView
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.provider.analytic.CAUtl
import com.zj.rebuild.common.utl.JumpRouter
import java.lang.ref.WeakReference

/**
 * 首页 PopWindow
 */
class ExchangeMainActivityDialogView(activity: ComponentActivity, data: MainPopJumpConfigBean) : MyBaseDissmissDialogView(activity), View.OnClickListener, MultiWebIn {

    private var tvConfirm: AppCompatTextView? = null

    private var imgClose: AppCompatImageView? = null

    private var imgCover: AppCompatImageView? = null

    private var jumpData: MainPopJumpConfigBean? = data

    /**
     * Held weakly so this view does not by itself keep the activity reachable, which means
     * getActivity and onLoading can see null.
     */
    private var ac: WeakReference<ComponentActivity?>? = WeakReference(activity)


    private fun getJumpType(data: MainPopJumpConfigBean) {
        // Passes this view as the MultiWebIn, so the router can reach the activity and the loading
        // callbacks below.
        JumpRouter.link(context, data, "", this)
    }

    override fun loadCoverImage() {
        super.loadCoverImage()
        // Skipped while the cover view has not been looked up; jumpData's img is handed to Glide
        // as it is, even when it is null.
        imgCover?.let {
            Glide.with(context).load(jumpData?.img).into(it)
        }
    }

    override fun initViews() {
        imgCover = findViewById<AppCompatImageView>(R.id.common_exchange_main_activity_jump_dialog_img_cover)
        tvConfirm = findViewById<AppCompatTextView>(R.id.common_exchange_main_activity_jump_dialog_tv_confirm)
        imgClose = findViewById<AppCompatImageView>(R.id.common_exchange_main_activity_jump_dialog_img_close)
        imgCover?.adjustViewBounds = true
        // With adjustViewBounds on, these caps keep the image's aspect ratio inside 80% of the
        // screen each way; on a 1080 px wide screen maxWidth is 864.
        imgCover?.maxWidth = (SizeUtils.getScreenWidth(context) * 0.8).toInt()
        imgCover?.maxHeight = (SizeUtils.getScreenHeight(context) * 0.8).toInt()
        val paramsCover = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The width is fixed at 65% of the screen (1080 → 702 px) while the height stays
        // wrap_content, so the height follows the image's aspect ratio up to maxHeight.
        paramsCover.width = (SizeUtils.getScreenWidth(context) * 0.65).toInt()
        imgCover?.layoutParams = paramsCover
    }

    override fun getActivity(): ComponentActivity? = ac?.get()

    override fun setClickListeners() {
        imgCover?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        imgClose?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_exchange_mainactivity_jump_dialog_layout
    }

    override fun onClick(v: View) {
        // One listener serves all three views, so the action is chosen by view id.
        when (v.id) {
            R.id.common_exchange_main_activity_jump_dialog_img_close -> {
                dismiss()
            }
            R.id.common_exchange_main_activity_jump_dialog_img_cover,
            R.id.common_exchange_main_activity_jump_dialog_tv_confirm -> {
                CAUtl.clickWindow("Confirm", "active_dialog")
                // When jumpData is null the click is still logged and the pop-up still closes;
                // otherwise the router gets the bean before dismiss runs.
                jumpData?.let {
                    getJumpType(it)
                }
                dismiss()
            }
        }
    }

    override fun onLoaded() {
        WebLoadingPop.dismiss()
    }

    override fun onLoading() {
        ac?.get()?.let {
            // Nothing is shown when the activity is finishing or has already been collected.
            if (!it.isFinishing) {
                WebLoadingPop.show(it)
            }
        }
    }
}
