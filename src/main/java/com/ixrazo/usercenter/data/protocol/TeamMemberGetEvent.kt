/*
 * Pairs a UserAllMemberBean with a position; it is not a data class, so equality is by reference.
 */
package com.ixrazo.usercenter.data.protocol

class TeamMemberGetEvent (val bean: UserAllMemberBean, val  position:Int){
}
