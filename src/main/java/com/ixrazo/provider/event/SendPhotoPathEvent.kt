/*
 * Carries one path string; the class does not check it exists.
 */
package com.ixrazo.provider.event

class SendPhotoPathEvent(val path: String)
