/*
 * Serves OWSetting rows from one OWSettingDao behind a per-unit-id map that speeds up single
 * lookups.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.OWSettingDao
import com.alrebex.cache.database.entity.OWSetting

object OWSettingRepository {
    private val dao: OWSettingDao = CacheDatabase.getInstance().owSettingDao()

    /**
     * Filled only by getOWSettingByUnitId.
     */
    private val cache = mutableMapOf<String, OWSetting>()

    fun getAllOWSetting(): List<OWSetting> {
        return dao.getOWSettingAll()
    }

    /**
     * Example: with no map entry and a stored cacheEndTime one hour ahead, the row is cached and
     * returned; if it ended one second ago, the row is deleted and null is returned. A map hit is
     * returned without a time check.
     */
    fun getOWSettingByUnitId(unitId: String = "-1"): OWSetting? {
        val owSetting = if (cache.contains(unitId)) cache[unitId] else {
            dao.getOWSettingByUnitId(unitId)?.let { setting ->
                if (setting.cacheEndTime > System.currentTimeMillis()) {
                    cache[unitId] = setting
                    setting
                } else {
                    cache.remove(unitId)
                    dao.deleteOWSettingByUnitId(unitId)
                    null
                }
            }
        }
        return owSetting
    }

    fun updateOrAddSetting(setting: OWSetting) {
        dao.updateOrAddSetting(setting)
    }
}
