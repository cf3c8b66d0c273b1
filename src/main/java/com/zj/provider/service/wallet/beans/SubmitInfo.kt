/*
 * Mutable holder of submission fields, where every property is nullable and starts null except
 * accept.
 */
package com.zj.provider.service.wallet.beans

import android.net.Uri

class SubmitInfo {
    var nickname: String? = null
    var images: List<String>? = null
    /**
     * Holds Uri values, unlike images, which holds strings.
     */
    var imageDes: List<Uri>? = null
    var email: String? = null
    var channel: String? = null
    var area: String? = null
    var introduction: String? = null
    var country: String? = null
    var code: String? = null
    /**
     * Nullable yet defaults to true, so it reads true unless set otherwise.
     */
    var accept: Boolean? = true

    var creatorType: String? = null
    var creatorDetail: String? = null

    var creatorIntro: String? = null
    var userId: Int? = null
    var creatorId: Int? = null
    var creatorStr: String? = null


}
