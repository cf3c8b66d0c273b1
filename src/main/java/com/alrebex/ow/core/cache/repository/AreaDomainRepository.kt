/*
 * Thin singleton that takes the area-domain DAO from CoreDatabase.instance on first access and
 * forwards id lookups and saves to it unchanged.
 */
package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.cache.CoreDatabase

object AreaDomainRepository {

    private val areaDomainDao = CoreDatabase.instance.areaDomainDao()

    fun getAreaDomainById(id: String) =  areaDomainDao.getAreaDomainById(id)

    fun saveAreaDomain(areaDomain: AreaDomain) {
        areaDomainDao.addOrUpdateAreaDomain(areaDomain)
    }

}
