/*
 * Builds a custom toast pinned to the top of the screen to announce a finished task or a reward.
 * Both public methods inflate the same layout, fill in the reward text, name and app icon, then
 * pass the view to loadNotificationIcon. That method loads vcIcon with Glide, with rounded
 * corners, and only posts the toast once the image is ready. So with a null vcIcon, or a load that
 * never delivers a resource, no toast appears.
 */
package com.alrebex.ow.core.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alrebex.open.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alrebex.rcommonlib.tools.ThreadUtils
import com.alrebex.rcommonlib.utils.DensityUtils
import com.alrebex.rcommonlib.utils.ListUtils

object TaskFinishedNotifier {

    private fun showToast(notificationView: View) {
        val context = notificationView.context
        val toast = Toast(context)
        // Gravity.TOP with zero offsets places the toast at the top edge, and LENGTH_LONG uses the
        // long system duration.
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.view = notificationView
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    fun showTaskFinished(context: Context, offerStatus: Int, reward: String, vcName: String?, vcIcon: String?, level: Int) {
        // Inflated with a null parent, so the toast is the view's only owner.
        val notificationView = LayoutInflater.from(context).inflate(R.layout.roulax_wall_layout_taskfinished_notification, null)
        // Status 1 shows "Level N" and the completed string. Any other status shows "+reward" with
        // vcName, or an empty name when vcName is null.
        if (offerStatus == 1) {
            val text = SpannableString("Level $level")
            val span = ForegroundColorSpan(context.resources.getColor(R.color.roulax_ow_level_completed_notification_color))
            val lc = level.toString()
            // Colours the first occurrence of the level text, which is always the number itself
            // because "Level " holds no digits or minus sign. For example, level 12 gives
            // indexOf("12") = 6, so characters 6 to 8 are coloured.
            text.setSpan(span, text.indexOf(lc), text.indexOf(lc) + lc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward).text = text
            notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward_name).text = context.getString(R.string.roulax_completed)
            notificationView.findViewById<ImageView>(R.id.roulax_wall_tf_notification_appicon).setImageDrawable(ListUtils.getAppIcon(context))
        } else {
            notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward).text = "+$reward"
            notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward_name).text = vcName ?: ""
            notificationView.findViewById<ImageView>(R.id.roulax_wall_tf_notification_appicon).setImageDrawable(ListUtils.getAppIcon(context))
        }
        // The cast assumes the layout's root view is a ViewGroup.
        loadNotificationIcon(context, notificationView as ViewGroup, vcIcon)
    }

    private fun loadNotificationIcon(context: Context, notificationView: ViewGroup, vcIcon: String?) {
        // A null vcIcon skips both the icon load and the toast.
        if (vcIcon != null) {
            Glide
                .with(context)
                .load(vcIcon)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dp2px(context, 6F))))
                .into(object : CustomTarget<Drawable?>() {
                    // Glide delivers this on the main thread, and the toast is shown only after
                    // the icon is set.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        notificationView.findViewById<ImageView>(R.id.roulax_wall_tf_notification_vcicon).setImageDrawable(resource)
                        postToast(notificationView)
                    }

                    // Left empty, so the ImageView keeps the drawable even after Glide clears this
                    // target.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    fun showTaskReward(context: Context, reward: String, vcName: String?, vcIcon: String?) {
        val notificationView = LayoutInflater.from(context).inflate(R.layout.roulax_wall_layout_taskfinished_notification, null)
        // Fills the views the same way as the non-level branch of showTaskFinished.
        notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward).text = "+$reward"
        notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward_name).text = vcName ?: ""
        notificationView.findViewById<ImageView>(R.id.roulax_wall_tf_notification_appicon).setImageDrawable(ListUtils.getAppIcon(context))
        loadNotificationIcon(context, notificationView as ViewGroup, vcIcon)
    }

    private fun postToast(notificationView: View) {
        // Keeps Toast creation and show on the UI thread, whichever thread calls this.
        ThreadUtils.runOnUiThread { showToast(notificationView) }
    }

}
