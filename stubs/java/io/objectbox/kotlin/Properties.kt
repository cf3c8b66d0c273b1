// Stand-in for io.objectbox:objectbox-kotlin 3.5: the infix query conditions that the game centre's
// recent-games queries use, over the in-memory io.objectbox stand-in.
package io.objectbox.kotlin

import io.objectbox.Property
import io.objectbox.query.QueryCondition

infix fun <T> Property<T>.greater(value: Long): QueryCondition<T> =
    QueryCondition { row -> (row[ordinal] as Number? ?: 0).toLong() > value }

infix fun <T> Property<T>.equal(value: String): QueryCondition<T> =
    QueryCondition { row -> row[ordinal] == value }
