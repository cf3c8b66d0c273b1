/*
 * Holds the string key that identifies a CC video upload.
 */
package com.zj.provider

object CcConstance {
    /**
     * [CC上传唯一标识id]
     */
    const val CC_VIDEO_UPLOAD_ID = "cc_video_upload_id"
}
