/*
 * Keeps up to two module colors parsed from a JSON string and paints them onto GradientDrawable
 * backgrounds by index. Until setColors succeeds, and for any index other than 0 or 1, getColor
 * returns null and applyColor does nothing.
 */
package com.alrebex.ow.core.manager

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.alrebex.rcommonlib.utils.RXLogUtil
import org.json.JSONObject

object ModuleColorManager {

    private val moduleColors = mutableListOf<Int>()

    fun setColors(data: String) {
        RXLogUtil.d("set color $data")
        try {
            if (data.isEmpty()) return
            // The list is emptied before parsing, so if module2 fails to parse, only module1's
            // color remains at index 0.
            moduleColors.clear()
            val jsonObj = JSONObject(data)
            val module1ColorHex = jsonObj.optString("module1")
            val module2ColorHex = jsonObj.optString("module2")
            moduleColors.add(Color.parseColor(module1ColorHex))
            moduleColors.add(Color.parseColor(module2ColorHex))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyColor(bg: Drawable?, index: Int) {
        getColor(index)?.let { intValue ->
            try {
                if (bg is GradientDrawable) {
                    bg.setColor(intValue)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getColor(index: Int): Int? {
        return moduleColors.getOrNull(index)
    }
}
