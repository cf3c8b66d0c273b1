/*
 * Implements MyGiftsService by forwarding giftList to an injected MyGiftsRepository and returning
 * its Observable as is.
 */
package com.ixrazo.welfarecenter.service.impl

import com.ixrazo.welfarecenter.data.repository.MyGiftsRepository
import com.ixrazo.welfarecenter.service.MyGiftsService

import javax.inject.Inject

class MyGiftsServiceImpl @Inject constructor() : MyGiftsService {
    /**
     * Every giftList call reads this field, so injection must finish first.
     */
    @Inject
    lateinit var repository: MyGiftsRepository

    override fun giftList(userid: Int, token: String) =
        repository.giftList(userid, token)
}
