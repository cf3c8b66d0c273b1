package com.ixrazo.challengecenter.utils

import kotlin.random.Random

/** Random picks for the chest screens. */
object RandomUtils {
    /** An index below [size]: one of the chest's reward tips. */
    fun getRandomInt(size: Int): Int = Random.nextInt(size)

    /** A whole number of seconds from [min] to [max], in milliseconds: the chest notice's flip time. */
    fun millisecondRandomRanges(min: Int, max: Int): Int = Random.nextInt(min, max + 1) * 1000
}
