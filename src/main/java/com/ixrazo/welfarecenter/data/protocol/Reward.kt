/*
 * Holds one reward entry's icon, identifier, quantity, type and title.
 */
package com.ixrazo.welfarecenter.data.protocol

data class Reward(val icon: String, val reward_id: Int, val reward_quantity: Int, val reward_type: Int, val title: String)
