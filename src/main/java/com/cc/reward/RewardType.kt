/*
 * Integer identifiers for the four providers; CCRewardHelper.with uses them to choose an
 * implementation.
 */
package com.cc.reward

@Retention(AnnotationRetention.SOURCE)
annotation class RewardType {
    companion object {
        const val TAP_RESEARCH = 1002
        const val IRON_SOURCE = 1003
        const val BIT_LABS = 1004
        const val TAPJOY = 1005
    }
}
