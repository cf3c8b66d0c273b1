/*
 * Sign-in day entry with all-nullable fields, whose status code decides whether it can be claimed.
 */
package com.ixrazo.baselibrary.data.protocol

data class RewardSignInfo(
    val day: Int?,
    val rewardItem: RewardItem?,
    val status: Int?
) {
    data class RewardItem(
        val itemQuantity: Int?,
        val itemType: String?
    )
    //0==已完成 1=可点击 2=默认 3=未开放
    fun canReceive() : Boolean {
        /**
         * Only status 1 gives true; null or any other code gives false.
         */
        return status == 1
    }
}
