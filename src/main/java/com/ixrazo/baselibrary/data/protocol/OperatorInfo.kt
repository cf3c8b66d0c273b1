/*
 * Mutable record of an operator; every field is a nullable String that starts null and is never
 * checked.
 */
package com.ixrazo.baselibrary.data.protocol

/**
 * 描述　: 运营商
 */
class OperatorInfo {
    var area: String? = null
    var avatar: String? = null
    var createTime: String? = null
    var distribute: String? = null
    var nickname: String? = null
    var operatorId: String? = null
    var status: String? = null
    var updateTime: String? = null
}
