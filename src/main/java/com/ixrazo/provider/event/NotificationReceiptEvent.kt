/*
 * Holds one Long message id, so ids beyond Int range fit.
 */
package com.ixrazo.provider.event

class NotificationReceiptEvent( val msgId: Long)
