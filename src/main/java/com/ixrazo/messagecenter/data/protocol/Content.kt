/*
 * Holds one record of ids, reward text and target fields; only mark_reward is a var, so it can
 * change after construction.
 */
package com.ixrazo.messagecenter.data.protocol

data class Content(val acid: Int, val logid: Int,
                   val mall_exchange_id: Int,
                   val mall_product_id: Int,
                   var mark_reward: Int,
                   val pid: Int, val reward_desc: String,
                   val target: String, val target_type: Int,
                   val target_ptype: Int, val urid: Int,
                   val userid: Int
)
