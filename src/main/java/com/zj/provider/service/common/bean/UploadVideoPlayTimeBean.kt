/*
 * Upload result: level defaults to 0, enableUpgrade to false.
 */
package com.zj.provider.service.common.bean

class UploadVideoPlayTimeBean {
    /**
     * level : 1
     * enableUpgrade : true
     */
    var level = 0
    var enableUpgrade = false
}
