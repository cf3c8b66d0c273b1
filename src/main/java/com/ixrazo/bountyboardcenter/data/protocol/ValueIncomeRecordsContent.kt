/*
 * One settlement record holds an id, settled income, settlement time and user id.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class ValueIncomeRecordsContent(val id : String ,val settleIncome : Int ,val settleTime : Long ,val userId : Int)
