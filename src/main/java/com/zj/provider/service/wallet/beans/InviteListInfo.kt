/*
 * Holds invite data as mutable nullable properties, each null until assigned.
 */
package com.zj.provider.service.wallet.beans

class   InviteListInfo {
    var income: Int? = null
    var invited: List<InviteItemInfo>? = null
    var inviteCode: String? = null
    var totalInviteCount: Int? = null
    var inviteValidCount: Int? = null
}
