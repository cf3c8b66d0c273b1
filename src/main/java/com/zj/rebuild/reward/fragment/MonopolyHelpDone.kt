/*
 * Retry callback that does nothing when it is invoked.
 */
package com.zj.rebuild.reward.fragment

object MonopolyHelpRetryAction : (() -> Unit) {
    override fun invoke() {}
}
