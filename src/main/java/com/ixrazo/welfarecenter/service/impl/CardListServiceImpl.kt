/*
 * Implements CardListService by passing uid and token straight to an injected CardListRepository
 * and returning its Observable unchanged.
 */
package com.ixrazo.welfarecenter.service.impl

import com.ixrazo.welfarecenter.data.repository.CardListRepository
import com.ixrazo.welfarecenter.service.CardListService

import javax.inject.Inject

class CardListServiceImpl @Inject constructor() : CardListService {
    /**
     * Field injection sets this, and getCardList throws UninitializedPropertyAccessException if it
     * runs before injection.
     */
    @Inject
    lateinit var repository: CardListRepository

    override fun getCardList(
        uid: Int, token: String
    ) = repository.getCardList(uid, token)
}
