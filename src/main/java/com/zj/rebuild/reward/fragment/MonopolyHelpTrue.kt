/*
 * Start check that always allows starting by returning true.
 */
package com.zj.rebuild.reward.fragment

object MonopolyHelpStartAction : (() -> Boolean) {
    override fun invoke(): Boolean {
        return true
    }
}
