/*
 * Implements SystemMaintenanceService by delegating to an injected SystemMaintenanceRepository
 * without changing the stream.
 */
package com.ixrazo.webcenter.service.impl

import com.ixrazo.webcenter.data.repository.SystemMaintenanceRepository
import com.ixrazo.webcenter.service.SystemMaintenanceService
import javax.inject.Inject
import rx.Observable

class SystemMaintenanceServiceImpl @Inject constructor() : SystemMaintenanceService {

    /**
     * Filled by field injection. If appConfig runs before injection, the access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository : SystemMaintenanceRepository

    override fun appConfig(userid: Int, token: String): Observable<String?> = repository.appConfig(userid, token)

}
