package com.alrebex.core

import com.alrebex.cache.database.entity.Template
import org.json.JSONObject

/** Reads the template that the setting server chose for a unit ("template_id" in its data). */
internal class TemplateParser {

    fun parse(unitId: String, data: JSONObject?): Template? {
        if (data == null || !data.has("template_id")) return null
        return Template().apply {
            this.unitId = unitId
            templateId = data.optInt("template_id")
            templateTime = System.currentTimeMillis()
        }
    }
}
