package com.ixrazo.baselibrary.utils

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The app's toasts: a plain text toast, or a text beside an icon (rewards, favourites, chests).
 * A null context shows nothing.
 */
object ToastUtils {

    fun showAccountToast(context: Context?, text: String?) {
        showToast(context, text)
    }

    fun showAccountToast(context: Context?, @StringRes textRes: Int) {
        context ?: return
        showToast(context, context.getString(textRes))
    }

    fun showPromptBox(context: Context?, text: String?) {
        showToast(context, text)
    }

    /**
     * [gravity] places the toast (for example Gravity.CENTER); NO_GRAVITY keeps the system's place.
     */
    @JvmOverloads
    fun showToast(context: Context?, text: String?, gravity: Int = Gravity.NO_GRAVITY) {
        context ?: return
        if (text.isNullOrEmpty()) return
        val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
        if (gravity != Gravity.NO_GRAVITY) toast.setGravity(gravity, 0, 0)
        toast.show()
    }

    fun showMoreToast(context: Context?, @DrawableRes icon: Int, text: String?) {
        showIconToast(context, icon, text)
    }

    fun showVoteRewardToast(context: Context?, @DrawableRes icon: Int, text: CharSequence?) {
        showIconToast(context, icon, text)
    }

    fun showChestRewardToast(context: Context?, @DrawableRes icon: Int, text: String?) {
        showIconToast(context, icon, text)
    }

    /**
     * The coins an offer wall paid, shown as "+coins".
     */
    fun showIntegralWallToast(context: Context?, coins: Int) {
        showToast(context, "+$coins", Gravity.CENTER)
    }

    private fun showIconToast(context: Context?, @DrawableRes icon: Int, text: CharSequence?) {
        context ?: return
        val app = context.applicationContext
        val layout = LinearLayout(app)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        val padding = SizeUtils.dp2px(app, 12f)
        layout.setPadding(padding, padding, padding, padding)
        layout.setBackgroundColor(0xCC000000.toInt())
        layout.addView(ImageView(app).apply { setImageResource(icon) })
        layout.addView(TextView(app).apply {
            this.text = text
            setTextColor(0xFFFFFFFF.toInt())
            setPadding(padding / 2, 0, 0, 0)
        })
        val toast = Toast(app)
        toast.view = layout
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
