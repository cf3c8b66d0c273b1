package com.zj.rebuild.reward.fragment

/**
 * Stateless callback that always answers true; one shared instance.
 */
private object MonopolyHelpTrue : (() -> Boolean) {
    override fun invoke(): Boolean {
        return true
    }
}
