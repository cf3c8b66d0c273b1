/*
 * Wraps a list of fund entries; unlike its items, it is not Serializable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class UserFundBean (
    var content : List<UserFundContent>
)
