/*
 * Opens one shared database holding the EventEntity table. It is built once, when the companion
 * initializes instance from the private holder object, and getRXEventDao wraps it in a new
 * EventDao on each call.
 */
package com.alrebex.track.cache

import com.alrebex.rcommonlib.freeza.FreezaDatabase
import com.alrebex.rcommonlib.freeza.annotation.Database
import com.alrebex.rcommonlib.freeza.builder.DatabaseBuilder
import com.alrebex.track.cache.dao.EventDao
import com.alrebex.track.core.TrackManager
import com.alrebex.track.event.EventEntity

@Database(name = "rxsdk_event.db", version = 1, entities = [EventEntity::class])
class RXEventDataBase: FreezaDatabase() {

    companion object {

        val instance: com.alrebex.track.cache.RXEventDataBase = com.alrebex.track.cache.RXEventDataBase.DatabaseHolder.sin
    }


    fun getRXEventDao(): EventDao {
        return EventDao(this@RXEventDataBase)
    }

    private object DatabaseHolder {
        /**
         * Runs once, at the holder's first use; the !! throws if TrackManager has no context yet.
         */
        private val database: com.alrebex.track.cache.RXEventDataBase = DatabaseBuilder(TrackManager.getInstance().getContext()!!)
            .build(com.alrebex.track.cache.RXEventDataBase::class.java)

        val sin: com.alrebex.track.cache.RXEventDataBase
            get() = database
    }

}
