package com.ixrazo.browsecenter.service

import rx.Observable

/**
 * @Description    MyUpLoadService
 */
interface MyUpLoadService {

    //活动总计富币
    fun valueIncomeOffline(): Observable<String>
}
