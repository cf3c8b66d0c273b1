/*
 * Categories that UriUtils.getUriType assigns to an image uri string.
 */
package com.zj.emotionbar.utils

enum class UriType {
    ASSETS,
    DRAWABLE,
    FILE,
    OTHER
}
