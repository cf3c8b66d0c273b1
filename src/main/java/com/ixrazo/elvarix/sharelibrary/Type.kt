/*
 * MIME strings for share intents; video, image and audio are wildcard types.
 */
package com.ixrazo.elvarix.sharelibrary

interface Type {
    companion object {
        val TEXT = "text/plain"
        val VIDEO = "video/*"
        val IMAGE = "image/*"
        val AUDIO = "audio/*"
    }
}
