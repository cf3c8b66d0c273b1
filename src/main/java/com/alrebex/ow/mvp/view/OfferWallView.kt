/*
 * Entry screen actions: close, open the wall, and show or hide the usage-stats, terms, second
 * terms confirmation and cheating prompts.
 */
package com.alrebex.ow.mvp.view

interface OfferWallView {

    fun close()

    fun jumpToOfferWall(impression: Boolean, noImpressionResult: Int = 0)

    fun showUsageStatsPermission()

    fun closeUsageStatsPermission()

    fun showTermesOfUsage()

    fun closeTermesOfUsage()

    fun showSecConfirmTermesOfUsage()

    fun closeSecConfirmTermesOfUsage()

    fun showCheating()

    fun closeCheating()
}
