/*
 * Holds one admin entry; ids and gender start at -1, texts start empty and role starts at 0.
 */
package com.zj.provider.service.im

class IMItemAdminInfo {
    var userId: Int? = -1
    var nickName: String? = ""
    var introduction: String? = ""
    var avatar: String? = ""
    var code: String? = ""
    var gender: Int? = -1
    var groupId: Long? = -1

    var role: Int? = 0
}
