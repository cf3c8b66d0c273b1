package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.Template
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class TemplateDao(db: Database) : BaseDao(db) {

    fun getTemplateByUnitId(@Parameter(columnName = "unit_id") unitId: String): Template? =
        select(Template::class.java, { arrayOf(unitId) }, null, null, 1).firstOrNull()

    fun updateOrAddSetting(template: Template, @Parameter(columnName = "unit_id") unitId: String = template.unitId) {
        if (getTemplateByUnitId(unitId) == null) insert(template) else update(template, { arrayOf(unitId) }, null)
    }
}
