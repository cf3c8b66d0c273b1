/*
 * Carries two read-only strings, area and isoName, stored as given.
 */
package com.ixrazo.provider.event

class PrePaidRefillSelectAreaEvent(val area: String, val isoName: String)
