/*
 * Read-only summary of one group: identity, logo, name, description, status flags and counts.
 * Every property is a val initialised to null, so Kotlin code cannot assign it.
 */
package com.zj.provider.service.im

class VSessionInfo {

    val groupId : Int? = null

    val logo : String? = null

    val ownerId : Int? = null

    val groupName : String? = null

    val description : String? = null


    val groupStatus : Int? = null

    val disturbStatus : Int? = null

    val groupMemberNum : Int? = null

    val questionNum : Int? = null

    val income : Int? = null

}
