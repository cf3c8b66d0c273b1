/*
 * Wraps a mutable list of income settlement records under content.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class ValueIncomeRecordsBean(val content : MutableList<ValueIncomeRecordsContent>)
