/*
 * Holds one user's income totals for today, yesterday, the month and overall, with timestamps.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class ValueIncomeSummaryBean(val createTime : Long
,val monthIn : Int
,val todayIn : Int
,val totalIn : Int
,val updateTime : Long
,val userId : Int
,val yesterdayIn : Int)
