/*
 * Carries a success flag and a url, both null until assigned.
 */
package com.zj.provider.service.wallet.beans

class UploadFileInfo {
    var success: Boolean? = null
    var url: String? = null
}
