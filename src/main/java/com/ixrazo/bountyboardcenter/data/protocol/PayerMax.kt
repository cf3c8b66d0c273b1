/*
 * Carries a bank, a nullable account and a name, and is Serializable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class PayerMax(val bank: String, val account: String?, val name: String) : Serializable
