/*
 * A LinearLayout that, during construction, passes its background drawable to
 * ModuleColorManager.applyColor with color type 1.
 */
package com.alrebex.ow.widget.theme

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alrebex.ow.core.manager.ModuleColorManager

class DiscoveryLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        ModuleColorManager.applyColor(this.background, 1)
    }
}
