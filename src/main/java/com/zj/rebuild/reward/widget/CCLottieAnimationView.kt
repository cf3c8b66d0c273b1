/*
 * A Lottie view that applies folderUrl as the image assets folder when it is attached, when its
 * state is restored and when its visibility changes, each time before the superclass handles the
 * event.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import com.airbnb.lottie.LottieAnimationView

class CCLottieAnimationView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(
    context, attrs, defStyleAttr
) {
    /**
     * A null or empty value leaves the current assets folder unchanged.
     */
    private fun setCCFolderUrl(folderUrl: String?) {
        if (folderUrl != null && folderUrl.isNotEmpty()) {
            imageAssetsFolder = folderUrl
        }
    }

    /**
     * Assigning this does not apply it at once; it takes effect at the next attach, restore or
     * visibility change.
     */
    var folderUrl: String? = null

    override fun onAttachedToWindow() {
        setCCFolderUrl(folderUrl)
        super.onAttachedToWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        setCCFolderUrl(folderUrl)
        super.onRestoreInstanceState(state)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        setCCFolderUrl(folderUrl)
        super.onVisibilityChanged(changedView, visibility)
    }
}
