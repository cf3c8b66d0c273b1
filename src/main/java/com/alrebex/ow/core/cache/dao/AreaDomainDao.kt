/*
 * Stores AreaDomain rows keyed by the id column, with a lookup by id and an insert-or-update built
 * on that lookup.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.rcommonlib.freeza.AbstractDao
import com.alrebex.rcommonlib.freeza.AbstractDatabase
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class AreaDomainDao(
    db: AbstractDatabase
) : AbstractDao(db) {

    fun addOrUpdateAreaDomain(
        areaDomain: AreaDomain,
        @Parameter(columnName = "id") id: String = areaDomain.id
    ) {
        // The write takes two steps: a select by id picks between insert and an update whose key
        // defaults to areaDomain.id.
        if (null == getAreaDomainById(id)) {
            insert(areaDomain)
        } else {
            update(areaDomain, { arrayOf(id) }, null)
        }
    }

    fun getAreaDomainById(
        @Parameter(columnName = "id") id: String
    ): AreaDomain? {
        val beans = select(AreaDomain::class.java, { arrayOf(id) }, null, null, null)
        return beans.getOrNull(0)
    }
}
