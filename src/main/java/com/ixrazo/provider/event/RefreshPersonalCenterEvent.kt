/*
 * Declares a class with no fields or behaviour of its own.
 */
package com.ixrazo.provider.event

class RefreshPersonalCenterEvent
