/*
 * Declares an empty class; an instance carries nothing beyond its type.
 */
package com.ixrazo.provider.event

class CheckMeSpotsTipsEvent
