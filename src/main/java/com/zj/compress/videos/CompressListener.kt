package com.zj.compress.videos

interface CompressListener {
    /** The source was copied to a readable file at path before processing. */
    fun onFileTransform(path: String?)

    /** Progress from 0 to 1. */
    fun onProgress(percent: Float)

    fun onSuccess(path: String?)

    fun onError(errorCode: Int, case: String)

    fun onCancel()
}
