/*
 * Holds three integer fields, id, pid and coins, all zero until assigned.
 */
package com.ixrazo.baselibrary.data.protocol

class FeatureRewards{
    var id: Int = 0
    var pid: Int = 0
    var coins: Int = 0
}
