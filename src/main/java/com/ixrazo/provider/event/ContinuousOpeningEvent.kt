/*
 * Wraps one RewardTreasureChestBean reference in a read-only holder.
 */
package com.ixrazo.provider.event

import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean

class ContinuousOpeningEvent(val chestBean: RewardTreasureChestBean)
