/*
 * Data class with one Boolean field, new, for red-spot tip state.
 */
package com.ixrazo.elvarix.data.protocol

data class GameTipsRedSpotBean(val new:Boolean)
