package com.zj.compress.images

interface CompressListener {
    /** The source was copied to a readable file at path before compressing. */
    fun onFileTransform(path: String?)

    fun onStart()

    fun onSuccess(path: String?)

    fun onError(errorCode: Int, e: Throwable?)
}
