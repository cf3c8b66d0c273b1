/*
 * Carries heat and clap totals earned offline, both defaulting to zero.
 */
package com.zj.provider.service.personal.beans

class OfflineValueIncomeBean {
    var heatOffline = 0
    var clapOffline = 0
}
