package com.ixrazo.baselibrary.data.protocol

/**
 * Description:接口返回数据
 */
class BaseResp<T>(
        val code: Int,
        val msg: String?,
        var data: T,
        val date: Long
)
