/*
 * Wraps a list of Friend records in one data class.
 */
package com.ixrazo.messagecenter.data.protocol

data class FriendsBean(val list: List<Friend>)
