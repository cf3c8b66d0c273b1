package com.ixrazo.challengecenter.utils

import kotlin.random.Random

/** Random picks for the chest screens. */
object RandomUtils {
    /** An index below [size]: one of the chest's reward tips. */
    fun getRandomInt(size: Int): Int = Random.nextInt(size)
}
