/*
 * Holds one string constant for a not-following payload delete case.
 */
package com.zj.rebuild.im

class ClientHubImplValue {
    companion object {
        const val notFollowing = "ClientHubImpl.payload_delete_case_not_following"
    }
}
