/*
 * A text view whose optional owBackground and owText XML attributes each pick a ModuleColorManager
 * color type, one for the background drawable and one for the text color.
 */
package com.alrebex.ow.widget.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ModuleColorManager

open class OWThemeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OWThemeTextView)
        val bgType = typedArray.getInteger(R.styleable.OWThemeTextView_owBackground, -1)
        val textType = typedArray.getInteger(R.styleable.OWThemeTextView_owText, -1)
        // -1 is the default when the attribute is absent, so only types declared in XML are
        // applied.
        if (bgType != -1) {
            ModuleColorManager.applyColor(background, bgType)
        }
        if (textType != -1) {
            val color = ModuleColorManager.getColor(textType)
            if (color != null) {
                setTextColor(color.toInt())
            }
        }
        // Both values are read before the recycle, and the typed array must not be used after it.
        typedArray.recycle()
    }
}
