/*
 * Displays a named permission tile that switches between an open and a closed look. setName sets
 * the label, and showStatus changes the background drawable, the status icon's visibility and the
 * text color together based on one flag.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zj.rebuild.R

class LivePermissionsStatusView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0,
) : FrameLayout(context, attr, def) {

    private val mTvName: AppCompatTextView
    private val mIvStatus: ImageView
    private val mClView: ConstraintLayout

    init {
        inflate(context, R.layout.view_live_permission_status, this)
        mTvName = findViewById(R.id.live_anchor_live_permissions_tv_name)
        mIvStatus = findViewById(R.id.live_anchor_live_permissions_iv_status)
        mClView = findViewById(R.id.live_anchor_live_permissions_cl)
    }

    fun setName(name: String) {
        mTvName.text = name
    }

    fun showStatus(isOpen: Boolean) {
        // Open uses the start-live drawable and closed uses the yellow unselected one; the
        // drawable, icon and text color always change together.
        mClView.background = context.getDrawable(if (isOpen) R.drawable.live_anchor_personal_center_start_live else R.drawable.live_anchor_yellow_unselected_bg)
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // states.
        mIvStatus.visibility = if (isOpen) View.VISIBLE else View.INVISIBLE
        mTvName.setTextColor(Color.parseColor(if (isOpen) "#FFFFFF" else "#FEA30F"))
    }

}
