package com.alrebex.rcommonlib.freeza

import android.content.ContentValues
import android.database.Cursor
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/**
 * Reads and writes entities. A query's WHERE columns are the @Parameter columns of the DAO method
 * that builds the values lambda, in order; the values lambda gives their values and the optional
 * operators lambda their operators ("=" when absent).
 */
open class BaseDao(private val database: Database) {

    protected fun insert(entity: Any) {
        database.db(entity.javaClass).insert(Database.tableOf(entity.javaClass), null, valuesOf(entity, false))
    }

    protected fun update(entity: Any, values: (() -> Array<out Any>)?, operators: (() -> Array<String>)?): Int {
        val where = where(values, operators)
        return database.db(entity.javaClass)
            .update(Database.tableOf(entity.javaClass), valuesOf(entity, true), where.first, where.second)
    }

    protected fun delete(type: Class<*>, values: (() -> Array<out Any>)?, operators: (() -> Array<String>)?): Int {
        val where = where(values, operators)
        return database.db(type).delete(Database.tableOf(type), where.first, where.second)
    }

    protected fun <T> select(
        type: Class<T>,
        values: (() -> Array<out Any>)?,
        operators: (() -> Array<String>)?,
        orderBy: String?,
        limit: Int?
    ): MutableList<T> {
        val where = where(values, operators)
        val result = mutableListOf<T>()
        database.db(type).query(Database.tableOf(type), null, where.first, where.second, null, null, orderBy, limit?.toString())
            .use { cursor -> while (cursor.moveToNext()) result += read(type, cursor) }
        return result
    }

    private fun where(values: (() -> Array<out Any>)?, operators: (() -> Array<String>)?): Pair<String?, Array<String>?> {
        values ?: return null to null
        val args = values()
        val method = values.javaClass.enclosingMethod
            ?: throw IllegalStateException("The values lambda must be written in the DAO method")
        val columns = method.parameterAnnotations.mapNotNull { annotations ->
            annotations.filterIsInstance<Parameter>().firstOrNull()?.columnName
        }
        require(columns.size == args.size) { "${method.name}: ${columns.size} @Parameter columns for ${args.size} values" }
        val ops = operators?.invoke()
        val clause = columns.indices.joinToString(" AND ") { "`${columns[it]}` ${ops?.getOrNull(it) ?: "="} ?" }
        return clause to Array(args.size) { sqlValue(args[it]) }
    }

    private fun sqlValue(value: Any): String = when (value) {
        is Boolean -> if (value) "1" else "0"
        else -> value.toString()
    }

    private fun valuesOf(entity: Any, forUpdate: Boolean): ContentValues {
        val values = ContentValues()
        Database.columnsOf(entity.javaClass).forEach { column ->
            val value = column.field.get(entity)
            if (column.autoId && (forUpdate || (value as? Number)?.toLong() == 0L)) return@forEach
            when (value) {
                null -> values.putNull(column.name)
                is String -> values.put(column.name, value)
                is Int -> values.put(column.name, value)
                is Long -> values.put(column.name, value)
                is Boolean -> values.put(column.name, value)
                is Double -> values.put(column.name, value)
                is Float -> values.put(column.name, value)
                else -> values.put(column.name, value.toString())
            }
        }
        return values
    }

    private fun <T> read(type: Class<T>, cursor: Cursor): T {
        val entity = newInstance(type)
        Database.columnsOf(type).forEach { column ->
            val index = cursor.getColumnIndex(column.name)
            if (index < 0 || cursor.isNull(index)) return@forEach
            val value: Any = when (column.field.type) {
                String::class.java -> cursor.getString(index)
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> cursor.getInt(index)
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> cursor.getLong(index)
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> cursor.getInt(index) != 0
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> cursor.getDouble(index)
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> cursor.getFloat(index)
                else -> return@forEach
            }
            column.field.set(entity, value)
        }
        return entity
    }

    /** Builds an entity through its shortest constructor, each argument an empty value of its type. */
    private fun <T> newInstance(type: Class<T>): T {
        val constructor = type.declaredConstructors.filter { !it.isSynthetic }.minByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map { p ->
            when (p) {
                String::class.java -> ""
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                Boolean::class.javaPrimitiveType -> false
                Double::class.javaPrimitiveType -> 0.0
                Float::class.javaPrimitiveType -> 0f
                else -> null
            }
        }
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*args.toTypedArray()) as T
    }
}

open class AbstractDao(database: AbstractDatabase) : BaseDao(database)
