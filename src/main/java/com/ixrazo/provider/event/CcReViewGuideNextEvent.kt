/*
 * Declares a field-less class; only its type can carry meaning.
 */
package com.ixrazo.provider.event

class CcReViewGuideNextEvent
