/*
 * A LinearLayout that, during construction, outlines its background with a half-dp stroke in the
 * color ModuleColorManager returns for type 0; with no color, nothing changes.
 */
package com.alrebex.ow.widget.theme

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alrebex.ow.core.manager.ModuleColorManager
import com.alrebex.rcommonlib.utils.DensityUtils

class OWThemeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        ModuleColorManager.getColor(0)?.let {
            // Only a GradientDrawable can take a stroke here, so any other background, or none, is
            // left as it is.
            if (this.background is GradientDrawable) {
                val drawable = this.background as GradientDrawable
                // The 0.5 dp width is converted to pixels for the current screen density.
                drawable.setStroke(
                    DensityUtils.dpToPx(context, 0.5f), it.toInt()
                )
            }
        }
    }
}
