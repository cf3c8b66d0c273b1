/*
 * Groups a list of BoxBean with debris counts and ids; only box is reassignable.
 */
package com.ixrazo.welfarecenter.data.protocol

data class JamBoreeBean(
    var box: List<BoxBean>,
    val debris_num: Int,
    val debris_ids: List<Int>
)
