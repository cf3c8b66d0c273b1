/*
 * Serializable helper entry; cents is an Int, while timeMills is kept as a String.
 */
package com.ixrazo.challengecenter.data.protocol

import java.io.Serializable

data class HelpItem(
    val avatar:String,val nickname:String, val cents:Int,val timeMills:String
):Serializable {
}
