/*
 * Implements MyDebrisService by delegating giftExchange and giftMy to an injected
 * MyDebrisRepository, passing arguments in order and adding no logic of its own.
 */
package com.ixrazo.welfarecenter.service.impl

import com.ixrazo.welfarecenter.data.repository.MyDebrisRepository
import com.ixrazo.welfarecenter.service.MyDebrisService

import javax.inject.Inject

class MyDebrisServiceImpl @Inject constructor() : MyDebrisService {
    /**
     * This is injected after construction, and any call before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: MyDebrisRepository

    override fun giftExchange(
        userid: Int,
        token: String,
        gift_id: Int
    ) = repository.giftExchange(userid, token, gift_id)

    override fun giftMy(
        userid: Int,
        token: String
    ) = repository.giftMy(userid, token)
}
