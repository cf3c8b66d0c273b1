/*
 * Keeps one UsageBean per package_name, with insert-or-update, delete, list-all and single lookup.
 * Both write paths first call getUsageBean to check whether the package is already stored.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.rcommonlib.freeza.AbstractDao
import com.alrebex.rcommonlib.freeza.AbstractDatabase
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class UsageDao(
    db: AbstractDatabase
) : AbstractDao(db) {

    fun addOrUpdateUsageBean(
        usageBean: UsageBean,
        @Parameter(columnName = "package_name") packageName: String = usageBean.packageName,
    ) {
        val usageBeanInDb = getUsageBean(packageName)
        if (usageBeanInDb != null) {
            update(usageBean, { arrayOf(packageName) }, null)
        } else {
            insert(usageBean)
        }
    }

    fun deleteUsageBean(
        usageBean: UsageBean,
        @Parameter(columnName = "package_name") packageName: String = usageBean.packageName,
    ) {
        val usageBeanInDb = getUsageBean(packageName)
        if (usageBeanInDb != null) {
            // This delete runs only when getUsageBean found the package, so deleting an unknown
            // package does nothing.
            delete(UsageBean::class.java, { arrayOf(packageName) }, null)
        }
    }

    fun getAllUsageBean(): List<UsageBean> {
        return select(UsageBean::class.java, null, null, null, null)
    }

    fun getUsageBean(@Parameter(columnName = "package_name") packageName: String): UsageBean? {
        // Unlike the other selects, this one passes 1 in the last argument. getOrNull(0) turns an
        // empty result into null.
        val result =
            select(UsageBean::class.java, { arrayOf(packageName) }, null, null, 1)
        return result.getOrNull(0)
    }
}
