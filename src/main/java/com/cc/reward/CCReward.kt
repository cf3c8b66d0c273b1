/*
 * Static entry point that returns a new CCRewardHelper already bound to a context and a provider
 * type.
 */
package com.cc.reward

import android.content.Context

class CCReward {
    companion object {
        fun with(context: Context, type: Int): CCRewardHelper {
            return CCRewardHelper().with(type = type, context = context)
        }
    }
}
