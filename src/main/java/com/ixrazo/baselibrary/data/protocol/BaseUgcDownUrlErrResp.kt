package com.ixrazo.baselibrary.data.protocol

/**
 * Description:接口返回错误信息
 */
class BaseUgcDownUrlErrResp(
        val code: Int,
        val lang: String,
        val message:String,
        var debug: String
)
