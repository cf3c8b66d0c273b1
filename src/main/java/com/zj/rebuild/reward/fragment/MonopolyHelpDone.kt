package com.zj.rebuild.reward.fragment

/**
 * Completion callback that does nothing; one shared instance.
 */
private object MonopolyHelpDone : (() -> Unit) {
    override fun invoke() {}
}
