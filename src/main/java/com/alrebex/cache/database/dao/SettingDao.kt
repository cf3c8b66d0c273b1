/*
 * Reads and writes Setting rows keyed by unit_id. It also reports whether the settings cache is
 * still fresh, using a refresh time kept in shared preferences under "rx_setting".
 */
package com.alrebex.cache.database.dao

import com.alrebex.AppLifecycleManager
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.utils.SpUtils

class SettingDao(db: Database) : BaseDao(db) {

    fun getSettingByUnitId(@Parameter(columnName = "unit_id") unitId: String): Setting? {
        val result = select(Setting::class.java, { arrayOf<Any>(unitId) }, null, null, 1)
        return if (result.isNotEmpty()) result[0] else null
    }

    fun getSettingAll(): List<Setting> {
        return select(Setting::class.java, null, null, null, null)
    }

    fun updateOrAddSetting(setting: Setting, @Parameter(columnName = "unit_id") unitId: String = setting.unitId) {
        val settingImpl = getSettingByUnitId(unitId)
        // With no row for unitId the setting is inserted; otherwise the existing row is
        // overwritten in place.
        settingImpl ?: return insert(setting)
        update(setting, { arrayOf<Any>(unitId) }, null)
    }

    fun getSettingByDefault(defaultAdType: String): Setting {
        return findOrCreate(defaultAdType)
    }


    /**
     * Returns the first matching row, or a new in-memory Setting whose unitId is the key; nothing
     * is written to the database here.
     */
    private fun findOrCreate(@Parameter(columnName = "unit_id") defaultAdType: String): Setting {
        val result = select(Setting::class.java, { arrayOf<Any>(defaultAdType) }, null, null, null)
        val setting: Setting = if (result.isNotEmpty()) result[0] else Setting().apply {
            unitId = defaultAdType
        }
        return setting
    }

    fun isCacheValid(): Boolean {
        val lastRefreshTime =
            SpUtils.get(AppLifecycleManager.getInstance().context, "rx_setting", "cache_time", 0L)
        // Fresh means under 6 hours (21,600,000 ms). With no stored time, the default 0 makes the
        // gap the whole epoch time, so the cache counts as stale.
        val res = System.currentTimeMillis() - lastRefreshTime < 1000 * 60 * 60 * 6
        return res
    }
}
