/*
 * Injectable ContentRevenueDetailsService that forwards both requests straight to
 * ContentRevenueDetailsRepository and returns its Observables untouched, adding no parsing,
 * caching or threading.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.ContentRevenueDetailsRepository
import com.ixrazo.bountyboardcenter.service.ContentRevenueDetailsService
import javax.inject.Inject
import rx.Observable

/**
 * 文件描述： 内容收益详情service
 */
class ContentRevenueDetailsServiceImpl @Inject constructor() : ContentRevenueDetailsService {
    /**
     * Field-injected, so it must be filled before either method runs; if it is not, reading the
     * lateinit property throws.
     */
    @Inject
    lateinit var repository: ContentRevenueDetailsRepository

    override fun valueIncomeRecords(): Observable<String> {
        return repository.valueIncomeRecords()
    }

    override fun valueIncomeSummary(): Observable<String> {
        return repository.valueIncomeSummary()
    }
}
