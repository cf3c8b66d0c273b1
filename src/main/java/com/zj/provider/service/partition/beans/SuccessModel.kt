/*
 * Its three nullable fields start at false or zero rather than null.
 */
package com.zj.provider.service.partition.beans

/**
 * 成功返回的数据带有code
 */
class SuccessModel {
    var success: Boolean? = false
    var code: Int? = 0
    var questionStatus: Int? = 0
}
