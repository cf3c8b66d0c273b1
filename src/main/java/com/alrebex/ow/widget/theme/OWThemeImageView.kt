/*
 * An image view that, during construction, applies the color ModuleColorManager returns for type 0
 * as a color filter; with no color, it stays untinted.
 */
package com.alrebex.ow.widget.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.alrebex.ow.core.manager.ModuleColorManager

class OWThemeImageView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        ModuleColorManager.getColor(0)?.let {
            setColorFilter(it.toInt())
        }
    }
}
