/*
 * Lists the media kinds a feed item can carry: image, video or GIF.
 */
package com.zj.provider.service.feed.data

enum class SourceDataType {
    IMG, VIDEO, GIF
}
