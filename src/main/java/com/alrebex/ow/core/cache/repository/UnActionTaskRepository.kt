/*
 * Singleton that takes the UnActionTask DAO from CoreDatabase.instance on first access and
 * forwards queries and saves to it without changing anything.
 */
package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.cache.CoreDatabase

object UnActionTaskRepository {

    private val unActionTaskDao = CoreDatabase.instance.unActionTaskDao()

    fun getEffectiveUnActionTasks() = unActionTaskDao.getEffectiveUnActionTask()

    fun saveUnActionTask(unActionTask: UnActionTask) {
        unActionTaskDao.addOrUpdateUnActionTask(unActionTask)
    }

}
