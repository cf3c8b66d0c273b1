/*
 * A LinearLayout that, during construction, passes the background inflated from its attributes to
 * ModuleColorManager.applyColor with color type 0.
 */
package com.alrebex.ow.widget.theme

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alrebex.ow.core.manager.ModuleColorManager

class OWThemeBackgroundLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val drawable = this.background
        ModuleColorManager.applyColor(drawable, 0)
    }
}
