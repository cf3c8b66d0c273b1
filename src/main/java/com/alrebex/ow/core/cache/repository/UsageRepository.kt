/*
 * Singleton that takes the usage DAO from CoreDatabase.instance on first access and forwards
 * listing, lookup by package name, saving and deleting of UsageBean records to it unchanged.
 */
package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.CoreDatabase

object UsageRepository {
    
    private val usageDao = CoreDatabase.instance.usageDao()

    fun getAllUsageBeans() = usageDao.getAllUsageBean()

    fun getUsageBean(packageName: String) = usageDao.getUsageBean(packageName)

    fun saveUsageBean(usageBean: UsageBean) {
        usageDao.addOrUpdateUsageBean(usageBean)
    }

    fun deleteUsageBean(usageBean: UsageBean) {
        usageDao.deleteUsageBean(usageBean)
    }

}
