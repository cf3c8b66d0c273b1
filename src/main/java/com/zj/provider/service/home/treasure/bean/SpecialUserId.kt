/*
 * Mutable wrapper for one nullable user id, unlike its siblings not Serializable.
 */
package com.zj.provider.service.home.treasure.bean

data class SpecialUserId(var userId: Int?)
