/*
 * MIME type strings used to label the kind of shared data.
 */
package com.ixrazo.claptube.sharelibrary

/**
 * 分享数据类型
 */
interface Type {
    companion object {
        val TEXT = "text/plain"
        val VIDEO = "video/*"
        val IMAGE = "image/*"
        val AUDIO = "audio/*"
    }
}
