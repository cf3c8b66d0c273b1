/*
 * Immutable event object holding one Int, newNum, fixed at construction.
 */
package com.ixrazo.baselibrary.event

class MessageNewFriendEvent(val newNum: Int)
