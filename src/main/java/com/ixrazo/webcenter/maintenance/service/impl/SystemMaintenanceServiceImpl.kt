/*
 * Delegates straight to the repository, which Dagger sets by member injection after construction;
 * reading that lateinit field before injection throws.
 */
package com.ixrazo.webcenter.maintenance.service.impl

import com.ixrazo.webcenter.maintenance.data.repository.SystemMaintenanceRepository
import com.ixrazo.webcenter.maintenance.service.SystemMaintenanceService
import javax.inject.Inject
import rx.Observable

class SystemMaintenanceServiceImpl @Inject constructor():SystemMaintenanceService {

    @Inject
    lateinit var repository:SystemMaintenanceRepository

    override fun appConfig(userid: Int, token: String): Observable<String> =repository.appConfig(userid,token)
}
