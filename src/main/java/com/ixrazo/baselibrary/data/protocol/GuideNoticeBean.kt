/*
 * Holds a nullable doller string and a nullable OperatorInfo list, both null by default.
 */
package com.ixrazo.baselibrary.data.protocol

class GuideNoticeBean {
    var doller: String? = null
    var operators: List<OperatorInfo>? = null
}
