/*
 * Carries one read-only Int, newNum; any value, including negatives, is accepted.
 */
package com.ixrazo.provider.event

class MessageNewFriendEvent(val newNum: Int)
