/*
 * Holds an owner's avatar, name and id, each defaulting to null.
 */
package com.zj.provider.service.wallet.beans

class ConsumeHistoryInfo {

    var avatar: String? = null
    var ownerName: String? = null
    var ownerId: Int? = null
}
