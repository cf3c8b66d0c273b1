/*
 * Holds video details as strings that default to empty, so reads need no null checks.
 */
package com.zj.provider.service.youtube

class YoutubeVideoInfo {
    /**
     * These accessors only pass the backing field through.
     */
    var thumbnail: String = ""
        get() = field
        set(value) {
            field = value
        }
    var duration: String = ""
        get() = field
        set(value) {
            field = value
        }
    var videoId: String = ""
        get() = field
        set(value) {
            field = value
        }
    var title: String = ""
        get() = field
        set(value) {
            field = value
        }
    var description: String = ""
        get() = field
        set(value) {
            field = value
        }
    /**
     * The only nullable property, though it starts empty.
     */
    var classification: String? = ""
        get() = field
        set(value) {
            field = value
        }
}
