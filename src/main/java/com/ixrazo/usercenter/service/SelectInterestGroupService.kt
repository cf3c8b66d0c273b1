/*
 * A single call that reads groups and emits the response as a String.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface SelectInterestGroupService {

    /**
     * 查询可以上传的群组
     */
    fun videoReadGroup(): Observable<String>
}
