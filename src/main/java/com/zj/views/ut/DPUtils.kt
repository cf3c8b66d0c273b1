package com.zj.views.ut

import android.content.res.Resources
import android.util.TypedValue

/**
 * Unit conversion against the device's display metrics, rounded to whole pixels.
 */
object DPUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = convert(TypedValue.COMPLEX_UNIT_DIP, dp)

    @JvmStatic
    fun sp2px(sp: Float): Int = convert(TypedValue.COMPLEX_UNIT_SP, sp)

    private fun convert(unit: Int, value: Float): Int {
        val px = TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
        // Rounded half away from zero, so a small positive size never collapses to 0 px.
        return (if (px >= 0) px + 0.5f else px - 0.5f).toInt()
    }
}
