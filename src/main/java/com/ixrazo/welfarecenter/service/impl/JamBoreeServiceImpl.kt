/*
 * Implements JamBoreeService as a pass-through, where both calls hand their arguments in the same
 * order to an injected JamBoreeRepository and return its Observable unchanged.
 */
package com.ixrazo.welfarecenter.service.impl

import com.ixrazo.welfarecenter.data.repository.JamBoreeRepository
import com.ixrazo.welfarecenter.service.JamBoreeService

import javax.inject.Inject

class JamBoreeServiceImpl @Inject constructor() : JamBoreeService {
    /**
     * This must be injected before either call runs, because the lateinit read throws otherwise.
     */
    @Inject
    lateinit var repository: JamBoreeRepository

    override fun boxOpen(
        userid: Int,
        token: String,
        open_id: Int
    ) = repository.boxOpen(userid, token, open_id)

    override fun userBoxList(uid: Int, token: String) =
        repository.userBoxList(uid, token)
}
