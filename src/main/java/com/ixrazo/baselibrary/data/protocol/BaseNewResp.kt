package com.ixrazo.baselibrary.data.protocol

/**
 * Description:接口返回数据
 */
class BaseNewResp<T>(
        val status: Int,
        val msg: String,
        var data: T,
        val date: Long
)
