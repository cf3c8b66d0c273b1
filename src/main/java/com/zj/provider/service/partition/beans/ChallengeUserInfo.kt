/*
 * Holds the avatar, id and name of one user listed in a challenge's top3user.
 */
package com.zj.provider.service.partition.beans

class ChallengeUserInfo {
    var avatar: String? = null
    var id: String? = null
    var name: String? = null
}
