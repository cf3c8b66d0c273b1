/*
 * Immutable address record for one user, with equality and copy supplied by the data class.
 */
package com.ixrazo.usercenter.data.protocol

data class UserAddressBean(
    val addr:String,
    val addr1:String,
    val caid:Int,
    val city:String,
    val lastname:String,
    val name:String,
    val phone:String,
    val state:String,
    val userid:Int,
    val zipcode:String
){

}
