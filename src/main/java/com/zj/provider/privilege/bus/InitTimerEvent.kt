/*
 * Event payload holding a single immutable useNew flag.
 */
package com.zj.provider.privilege.bus

class InitTimerEvent(val useNew: Boolean)
