/*
 * Carries one UpLoadVideoBean as the payload of an event object.
 */
package com.ixrazo.baselibrary.event

import com.ixrazo.baselibrary.data.protocol.UpLoadVideoBean

class UpLoadVideoEvent(val upLoadVideoBean: UpLoadVideoBean)
