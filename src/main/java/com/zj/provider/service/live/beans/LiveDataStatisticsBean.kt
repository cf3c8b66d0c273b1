/*
 * Pairs a name with a num string, and as a data class its equals and hashCode compare both values.
 */
package com.zj.provider.service.live.beans

data class LiveDataStatisticsBean(var name: String, var num: String)
