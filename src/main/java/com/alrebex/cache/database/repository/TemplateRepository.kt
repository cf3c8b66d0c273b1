/*
 * Serves Template rows per unit id from a small cache in front of the template DAO. As a
 * DataListener, it also takes change events that refresh that cache and persist the change.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.DataListener
import com.alrebex.cache.LruCache
import com.alrebex.cache.database.DatabaseManager
import com.alrebex.cache.database.entity.Template

object TemplateRepository : DataListener<Template> {

    private val templateDao = DatabaseManager.getInstance().templateDao()

    /**
     * Built with 7. Only successful DAO lookups and onChange events for ids already cached put
     * entries here.
     */
    private val templateCache = LruCache<String, Template>(7)

    fun getTemplateByUnitId(unitId:String): Template {
        if (templateCache.containsKey(unitId)) {
            return templateCache[unitId]!!
        }else {
            val setting = templateDao.getTemplateByUnitId(unitId)
            return if (setting != null) {
                templateCache.put(unitId,setting)
                return setting
            }else {
                // A fresh Template() is returned when no row exists and is not cached, so the DAO
                // is asked again next time.
                Template()
            }
        }
    }

    fun updateOrAddSetting(template: Template) {
        templateDao.updateOrAddSetting(template)
    }

    override fun onChange(data: Template) {
        // Only ids already cached are replaced, so a change for an uncached id doesn't warm the
        // cache, but it is still saved below.
        if (templateCache.containsKey(data.unitId)) {
            templateCache.put(data.unitId,data)
        }

        updateOrAddSetting(data)
    }


}
