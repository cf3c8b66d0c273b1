/*
 * Calls for the upload flow that list allowed groups, read one group by id and check upload
 * permission, each emitting a String.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UpLoadVideoInfoService {

    /**
     * 查询可以上传的群组
     */
    fun videoQueryFunnyGroup(): Observable<String>

    /**
     * 查询群组详情接口
     */
    fun videoReadGroupQueryById(id: String): Observable<String>

    /**
     * 查询可以上传视频
     */
    fun videoCheckUpLoad(): Observable<String>
}
