/*
 * Pairs a status code with the target user id; both start at zero.
 */
package com.zj.provider.service.im


class SetAdminInfo {
    var status: Int? = 0
    var targetUserId: Int? = 0
}
