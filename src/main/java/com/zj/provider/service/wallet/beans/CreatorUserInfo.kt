/*
 * Follow status and counts for a target user; the sample shows both counts arriving as null.
 */
package com.zj.provider.service.wallet.beans

class CreatorUserInfo {

    /**
     * follow_status : 0
     * fans_num : null
     * followers_num : null
     */

    var userid: Int? = null
    var follow_status: Int? = null
    var fans_num: Int? = null
    var followers_num: Int? = null
}
