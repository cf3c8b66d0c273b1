/*
 * Immutable event object holding two strings, area and isoName, fixed at construction.
 */
package com.ixrazo.baselibrary.event

class PrePaidRefillSelectAreaEvent(val area: String, val isoName: String)
