package com.zj.rebuild.base.ytb

import android.net.Uri

/**
 * Reads the video id out of a YouTube link: youtube.com/watch?v=ID, youtu.be/ID,
 * youtube.com/shorts/ID and youtube.com/embed/ID. [allowShortLink] accepts youtu.be links;
 * [watchPageOnly] accepts only watch pages, so that a page's other requests (thumbnails, embeds)
 * are not taken for an opened video. Anything else gives null.
 */
object CusWebRender {

    private val idPattern = Regex("^[A-Za-z0-9_-]{11}$")

    fun getYoutubeVideoId(url: String?, allowShortLink: Boolean = true, watchPageOnly: Boolean = false): String? {
        if (url.isNullOrBlank()) return null
        val uri = try {
            Uri.parse(url.trim().let { if (it.contains("://")) it else "https://$it" })
        } catch (e: Exception) {
            return null
        }
        val host = uri.host?.lowercase() ?: return null
        val segments = uri.pathSegments
        val id = when {
            host == "youtu.be" -> if (allowShortLink && !watchPageOnly) segments.firstOrNull() else null
            host == "youtube.com" || host.endsWith(".youtube.com") -> when {
                segments.firstOrNull() == "watch" -> uri.getQueryParameter("v")
                watchPageOnly -> null
                segments.size >= 2 && (segments[0] == "shorts" || segments[0] == "embed") -> segments[1]
                else -> null
            }
            else -> null
        }
        return id?.takeIf { idPattern.matches(it) }
    }
}
