package com.ixrazo.baselibrary.data.protocol

/**
 * Description:UGC 接口返回数据 (code 200 is success)
 */
class BaseUgcDownUrlResp<T>(
        val code: Int,
        val message: String?,
        var data: T
)
