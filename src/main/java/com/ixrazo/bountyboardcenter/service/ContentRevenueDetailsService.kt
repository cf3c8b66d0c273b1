/*
 * Fetches value income records and a value income summary without parameters, each as an
 * Observable of a raw string.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

/**
 * 文件描述： 内容收益详情service
 */
interface ContentRevenueDetailsService {
    fun valueIncomeRecords(): Observable<String>
    fun valueIncomeSummary(): Observable<String>
}
