/*
 * Wraps a single fcmToken string in a read-only field.
 */
package com.ixrazo.provider.event

class StoreFcmTokenEvent(val fcmToken: String)
