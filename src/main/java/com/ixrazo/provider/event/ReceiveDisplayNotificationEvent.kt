/*
 * Wraps one NotificationContent reference; the class adds no logic.
 */
package com.ixrazo.provider.event

import com.ixrazo.provider.data.protocol.NotificationContent

class ReceiveDisplayNotificationEvent(val notification: NotificationContent)
