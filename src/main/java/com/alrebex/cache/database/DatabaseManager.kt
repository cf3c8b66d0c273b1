package com.alrebex.cache.database

import com.alrebex.AppLifecycleManager
import com.alrebex.cache.database.dao.BannerDao
import com.alrebex.cache.database.dao.FlowIconDao
import com.alrebex.cache.database.dao.SettingDao
import com.alrebex.cache.database.dao.SplashDao
import com.alrebex.cache.database.dao.TemplateDao
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.entity.Template
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.DatabaseFactory
import com.alrebex.rcommonlib.freeza.annotation.Database as DatabaseInfo

/**
 * The SDK's unit settings and templates, as the setting server gave them.
 */
@DatabaseInfo(entities = [Setting::class, Template::class], version = 1, name = "rx_setting.db")
class DatabaseManager : Database() {

    fun settingDao() = SettingDao(this)
    fun templateDao() = TemplateDao(this)
    fun splashDao() = SplashDao(this)
    fun bannerDao() = BannerDao(this)
    fun flowIconDao() = FlowIconDao(this)

    companion object {
        private val database by lazy {
            DatabaseFactory.Builder(AppLifecycleManager.getInstance().context).build(DatabaseManager::class.java)
        }

        @JvmStatic
        fun getInstance(): DatabaseManager = database
    }
}
