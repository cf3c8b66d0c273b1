/*
 * Looks up per-unit Setting rows through the setting DAO and keeps the ones it finds in an
 * in-memory map, so repeated reads skip the DAO. A read by unit id checks settingCache first and
 * fills it when the DAO returns a row. The default getters do the same with fixed keys. Writes and
 * getSettingAll go straight to the DAO and leave the map as it is.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.DatabaseManager
import com.alrebex.cache.database.entity.Setting

object SettingRepository {

    private val settingDao = DatabaseManager.getInstance().settingDao()

    /**
     * Only the getters add entries, and nothing here removes them, so a cached Setting stays for
     * the object's lifetime.
     */
    private val settingCache = mutableMapOf<String,Setting>()

    /**
     * Only the DAO is written. A Setting already in settingCache for this unit id is still what
     * the getters return afterwards.
     */
    fun updateOrAddSetting(setting: Setting) {
        settingDao.updateOrAddSetting(setting)
    }

    fun getSettingByUnitId(unitId:String): Setting? {
        if (settingCache.containsKey(unitId)) {
            return settingCache[unitId]
        }else {
            // A null result is not stored, so a missing unit id queries the DAO again on every
            // call.
            val setting = settingDao.getSettingByUnitId(unitId)
            return if (setting != null) {
                settingCache[unitId] = setting
                return setting
            }else {
                null
            }
        }
    }


    /**
     * Each default getter checks the cache under its fixed key but stores the loaded row under
     * setting.unitId. Later calls hit the cache only when that unitId equals the key.
     */
    fun getSettingByDefaultInterstitial():Setting {
        if (settingCache.containsKey("def_iv")) {
            return settingCache["def_iv"]!!
        }else {
            val setting = settingDao.getSettingByDefault("def_iv")
            settingCache[setting.unitId] = setting
            return setting
        }
    }

    fun getSettingByDefaultBanner():Setting {
        if (settingCache.containsKey("def_banner")) {
            return settingCache["def_banner"]!!
        }else {
            val setting = settingDao.getSettingByDefault("def_banner")
            settingCache[setting.unitId] = setting
            return setting
        }
    }

    fun getSettingByDefaultFlowIcon():Setting {
        if (settingCache.containsKey("def_flowicon")) {
            return settingCache["def_flowicon"]!!
        }else {
            val setting = settingDao.getSettingByDefault("def_flowicon")
            settingCache[setting.unitId] = setting
            return setting
        }
    }


    fun getSettingByDefaultNative():Setting {
        if (settingCache.containsKey("def_native")) {
            return settingCache["def_native"]!!
        }else {
            val setting = settingDao.getSettingByDefault("def_native")
            settingCache[setting.unitId] = setting
            return setting
        }
    }

    fun getSettingByDefaultNativeIcon():Setting {
        if (settingCache.containsKey("def_native_icon")) {
            return settingCache["def_native_icon"]!!
        }else {
            val setting = settingDao.getSettingByDefault("def_native_icon")
            settingCache[setting.unitId] = setting
            return setting
        }
    }

    fun getSettingByDefaultRewardVideo():Setting {
        if (settingCache.containsKey("def_rv")) {
            return settingCache["def_rv"]!!
        }else {
            val setting = settingDao.getSettingByDefault("def_rv")
            settingCache[setting.unitId] = setting
            return setting
        }
    }

    fun getSettingByDefaultSplash():Setting {
        if (settingCache.containsKey("def_splash")) {
            return settingCache["def_splash"]!!
        }else {
            val setting = settingDao.getSettingByDefault("def_splash")
            settingCache[setting.unitId] = setting
            return setting
        }
    }

    /**
     * Generic form of the default getters above: a cached entry wins, and otherwise the DAO row is
     * loaded and stored under its own unitId.
     */
    fun getSettingByDefault(defaultUnitId: String): Setting =
        settingCache[defaultUnitId] ?: settingDao.getSettingByDefault(defaultUnitId).also { settingCache[it.unitId] = it }

    fun getSettingAll():List<Setting> {
        return settingDao.getSettingAll()
    }
}
