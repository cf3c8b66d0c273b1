/*
 * Implements GuideService by forwarding each call unchanged to the field-injected GuideRepository.
 * Dagger must inject repository before any call, or the lateinit access throws.
 */
package com.ixrazo.elvarix.service.impl

import com.ixrazo.elvarix.data.repository.GuideRepository
import com.ixrazo.elvarix.service.GuideService

import javax.inject.Inject

class GuideServiceImpl @Inject
constructor() : GuideService {
    @Inject
    lateinit var repository: GuideRepository
    override fun appUpDate(wifi: Boolean) = repository.appUpDate(wifi)
    override fun getUserSelfInfo(userid: Int, token: String) = repository.getUserSelfInfo(userid,token)
}
