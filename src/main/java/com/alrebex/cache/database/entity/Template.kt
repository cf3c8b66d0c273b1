package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey

/**
 * The layout that the server chose for a unit's ads, and when it was fetched (templateTime 0: never,
 * so the first load asks for it).
 */
@Entity(tableName = "rx_template")
class Template {
    @PrimaryKey
    @ColumnInfo(name = "unit_id")
    var unitId: String = ""

    @ColumnInfo(name = "template_id")
    var templateId: Int = 0

    @ColumnInfo(name = "template_time")
    var templateTime: Long = 0L
}
